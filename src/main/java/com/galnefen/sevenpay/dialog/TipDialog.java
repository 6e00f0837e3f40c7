/*
 * Shows a modal tip dialog with a fixed title, the caller's message and one confirm button. The
 * constructor builds the view in code, shows the dialog, and then attaches the caller's listener
 * to the confirm button. When no listener is given, it attaches a TipDialogCancelListener that
 * just cancels the dialog. Because confirmButton is created inside buildView, the listener setup
 * must come after buildView.
 */
package com.galnefen.sevenpay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.galnefen.sevenpay.util.ScreenUtils;

/**
 * @Description: 自带"确定"响应事件的弹出框，可以同时传入其它响应事件
 */
public class TipDialog {
	Dialog dialog = null;
	private Button confirmButton = null;
	OnClickListener dismissListener = new TipDialogDismissListener(this);

	public TipDialog(Context context, String message, OnClickListener listener) {
		dialog = new Dialog(context);
		View contentView = this.buildView(context, message);
		// requestWindowFeature must be called before setContentView; Android throws if a feature
		// is requested after content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentView);
		// Touches outside the window leave the dialog open.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// A caller's listener replaces the default close, so that listener must close the dialog
		// itself, for example through dismiss, if the dialog should go away on confirm.
		if (listener != null) {
			confirmButton.setOnClickListener(listener);
		} else {
			confirmButton.setOnClickListener(new TipDialogCancelListener(this));
		}
	}

	/**
	 * 根据传入参数，动态构建View对象。
	 */
	private View buildView(Context context, String message) {
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout.LayoutParams contParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(contParams);
		layout.setPadding(0, 0, 0, ScreenUtils.dipToPx(context, 15));
		// 设置边框以及圆角
		GradientDrawable bgShape = new GradientDrawable();
		bgShape.setColor(Color.parseColor("#FFFFFF")); // 背景颜色
		// GradientDrawable takes this radius in pixels, and unlike the stroke width it is not
		// passed through dipToPx.
		bgShape.setCornerRadius(10); // 圆角半径
		bgShape.setStroke(ScreenUtils.dipToPx(context, 1.5f), Color.parseColor("#C8C8C8")); // 边框线
		// The shape supplies the white fill, rounded corners and grey border of the whole content.
		layout.setBackground(bgShape);
		RelativeLayout titleView = new RelativeLayout(context); // title
		LayoutParams titletViewParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(titletViewParams);
		titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		titleView.setId(View.generateViewId());
		TextView tipTitle = new TextView(context); // tip title
		LayoutParams tipTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tipTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tipTitleParams.setMargins(0, ScreenUtils.dipToPx(context, 14), 0,
				ScreenUtils.dipToPx(context, 14));
		tipTitle.setLayoutParams(tipTitleParams);
		tipTitle.setTextSize(18f);
		tipTitle.setText("提示");
		titleView.addView(tipTitle);
		layout.addView(titleView);
		TextView tipView = new TextView(context); // tip text
		tipView.setId(View.generateViewId());
		LayoutParams tipViewParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tipViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tipViewParams.addRule(RelativeLayout.BELOW, titleView.getId());
		tipViewParams.setMargins(0, ScreenUtils.dipToPx(context, 14), 0,
				ScreenUtils.dipToPx(context, 14));
		tipView.setLayoutParams(tipViewParams);
		tipView.setTextSize(18f);
		// The caller's message is the only text in the dialog that varies.
		tipView.setText(message);
		layout.addView(tipView);
		confirmButton = new Button(context); // 确定按钮
		confirmButton.setId(View.generateViewId());
		LayoutParams confirmButtonParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		confirmButtonParams.setMargins(ScreenUtils.dipToPx(context, 10), 0,
				ScreenUtils.dipToPx(context, 10),
				ScreenUtils.dipToPx(context, 20));
		// Anchoring below tipView keeps the button under the message however many lines the
		// message wraps to.
		confirmButtonParams.addRule(RelativeLayout.BELOW, tipView.getId());
		confirmButton.setLayoutParams(confirmButtonParams);
		confirmButton.setText("确定");
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		layout.addView(confirmButton);
		return layout;
	}

	/**
	 * Cancels through the Dialog, which also runs any cancel listener set on it.
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.cancel();
		}
	}
}
