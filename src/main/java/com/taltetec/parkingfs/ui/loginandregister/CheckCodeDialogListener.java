/*
 * Button callback for the status-103 dialog that RegisterCodeCallback shows when classid is 2, 3
 * or 4; a click does nothing here.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import com.taltetec.parkingfs.util.UtilDialog;

class CheckCodeDialogListener implements UtilDialog.ButtonCallback {

    final RegisterCodeCallback handler;

    CheckCodeDialogListener(RegisterCodeCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onButtonClick(int whichButtion) {
    }
}
