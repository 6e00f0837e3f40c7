/*
 * Reacts to offline city events from the marker manager. A selected or changed item that is paused
 * and still in the activity's update list is unpaused and moved into cityList. Changed items are
 * also dropped from the current map options' markers, and onDismiss refreshes the section list
 * view.
 */
package com.taltetec.parkingfs.ui.tools;

import com.taltetec.parkingfs.map.MapNaviManager.OfflineCityItem;
import com.taltetec.parkingfs.base.MarkerManager;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.List;

class OfflineMapUpdateListener implements MarkerManager.MarkerClickListener {

    final OfflineMapActivity activity;


    OfflineMapUpdateListener(OfflineMapActivity offlineMapActivity) {
        activity = offlineMapActivity;
    }

    @Override
    public void onMarkerSelected(OfflineCityItem offlineCityItem) {
        ToastUtils.showToast(activity.tip_down_done_str, activity);
        if ((offlineCityItem.paused) && (activity.mUpdateCityHolders.contains(offlineCityItem))) {
            offlineCityItem.paused = false;
            activity.mUpdateCityHolders.remove(offlineCityItem);
            activity.cityList.add(offlineCityItem);
        }
    }

    @Override
    public void onMarkersChanged(List<OfflineCityItem> list) {
        for (OfflineCityItem item : list) {
            if ((item.paused) && (activity.mUpdateCityHolders.contains(item))) {
               activity.mUpdateCityHolders.remove(item);
                item.paused = false;
                activity.cityList.add(item);
            }
            // This removal runs for every changed item, whether or not it was moved.
            activity.currentOfflineMapOptions.markers.remove(item);
        }
    }

    @Override
    public void onDismiss() {
        activity.sectionListView.refresh();
    }
}
