/*
 * Adapts Baidu's offline map download service to the app's generic BaseMarkerManager interface,
 * with OfflineCityItem values in place of markers. initOfflineMap, reached through init, must run
 * first, since every other method uses offlineMap. Items move from search results (findMarker,
 * createMarker) into the inherited markers list through addMarker, which starts their download.
 * The value getters then report download data from MKOLUpdateElement, and the status changes come
 * back through OfflineMapStateListener.
 */
package com.taltetec.parkingfs.map;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.base.BaseMarkerManager;
import com.taltetec.parkingfs.base.MarkerManager;
import com.taltetec.parkingfs.map.MapNaviManager.OfflineCityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Control Offline map
 */
public class OfflineMapManager extends BaseMarkerManager {
    private static OfflineMapManager instance;
    /**
     * Stored by initOfflineMap; nothing in this file reads it.
     */
    MarkerManager.MarkerClickListener callback;
    public MKOfflineMap offlineMap;
    /**
     * Created with this manager and passed to offlineMap.init, so download events for every city
     * arrive through it.
     */
    private MKOfflineMapListener listener = new OfflineMapStateListener(this);

    private OfflineMapManager() {
    }

    public static OfflineMapManager getInstance() {
        if (null == instance) {
            instance = new OfflineMapManager();
        }
        return instance;
    }

    @Override
    public OfflineCityItem createMarker(int index, String cityName, List<OfflineCityItem> items) {
        if (!TextUtils.isEmpty(cityName)) {
            // Returns null if the search returns null or an empty list. A matching item is returned
            // unless its ratio is above 100.
            ArrayList<MKOLSearchRecord> searchRecords = offlineMap.searchCity(cityName);
            MKOLSearchRecord searchRecord = (null != searchRecords && !searchRecords.isEmpty())
                    ? searchRecords.get(0) : null;
            if (null != searchRecord) {
                int cityId = searchRecord.cityID;
                for (OfflineCityItem item : items) {
                    LogUtils.i("cityName:" + item.record.cityName);
                    if (cityId == item.record.cityID) {
                        MKOLUpdateElement element = offlineMap.getUpdateInfo(cityId);
                        if (null != element) {
                            LogUtils.i("ratio:" + element.ratio);
                            if (100 < element.ratio) {
                                return null;
                            }
                        }
                        return item;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void init(Activity activity, MarkerManager.MarkerClickListener callback) {
        initOfflineMap(callback);
    }

    @Override
    public void showMarkers(List<OfflineCityItem> items, MarkerManager.MarkerListListener callback) {
        List<OfflineCityItem> completed = new ArrayList<>();
        for (OfflineCityItem item : items) {
            MKOLUpdateElement mkolUpdateElement = offlineMap
                    .getUpdateInfo(item.record.cityID);
            if (((null != mkolUpdateElement) && (mkolUpdateElement.update) &&
                    (100 == mkolUpdateElement.ratio))) {
                LogUtils
                        .i(mkolUpdateElement.cityName + "" + "-mkolUpdateElement.update:" +
                                mkolUpdateElement.update);
                item.paused = true;
                completed.add(item);
            }
        }
        items.removeAll(completed);
        callback.onMarkersLoaded(completed);
    }

    @Override
    public OfflineCityItem findMarker(String markerName) {
        ArrayList<MKOLSearchRecord> searchRecords = offlineMap.searchCity(markerName);
        if (null != searchRecords && searchRecords.size() > 0) {
            return new OfflineCityItem(searchRecords.get(0));
        }
        return null;
    }

    @Override
    public OfflineCityItem findNearest(OfflineCityItem item) {
        if (null != item) {
            for (OfflineCityItem marker : markers) {
                if (item.record.cityID == marker.record.cityID) {
                    return marker;
                }
            }
        }
        return null;
    }

    @Override
    public void addMarker(OfflineCityItem item) {
        LogUtils.i("---start");
        if (null != item) {
            if (null == selectedMarker) {
                selectedMarker = item;
            }
            int city_id = item.record.cityID;
            item.downloading = (city_id != selectedMarker.record.cityID);

            MKOLUpdateElement mkolUpdateElement = offlineMap.getUpdateInfo(city_id);
            LogUtils.i("mkolUpdateElement is:" + (null == mkolUpdateElement));
            // Data flagged as having an update is removed first, so start downloads the city again
            // from nothing.
            if ((null != mkolUpdateElement) && mkolUpdateElement.update) {
                LogUtils.i("---isUpdate");
                offlineMap.remove(city_id);
            }
            offlineMap.start(city_id);
            item.available = false;// 刚开始下载不能马上使用
            // Whether the item is already listed depends on OfflineCityItem's equals.
            if (!markers.contains(item)) {
                item.downloaded = true;//加入下载列表中
                markers.add(item);
            }
        }
    }

    @Override
    public void removeMarker(OfflineCityItem item) {
        if (null != item) {
            offlineMap.pause(item.record.cityID);
        }
    }

    @Override
    public void updateMarker(OfflineCityItem item) {
        if (null != item) {
            offlineMap.remove(item.record.cityID);
        }
    }

    @Override
    public String getTitle(OfflineCityItem item) {
        return null == item ? "" : item.record.cityName;
    }

    @Override
    public int getIconResId(OfflineCityItem item) {
        return null == item ? 0 : item.record.cityID;
    }

    @Override
    public int getColorResId(OfflineCityItem item) {
        return null == item ? 0 : item.record.size;
    }

    @Override
    public int getTextResId(OfflineCityItem item) {
        int ratio = -1;
        if (null != item) {
            MKOLUpdateElement element = offlineMap.getUpdateInfo(item.record.cityID);
            if (null != element) {
                ratio = element.ratio;
            }
        }
        return ratio;
    }

    @Override
    public int getPriority(OfflineCityItem item) {
        int serverSize = -1;
        if (null != item) {
            MKOLUpdateElement element = offlineMap.getUpdateInfo(item.record.cityID);
            if (null != element) {
                serverSize = element.serversize;
            }
        }
        return serverSize;
    }

    @Override
    public int getSortIndex(OfflineCityItem item) {
        int index = -1;
        if (null != item) {
            MKOLUpdateElement element = offlineMap.getUpdateInfo(item.record.cityID);
            if (null != element) {
                LogUtils.i("status:" + element.status);
                switch (element.status) {
                    case 1:
                        index = 0;
                        break;
                    case 2:
                    case 3:
                        index = 1;
                        break;
                    default:
                        // <=0 || 4 or >4
                        break;
                }
            }
        }
        return index;
    }

    /**
     * Takes the offline map shared by MapNaviManager and registers the listener; this must come
     * before any other call on this manager.
     */
    public void initOfflineMap(MarkerManager.MarkerClickListener markerClickListener) {
        this.callback = markerClickListener;
        offlineMap = MapNaviManager.getInstance().getOfflineMap();
        offlineMap.init(listener);
    }
}
