/*
 * Posted 100 ms after the keyboard activity starts on SDK 10, after DelayedFillA: appends two "a"
 * characters to the hint view, then resets its text to one space.
 */
package com.melvitix.powerenter;

class DelayedFillB implements Runnable {
    final PEKbdActivity activity;

    DelayedFillB(PEKbdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < 2; i++)
            this.activity.hintView.append("a", 0, 1);
        this.activity.hintView.setText(" ");
    }
}
