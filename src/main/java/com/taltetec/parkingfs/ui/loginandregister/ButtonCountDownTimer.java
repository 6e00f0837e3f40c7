/*
 * Drives a Button through a countdown. Each tick rewrites its text with the seconds left. When the
 * countdown finishes, the button is enabled again, gets a fixed background colour and its finish
 * text back, and the CountdownButton's listener is told, if one is set.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;

class ButtonCountDownTimer extends CountDownTimer {

    private final Button          button;
    private final String          finishText;

    final CountdownButton helper;
    
    ButtonCountDownTimer(CountdownButton buttonHelper, long millisInFuture, long countDownInterval,
            Button button, String finishText) {
        super(millisInFuture, countDownInterval);
        helper = buttonHelper;
        this.button = button;
        this.finishText = finishText;
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);// 重新获得点击
        button.setBackgroundColor(Color.parseColor("#ff832f"));
        button.setText(finishText);// 还原文字
        if (helper.listener != null) {
            helper.listener.onCountdownFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {// 倒计时
        // Adding 15 ms before dividing rounds tick times just under a whole second up. For
        // example, 59,990 ms gives 60005 / 1000 = 60 seconds shown rather than 59.
        button.setText((millisUntilFinished + 15) / 1000 + "秒重新获取");
        Log.d("CountDownButtonHelper", "time = " + millisUntilFinished
                + " text = " + (millisUntilFinished + 15) / 1000);
    }
}
