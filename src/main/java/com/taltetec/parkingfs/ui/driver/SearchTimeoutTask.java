/*
 * Polls the order screen's isloding flag every 100 ms. Once loading has lasted waittime seconds,
 * it posts message 0 and then message 2 to the handler; for example, waittime 5 gives 50 polls.
 * The handler's case 0 clears the flag, which ends the loop.
 */
package com.taltetec.parkingfs.ui.driver;

class SearchTimeoutTask implements Runnable {

    final CreateOrder order;

    SearchTimeoutTask(CreateOrder order) {
        this.order = order;
    }

    @Override
    public void run() {
        int k = 0;
        try {
            while (order.isloding) {
                Thread.sleep(100);
                k++;
                if (k == order.waittime * 10) {
                    order.handler.sendEmptyMessage(0);
                    order.handler.sendEmptyMessage(2);
                }
            }
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }
}
