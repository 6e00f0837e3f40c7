/*
 * Shows a modal dialog asking whether to switch account, with cancel and login buttons side by
 * side. The constructor builds the whole view in code, shows the dialog, and then wires the
 * buttons. Cancel closes the dialog through dismissListener, while login runs the caller's
 * listener or, when none is given, just cancels the dialog. Both buttons are fields that buildView
 * fills, so any listener setup has to come after buildView has run; setLoginListener can swap the
 * login action later.
 */
package com.galnefen.sevenpay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.galnefen.sevenpay.util.ScreenUtils;

public class SwitchAccountDialog {
	Dialog dialog = null;
	private TextView cancelButton = null;
	private TextView loginButton = null;
	OnClickListener dismissListener = new SwitchAccountDismissListener(this);

	public SwitchAccountDialog(Context context, String message,
			OnClickListener listener) {
		dialog = new Dialog(context);
		View contentView = this.buildView(context, message);
		// requestWindowFeature must be called before setContentView; Android throws if a feature
		// is requested after content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentView);
		// Touches outside the window leave the dialog open.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// With a null listener, the login button behaves as a second cancel button.
		if (listener != null) {
			loginButton.setOnClickListener(listener);
		} else {
			loginButton.setOnClickListener(new SwitchAccountCancelListener(this));
		}
		// cancelButton is null until buildView creates it, so this wiring must follow buildView.
		cancelButton.setOnClickListener(dismissListener);
	}

	/**
	 * 动态构建View对象。
	 */
	private View buildView(Context context, String message) {
		// The root RelativeLayout stacks the title, the tip text, a thin divider and the button
		// row from top to bottom using BELOW rules.
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout.LayoutParams contParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(contParams);
		layout.setBackgroundColor(Color.parseColor("#F0F0F1"));
		RelativeLayout titleView = new RelativeLayout(context); // title
		LayoutParams titletViewParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(titletViewParams);
		titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// Generated ids are required because each lower row anchors to the one above with
		// RelativeLayout.BELOW, which refers to views by id.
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
		tipView.setText("确定切换账户？");
		layout.addView(tipView);
		View divider = new View(context); // divider
		divider.setId(View.generateViewId());
		LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				ScreenUtils.dipToPx(context, 0.5f));
		dividerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		dividerParams.addRule(RelativeLayout.BELOW, tipView.getId());
		divider.setBackgroundColor(Color.parseColor("#C8C8C8"));
		dividerParams.setMargins(ScreenUtils.dipToPx(context, 10), 0,
				ScreenUtils.dipToPx(context, 5), 0);
		divider.setLayoutParams(dividerParams);
		layout.addView(divider);
		RelativeLayout buttonLayout = new RelativeLayout(context); // 按钮层
		LayoutParams buttonLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Anchoring to the divider's id places the button row under the divider rather than over
		// the title at the top.
		buttonLayoutParams.addRule(RelativeLayout.BELOW, divider.getId());
		buttonLayoutParams.setMargins(ScreenUtils.dipToPx(context, 15),
				ScreenUtils.dipToPx(context, 5),
				ScreenUtils.dipToPx(context, 15), 0);
		buttonLayout.setLayoutParams(buttonLayoutParams);
		buttonLayout.setPadding(0, 0, 0, ScreenUtils.dipToPx(context, 5));
		LinearLayout buttonLinearLayout = new LinearLayout(context); // 按钮层
		buttonLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		cancelButton = new TextView(context); // 取消按钮
		cancelButton.setId(View.generateViewId());
		LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Cancel and login both have weight 1 with the narrow divider between them, so they split
		// the row's remaining width equally.
		cancelButtonParams.weight = 1;
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setLayoutParams(cancelButtonParams);
		cancelButton.setText("取消");
		cancelButton.setTextColor(Color.BLACK);
		View buttonDivider = new View(context); // 分隔按钮的分隔符
		buttonDivider.setId(View.generateViewId());
		LinearLayout.LayoutParams buttonDividerParams = new LinearLayout.LayoutParams(
				ScreenUtils.dipToPx(context, 0.5f),
				ScreenUtils.dipToPx(context, 32));
		buttonDividerParams.gravity = Gravity.CENTER;
		buttonDivider.setBackgroundColor(Color.parseColor("#C8C8C8"));
		buttonDivider.setLayoutParams(buttonDividerParams);
		loginButton = new TextView(context); // 登录按钮
		loginButton.setId(View.generateViewId());
		LinearLayout.LayoutParams loginButtonParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		loginButtonParams.weight = 1;
		loginButton.setGravity(Gravity.CENTER);
		loginButton.setLayoutParams(loginButtonParams);
		loginButton.setText("立即登录");
		loginButton.setTextColor(Color.BLACK);
		buttonLinearLayout.addView(cancelButton);
		buttonLinearLayout.addView(buttonDivider);
		buttonLinearLayout.addView(loginButton);
		buttonLayout.addView(buttonLinearLayout);
		layout.addView(buttonLayout);
		return layout;
	}

	/**
	 * Cancels rather than dismisses, so any cancel listener set on the Dialog also runs.
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/**
	 * Replaces whatever listener the constructor put on the login button, since a View keeps only
	 * one click listener.
	 */
	public void setLoginListener(OnClickListener listener) {
		loginButton.setOnClickListener(listener);
	}
}
