/*
 * Posted 50 ms after the keyboard activity starts on SDK 10: appends two "a" characters to the
 * hint view, then replaces its text with one space.
 */
package com.melvitix.powerenter;

class DelayedFillA implements Runnable {
    final PEKbdActivity activity;

    DelayedFillA(PEKbdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < 2; i++)
            this.activity.hintView.append("a", 0, 1);
        this.activity.hintView.setText(" ");
    }
}
