/*
 * Dialog button callback bound to one offline city and one action. Button 0 calls start on the
 * activity when the action is 0, and remove for any other action value. Every other button does
 * nothing.
 */
package com.taltetec.parkingfs.ui.tools;

import com.taltetec.parkingfs.map.MapNaviManager.OfflineCityItem;
import com.taltetec.parkingfs.util.UtilDialog;

class OfflineCityActionListener implements UtilDialog.ButtonCallback {

    final OfflineMapActivity activity;
    private final int action;
    private final OfflineCityItem cityHolder;

    OfflineCityActionListener(OfflineMapActivity activity,
                              int action, OfflineCityItem cityHolder) {
        this.activity = activity;
        this.action = action;
        this.cityHolder = cityHolder;
    }

    @Override
    public void onButtonClick(int buttonResId) {
        switch (buttonResId) {
            case 0:
                if (action == 0) {
                    this.activity.start(this.cityHolder);
                } else {
                    this.activity.remove(this.cityHolder);
                }
                break;
            default:
                break;
        }
    }
}
