/*
 * Locks a button and runs a countdown on it, with ButtonCountDownTimer doing the timing and button
 * updates; nothing starts until startCountdown is called.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

public class CountdownButton {
  private Button button;
  private CountDownTimer timer;
  CountdownListener listener;

  public CountdownButton(Button button, String onFinish, int length, int interval) {
    this.button = button;
    // Seconds become milliseconds, and 10 ms is taken off each tick: length 60 and interval 1 give
    // a 60000 ms countdown ticking every 990 ms.
    this.timer = new ButtonCountDownTimer(this, length * 1000, interval * 1000 - 10, button, onFinish);
  }

  public void startCountdown() {
    button.setEnabled(false);
    button.setBackgroundColor(Color.parseColor("#999594"));
    timer.start();
  }
  public void setListener(CountdownListener listener) {
    this.listener = listener;
  }

  public static interface CountdownListener {
    void onCountdownFinished();
  }
}
