/*
 * Dialog button callback for the offline map screen whose click handler does nothing, whatever
 * button is pressed.
 */
package com.taltetec.parkingfs.ui.tools;

import com.taltetec.parkingfs.util.UtilDialog;

class EmptyChoiceListener implements UtilDialog.ButtonCallback {
    final OfflineMapActivity activity;

    EmptyChoiceListener(OfflineMapActivity offlineMapActivity) {
        activity = offlineMapActivity;
    }

    @Override
    public void onButtonClick(int buttonResId) {
    }

}
