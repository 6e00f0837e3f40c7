/*
 * When the offline city items finish loading, this stores them as the activity's update list. It
 * takes the item for the current city out of both the update list and cityList and refreshes the
 * section list view. Automatic update download runs only when the flag is nonzero and the map
 * options are an OfflineMapManager.
 */
package com.taltetec.parkingfs.ui.tools;

import com.taltetec.parkingfs.map.OfflineMapManager;
import com.taltetec.parkingfs.map.MapNaviManager.OfflineCityItem;
import com.taltetec.parkingfs.base.MarkerManager;

import java.util.ArrayList;
import java.util.List;

class OfflineMapCitiesLoadListener implements MarkerManager.MarkerListListener {

    final OfflineMapActivity activity;
    private final int autoDownFlag;


    OfflineMapCitiesLoadListener(OfflineMapActivity activity, int autoDownFlag) {
        this.activity = activity;
        this.autoDownFlag = autoDownFlag;
    }

    @Override
    public void onMarkersLoaded(List<OfflineCityItem> list) {
        // The cast requires the loader to supply an ArrayList.
        activity.mUpdateCityHolders = (ArrayList) list;
        for (OfflineCityItem item : activity.mUpdateCityHolders) {
            if (item.record.cityName.contains(activity.current_city_name)) {
                activity.currentCityHolder = item;
                activity.mUpdateCityHolders.remove(item);
                activity.sectionListView.refresh();
                // Leaving the loop right after the removal avoids a
                // ConcurrentModificationException from the for-each iterator. Only the first item
                // whose name contains the current city name is taken.
                break;
            }
        }
        if (activity.cityList.contains(activity.currentCityHolder)) {
            activity.cityList.remove(activity.currentCityHolder);
            activity.sectionListView.refresh();
        }
        if ((autoDownFlag == 0) || !(activity.currentOfflineMapOptions instanceof OfflineMapManager)) {
            return;
        }
        activity.autoDownOfflineUpdate();
    }
}
