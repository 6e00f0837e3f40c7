/*
 * Handles the server reply that lists offline map cities. onSuccess hands the response to
 * handleCityList, which rebuilds the activity's cityList by looking up each returned name in
 * currentOfflineMapOptions. It then replaces the stored offline city records with the matched
 * cities, rebuilds the section list adapter and registers for network changes. The callback writes
 * straight into OfflineMapActivity fields, so that activity and its currentOfflineMapOptions must
 * exist when the reply arrives.
 */
package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.data.OfflineMapCityTable;
import com.dratavik.parkingwelogic.bean.response.MapCityRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.map.MapNaviManager.OfflineCityItem;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

class MapCityListCallback extends LogicCallback<MapCityRespBean> {

    final OfflineMapActivity activity;


    MapCityListCallback(OfflineMapActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    public void handleCityList(MapCityRespBean mapCityRespBean) {
        int status = mapCityRespBean.getStatus();
        String str = mapCityRespBean.getMessage();
        // Any status other than 1 is treated as a usable list. Status 1 shows the response message
        // as a toast and leaves cityList as it was.
        if (1 != status) {
            this.activity.cityList.clear();
            for (int i = 0; i < mapCityRespBean.getCities().size(); i++) {
                String str2 = mapCityRespBean.getCities().get(i).getName();
                LogUtils.v("获取离线城市---：" + str2);
                // Names with no matching item are skipped, so cityList can end up shorter than the
                // server's list.
                OfflineCityItem offlineCityItem = activity.currentOfflineMapOptions.findMarker(str2);
                if (offlineCityItem != null) {
                    this.activity.cityList.add(offlineCityItem);
                }
            }
            // Clearing first makes the stored records match cityList exactly, instead of piling up
            // across replies.
            SettingsStore.clearOfflineCities();
            for (OfflineCityItem offlineCityItem : this.activity.cityList) {
                OfflineMapCityTable offlineMapCityTable = new OfflineMapCityTable();
                offlineMapCityTable.setCityID(this.activity.currentOfflineMapOptions.getIconResId(offlineCityItem));
                offlineMapCityTable.setCityName(this.activity.currentOfflineMapOptions.getTitle(offlineCityItem));
                SettingsStore.saveOfflineCity(offlineMapCityTable);
            }
            this.activity.initSectionListAdapter(1);
            this.activity.registerNetworkChange();
        }else{
            ToastUtils.showToast(str, activity);
        }
    }

    @Override
    public void onError(int logicErrorCode, String str){
        super.onError(logicErrorCode,str);
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onSuccess(MapCityRespBean logicBeanInterface) {
        MapCityRespBean mapCityRespBean = (MapCityRespBean) logicBeanInterface;
        handleCityList(mapCityRespBean);
    }

}
