/*
 * Drives a resend countdown on three text views. While it runs, each tick shows the whole seconds
 * left with a hint and hides the resend button. On finish the button reappears with its text and
 * becomes clickable, and the countdown and hint are hidden. CountDownTimer supplies the timing, so
 * start must be called to begin.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;

public class VerifyCodeTimer extends CountDownTimer{
	private TextView resendButton;
	private TextView countdownView;
	private TextView hintView;
	private String resendText;
	Context context;

	/**
	 * 验证码计时
	 * @param millisInFuture 总计时
	 * @param countDownInterval 间隔时间
	 * @param countdownView 倒计时数数显示
	 * @param hintView "秒后重发"显示
	 * @param resendButton 重发显示按钮
	 * @param resendText 重发显示的文本
	 */
	public VerifyCodeTimer(Context context,long millisInFuture, long countDownInterval,TextView countdownView,
			TextView hintView,TextView resendButton,String resendText) {
		// Both durations are in milliseconds and go to CountDownTimer unchanged.
		super(millisInFuture, countDownInterval);
		this.resendButton=resendButton;
		this.countdownView=countdownView;
		this.hintView=hintView;
		this.resendText=resendText;
		this.context=context;
	}

	@Override
	public void onFinish() {
		resendButton.setText(resendText);
		resendButton.setTextColor(context.getResources().getColor(R.color.onclick_button_color));
		resendButton.setVisibility(View.VISIBLE);
		resendButton.setClickable(true);
		
		countdownView.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		LogUtils.v("TimeCount----onFinish()");
	}
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction; for example, 59,800 ms left shows 59.
		countdownView.setText(""+millisUntilFinished / 1000);
		if(context!=null){
			countdownView.setTextColor(context.getResources().getColor(R.color.onclick_button_color));
		}
		hintView.setText("秒后重新发送");
		countdownView.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.VISIBLE);
		resendButton.setVisibility(View.GONE);
		LogUtils.v("TimeCount----onTick()");
	}
}
