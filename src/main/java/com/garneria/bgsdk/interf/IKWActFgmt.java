package com.garneria.bgsdk.interf;

import android.content.Intent;
import android.view.View;

/**
 * What ProxyAct and the plugin's screens ask of a screen fragment.
 */
public interface IKWActFgmt {
    int getLayoutResId();

    void initView();

    View findViewById(int id);

    Intent getIntent();

    void onBackPressed();
}
