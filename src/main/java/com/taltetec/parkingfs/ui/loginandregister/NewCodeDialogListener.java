/*
 * Button callback for the status-103 dialog that RegisterCodeCallback shows in the classid 1
 * register flow; a click does nothing here.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import com.taltetec.parkingfs.util.UtilDialog;

class NewCodeDialogListener implements UtilDialog.ButtonCallback {

    final RegisterCodeCallback handler;

    NewCodeDialogListener(RegisterCodeCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onButtonClick(int whichButtion) {

    }
}
