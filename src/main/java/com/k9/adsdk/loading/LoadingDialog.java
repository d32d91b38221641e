/*
 * Builds a centered loading panel: a 30dp progress view above one line of text, on a rounded
 * colored background, over a dimmed screen. The outer class holds the settings and the chosen
 * view. The inner LoadingContentDialog reads those outer fields in onCreate, which Dialog runs on
 * the first show, so the style and message only take effect if set before then. show, dismiss and
 * isShowing just guard the inner dialog.
 */
package com.k9.adsdk.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingDialog {
    /*******************************************************
     *   通用加载类
     *   @eg new LoadingDialog(context).show().setLoadingMsg("我是信息");
     *******************************************************/

    private float dimAmount;
    private int baseColor;
    private float cornerRadius;
    private LoadingContentDialog dialog;
    /**
     * Not assigned anywhere in this class, so applySettings passes the int default 0.
     */
    private int maxProgress;
    private int animationSpeed;

    /**
     * Left at false, so onCreate makes the dialog non-cancelable by the back key.
     */
    private boolean cancelable;
    private String loadingMsg;
    private Context context;

    public LoadingDialog(Context context) {
        initialize(context);
        // Every instance starts with a LoadingView, so contentView is already non-null by the time
        // onCreate adds it to the layout.
        setLoadingStyle(LoadingStyle.SPIN_INDETERMINATE_DEFAULT);
    }

    private void initialize(Context context) {
        this.context = context;
        dialog = new LoadingContentDialog(context);
        // Applied in onCreate as the window dimAmount, on the 0 (no dim) to 1 (opaque black)
        // scale.
        dimAmount = 0.5f;
        baseColor = LoadingUtil.DEFAULT_BASE_COLOR;
        animationSpeed = 1;
        cornerRadius = 10;
    }

    public LoadingDialog show(){
        // A second show on a visible dialog does nothing; returning this allows the chained call
        // in the example above.
        if (!isShowing()) dialog.show();
        return this;
    }

    public LoadingDialog setLoadingStyle(LoadingStyle loadingStyle) {
        View view = null;
        // Both spin styles build the same LoadingView. A style with no case leaves view null,
        // which setCustomView ignores, so the previous view stays.
        switch (loadingStyle) {
            case SPIN_INDETERMINATE_DEFAULT:
                view = new LoadingView(context);
                break;
            case SPIN_INDETERMINATE_TWO:
                view = new LoadingView(context);
                break;
            case PIE_DETERMINATE:
                view = new PieView(context);
                break;
            case ANNULAR_DETERMINATE:
                view = new AnnularView(context);
                break;
            case BAR_DETERMINATE:
                view = new BarView(context);
                break;
            default:
                break;
        }
        // Only stores the view; it enters the layout in onCreate, so a style changed after the
        // first show is not displayed.
        dialog.setCustomView(view);
        return this;
    }

    public void dismiss(){
        if (null!=dialog&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return null!=dialog&&dialog.isShowing();
    }

    /**用于各种加载界面中
     * 加载样式*/
    private class LoadingContentDialog extends Dialog {
        /**
         * Non-static inner Dialog so onCreate can read the outer settings directly. progressView
         * and animationView point at contentView itself when it implements those interfaces, which
         * lets applySettings configure it.
         */
        private View contentView;
        private ProgressIndicator progressView;
        private AnimatedView animationView;

        public LoadingContentDialog(Context context) {
            super(context);
        }

        private void applySettings() {
            if (null != progressView) {
                progressView.setMax(maxProgress);
            }
            if (null != animationView) {
                animationView.setAnimationSpeed(animationSpeed);
            }
        }

        public void setCustomView(View view) {
            if (null != view) {
                if (view instanceof ProgressIndicator) {
                    progressView = (ProgressIndicator) view;
                }
                if (view instanceof AnimatedView) {
                    animationView = (AnimatedView) view;
                }
                contentView = view;
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before setContentView below, because window features cannot be requested
            // once content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Context context = getContext();

            BackgroundLayout backgroundLayout = new BackgroundLayout(context);
            int padding = LoadingUtil.dpToPx(16, context);
            backgroundLayout.setPadding(padding, padding, padding, padding);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(l1);

            int dp30 = LoadingUtil.dpToPx(30, context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp30, dp30);
            linearLayout.addView(contentView, params);

            TextView tv = new TextView(context);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(16);
            // This default text stays when loadingMsg is null or empty.
            tv.setText("加载中...");
            if (!TextUtils.isEmpty(loadingMsg)) {
                tv.setText(loadingMsg);
                tv.setVisibility(View.VISIBLE);
            }

            LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p2.setMargins(0, LoadingUtil.dpToPx(8, context), 0, 0);
            tv.setLayoutParams(p2);
            linearLayout.addView(tv);
            backgroundLayout.addView(linearLayout);
            setContentView(backgroundLayout);

            // The transparent window background leaves only BackgroundLayout's rounded base color
            // visible, and FLAG_DIM_BEHIND with dimAmount darkens the screen behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = dimAmount;
            window.setAttributes(layoutParams);
            // Touches outside never close it; the back key does only when cancelable is true.
            setCanceledOnTouchOutside(false);
            setCancelable(cancelable);
            backgroundLayout.setBaseColor(baseColor);
            backgroundLayout.setCornerRadius(cornerRadius);
            applySettings();
        }

    }

    /**
     * Read only in onCreate, so call this before the first show for the text to appear.
     */
    public void setLoadingMsg(String msg){
        this.loadingMsg = msg;
    }

}
