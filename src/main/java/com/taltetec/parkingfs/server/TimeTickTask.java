/*
 * TimerTask that sends one TimeService time broadcast each time the service's Timer fires it.
 */
package com.taltetec.parkingfs.server;

import java.util.TimerTask;

class TimeTickTask extends TimerTask {
    final TimeService service;

    TimeTickTask(TimeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendTimeBroadcast();
    }
}
