/*
 * Counts TimeService's remaining seconds down by one per second on its Handler, reposting itself
 * each run and cancelling that repost once the value drops below 1.
 */
package com.taltetec.parkingfs.server;

class CountdownRunnable implements Runnable {

    final TimeService service;

    CountdownRunnable(TimeService service) {
        this.service = service;
    }

    public void run() {
        service.remainingSeconds--;
        service.handler.postDelayed(this, 1000);
        if (service.remainingSeconds < 1) {
            System.out.println(service.remainingSeconds);
            service.handler.removeCallbacks(service.countdownTask);
        }

        System.out.println(service.remainingSeconds);
    }
}
