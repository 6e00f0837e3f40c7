/*
 * Handles the rent city reply for CityDistrictDialog. With status 0 it rebuilds the dialog's city
 * list and picks the saved city if present, or else the first. It then highlights that city and
 * loads its districts with restoring enabled. Other statuses leave the dialog unchanged, and error
 * text only goes to the log.
 */
package com.taltetec.parkingfs.util;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.City;
import com.dratavik.parkingwelogic.bean.response.RentCityRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;

class RentCityCallback extends ActivityHandler {
    final CityDistrictDialog dialog;

    RentCityCallback(CityDistrictDialog dialog, Activity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        LogUtils.v("获取租赁城市error：" + message);
    }

    @Override
    public void handleMessage(Message msg) {
        RentCityRespBean response = (RentCityRespBean) msg.obj;
        if (response.getStatus() == 0) {
            // The seeded city is dropped here, so afterwards the list holds only server cities.
            dialog.cities.clear();
            LogUtils.v("CityList大小：" + response.getCityList().size());
            for (int i = 0; i < response.getCityList().size(); i++) {
                LogUtils.v("id:" + response.getCityList().get(i).getCityId()
                        + "--name：" + response.getCityList().get(i).getCityName());
                // Copies id and name into fresh City objects, so later indexOf lookups rely on
                // City equals rather than identity.
                dialog.cities.add(new City(response.getCityList().get(i).getCityId(), response.getCityList().get(i).getCityName()));
            }
            // Example: with cities [A, B, C] and selectedCity equal to C, cityIndex becomes 2;
            // with no match it stays 0.
            dialog.cityIndex = 0;
            if (dialog.selectedCity != null) {
                if (dialog.cities.indexOf(dialog.selectedCity) >= 0) {
                    dialog.cityIndex = dialog.cities.indexOf(dialog.selectedCity);

                }
            }
            // Expects at least one city in a status 0 reply, since index 0 is read here when
            // nothing matches.
            dialog.cityId = dialog.cities.get(dialog.cityIndex).getCityId();
            dialog.cityAdapter.setSelectedPosition(dialog.cityIndex);
            dialog.cityAdapter.notifyDataSetChanged();
            // The height is capped at seven rows only when there are more cities than that.
            if (dialog.cities.size() > dialog.visibleCount) {
                ListViewUtils.setListViewHeight(dialog.cityListView,
                        dialog.visibleCount);
            }
            // Passing true lets DistrictLoadCallback restore selectedDistrict in the new list.
            dialog.loadDistricts(dialog.cityId, true);
        }
    }
}
