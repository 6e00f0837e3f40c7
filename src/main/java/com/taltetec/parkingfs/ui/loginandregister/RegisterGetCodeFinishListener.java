/*
 * When the countdown ends, sets flag back to 1, so the next successful code reply raises it to 2
 * and starts a new countdown.
 */
package com.taltetec.parkingfs.ui.loginandregister;

class RegisterGetCodeFinishListener implements CountdownButton.CountdownListener
{

    final RegisterGetCodeHandler handler;
    
    RegisterGetCodeFinishListener(RegisterGetCodeHandler handler)
    {
        this.handler = handler;
    }
    @Override
    public void onCountdownFinished() {
        handler.activity6.flag = 1;
    }

}
