/*
 * Base fragment for SDK screens hosted by ProxyAct. It inflates its layout once and then routes
 * view lookups, intent access and navigation through the host activity captured in onCreate.
 * Moving to another screen launches a fresh ProxyAct carrying a fragment type and finishes the
 * current host, so only one host remains open.
 */
package com.garneria.bgsdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garneria.bgsdk.interf.IKWActFgmt;
import com.garneria.extra.K9Fragment;

public abstract class KWSdkFragment extends K9Fragment implements IKWActFgmt {
    protected View rootView;

    /**
     * Host activity, set in onCreate. Anything that reads it, such as findViewById, getIntent or
     * startActivity, needs onCreate to have run first.
     */
    protected Activity that;

    @Override
    public View findViewById(int id) {
        View view = rootView.findViewById(id);
        // fall back to the hosting activity's views
        return view == null ? that.findViewById(id) : view;
    }

    @Override
    public Intent getIntent() {
        return that.getIntent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.that = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when the view is recreated the same root is returned and
        // initView runs only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            initView();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens a new ProxyAct that shows the fragment for fgmtType, then finishes the current host so
     * the two screens do not stack.
     */
    public void startActivity(int fgmtType) {
        that.startActivity(new Intent(that, ProxyAct.class)
                .putExtra(ProxyAct.KEY_FGMT_TYPE, fgmtType));
        that.finish();
    }

    /**
     * Reuses the caller's intent, keeping its extras, and adds the fragment type and the ProxyAct
     * target class before launching it.
     */
    public void startActivity(int fgmtType, Intent data) {
        data.putExtra(ProxyAct.KEY_FGMT_TYPE, fgmtType);
        data.setClass(that, ProxyAct.class);
        that.startActivity(data);
        that.finish();
    }

    /**
     * No-op hook; ProxyAct forwards window focus changes here, and subclasses may override it.
     */
    public void onWindowFocusChanged(boolean hasFocus) {}
}
