/*
 * Dialog button callback bound to one offline city. It starts that city on the offline map
 * activity when button 0 is pressed and ignores every other button id.
 */
package com.taltetec.parkingfs.ui.tools;

import com.taltetec.parkingfs.map.MapNaviManager.OfflineCityItem;
import com.taltetec.parkingfs.util.UtilDialog;

class OfflineCityStartListener implements UtilDialog.ButtonCallback {

    final OfflineMapActivity activity;
    private final OfflineCityItem cityHolder;


    OfflineCityStartListener(OfflineMapActivity activity, OfflineCityItem cityHolder) {
        this.activity = activity;
        this.cityHolder = cityHolder;
    }

    @Override
    public void onButtonClick(int buttonResId) {
        switch (buttonResId) {
            case 0:
                this.activity.start(this.cityHolder);
                break;
            default:
                break;
        }
    }

}
