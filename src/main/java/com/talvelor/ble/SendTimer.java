/*
 * Polls every 500 ms while the countdown runs. On the first tick after the service is ready it
 * sends one request: a challenge when built with true, otherwise the stored password. Setting
 * waiting keeps dispatchCommand from starting another scan meanwhile.
 */
package com.talvelor.ble;

import android.os.CountDownTimer;

class SendTimer extends CountDownTimer {

    final BleLockConnection link;
    private final boolean initialRequest;
    boolean sent;

    SendTimer(BleLockConnection conn, long millis, long countDownInterval, boolean initial) {
        super(millis, countDownInterval);
        sent = false;
        link = conn;
        initialRequest = initial;
    }

    public void onFinish() {
    }

    public void onTick(long millisUntilFinished) {
        if (link.serviceReady && !sent) {
            link.waiting = true;
            sent = true;
            if (initialRequest) {
                link.requestChallenge();
                return;
            }
            link.sendPassword(link.password);
        }
    }

}
