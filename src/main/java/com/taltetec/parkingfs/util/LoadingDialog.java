/*
 * Keeps one animated loading dialog in static fields. showLoading replaces any dialog still
 * showing. dismissLoading must only follow a showLoading call, because it dismisses the stored
 * dialog without a null check.
 */
package com.taltetec.parkingfs.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.taltetec.parkingfs.R;

public class LoadingDialog {
	static Dialog loadingDialog;
	static ImageView loadingImage;
	public static void dismissLoading() {
		loadingDialog.dismiss();
	}
	
	public static void showLoading(Activity activity) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			try {
				loadingDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// its activity was destroyed and its window removed
			}
		}
		loadingDialog = new Dialog(activity, R.style.progress_dialog);
		loadingDialog.setContentView(R.layout.app_custom_dialog);
        loadingImage = (ImageView) loadingDialog.findViewById(R.id.app_loading_iv);
        
        //开始动画
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.start();
		loadingDialog.show();
	}
}
