/*
 * Handles the reply to a first-location request for one city. On status 0 with data, it parses the
 * latitude and longitude strings into doubles and passes them, with the stored city name, to the
 * activity, which broadcasts them and closes. A status-0 reply without data shows a no-parking
 * toast, and any other status is ignored. A failed request shows the no-network toast after the
 * base handling.
 */
package com.taltetec.parkingfs.ui.citylist;

import android.util.Log;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.ChargeInfo;
import com.dratavik.parkingwelogic.bean.response.ChargeInfoRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 获取第一个停车场位置回调，在{@link CityListActivity#getFirstLocation(String, int)}中使用
 * 
 */
class ChargeInfoCallback extends LogicCallback<ChargeInfoRespBean> {
    final CityListActivity activity;
    private final String city;

    ChargeInfoCallback(CityListActivity activity, String cityname) {
        this.activity = activity;
        // Kept so the chosen name can travel with the reply, since the response only carries
        // coordinates.
        city = cityname;
    }



    @Override
    public void onSuccess(ChargeInfoRespBean response) {
        onChargeInfo((ChargeInfoRespBean) response);
    }



    public void onChargeInfo(ChargeInfoRespBean chargeinfo) {
        if (chargeinfo.getStatus() == 0) {

            if (chargeinfo.getData() != null) {
                ChargeInfo charge = (ChargeInfo) chargeinfo.getData();
                Log.e("latlog", charge.getLatitude() + "---" + charge.getLongitude());
                activity.FinishThisPageToMainUI(Double.parseDouble(charge.getLatitude()),
                        Double.parseDouble(charge.getLongitude()), city);
            } else {
                ToastUtils.showToast("该城市暂无停车场", activity);
            }
        }
    }



    @Override
    public void onError(int status, String cause) {
        super.onError(status, cause);
        ToastUtils.showToast(R.string.no_network, activity);
    }


}
