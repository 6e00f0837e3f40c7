/*
 * Handles the full city list reply. On status 0 it records each city's name-to-id pair in the
 * activity's citymap and appends a CityItem to contactList. It then posts message 0 to the
 * activity's handler so the adapter, overlay and letter bar are built. Any other status, or a
 * failed request, shows a toast.
 */
package com.taltetec.parkingfs.ui.citylist;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.CityInfoRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 获取城市列表回调，在{@link CityListActivity#getAllCityList()}中使用
 * 
 */
class CityListCallback extends LogicCallback<CityInfoRespBean> {
    final CityListActivity activity;

    CityListCallback(CityListActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onSuccess(CityInfoRespBean response) {
        onCityListResponse((CityInfoRespBean) response);
    }



    public void onCityListResponse(CityInfoRespBean cityinfo) {
        if (cityinfo.getStatus() == 0) {
            activity.citylist = cityinfo.getData();
            // Entries are appended, not replaced, so contactList keeps whatever it held before
            // plus this reply.
            for (int i = 0; i < activity.citylist.size(); i++) {
                String name = activity.citylist.get(i).getCityname();
                String pinyin = activity.citylist.get(i).getCityspell();
                activity.citymap.put(name, activity.citylist.get(i).getCityid());
                activity.contactList.add(new CityItem(name, pinyin));
            }
            // caculate cities in same section
            activity.hand.sendEmptyMessage(0);
        } else {
            ToastUtils.showToast("获取城市列表失败", activity);
        }
    }



    @Override
    public void onError(int status, String cause) {
        super.onError(status, cause);
        ToastUtils.showToast(R.string.no_network, activity);
    }

}
