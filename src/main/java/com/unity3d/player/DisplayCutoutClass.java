package com.unity3d.player;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Lays the game full screen into the display cutout (API 28+) and measures the cutout's inset.
 */
public class DisplayCutoutClass {
	private final Activity activity;

	public DisplayCutoutClass(Activity activity){
		this.activity = activity;
	}

	public void openFullScreenModel(){
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		window.setAttributes(lp);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * The cutout's inset on the side it sits (left or right in landscape), in px; "0" without one.
	 */
	public String controlView(){
		WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
		DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
		if (cutout == null){
			return "0";
		}
		return String.valueOf(Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
	}
}
