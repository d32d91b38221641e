// Stand-in for a game SDK plugin screen: the plugin's layout, titled with its type; back closes it.
package com.k9gamesdk.plugin.fgmt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneria.bgsdk.plugin.KWSdkFragment;
import com.garneria.bgsdk.plugin.PResourcesHelper;
import com.k9gamesdk.plugin.R;

public class ScreenFgmt extends KWSdkFragment {
    private static final String KEY_TYPE = "type";

    /** The last result handed to this screen, for whoever tests the host to read back. */
    public String lastResult;

    static ScreenFgmt newInstance(int type) {
        ScreenFgmt fgmt = new ScreenFgmt();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fgmt.setArguments(args);
        return fgmt;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.k9_fgmt_screen;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.k9_fgmt_title)).setText("screen " + requireArguments().getInt(KEY_TYPE));
        ((ImageView) findViewById(R.id.k9_fgmt_icon)).setImageDrawable(PResourcesHelper.getPluginDrawable(R.drawable.k9_placeholder));
    }

    @Override
    public void onBackPressed() {
        that.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastResult = "activity " + requestCode + " " + resultCode;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        lastResult = "permissions " + requestCode + " " + grantResults.length;
    }
}
