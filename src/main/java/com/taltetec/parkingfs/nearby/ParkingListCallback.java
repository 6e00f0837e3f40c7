/*
 * Handles the nearby car park query result: onStart shows the loading view, and onSuccess or
 * onError hides it before reporting. On success a centre in Foshan, judged by the stored city or
 * by the centre address, hands the list to ParkingListProvider.requestParkingList for a second
 * fetch. Elsewhere a non-empty list is stored as the provider's pendingList and shown, and an
 * empty one gives a toast and a voice tip with no recommendation.
 */
package com.taltetec.parkingfs.nearby;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.SettingsStore;

import java.util.List;

class ParkingListCallback extends LogicCallback<ParkingListRespBean> {
    final ParkingListProvider owner;
    private final int type;

    ParkingListCallback(ParkingListProvider parkingListProvider, int i) {
        this.owner = parkingListProvider;
        this.type = i;
    }

    public void handleResponse(ParkingListRespBean parkingListRespBean) {
        ParkingListRespBean response = parkingListRespBean;
        int type = this.type;
        MapPresenter.getInstance().showLoadingView(false, null);

        // The status string is parsed as an integer; 1 means success, and any other value shows
        // the server message.
        if (Integer.parseInt(response.getStatus()) == 1) {
            List<ParkingListRespBean.ParkingListInfo> parkinglist = response.getParkinglist();
            CharSequence city = SettingsStore.getCity();
            // In Foshan the list is fetched again from the city's parking service
            if ("佛山市".equals(city)) {
                this.owner.requestParkingList(type, parkinglist);
            } else if (SettingsStore.getCenterAddress().indexOf("市") > SettingsStore.getCenterAddress().indexOf("省") && SettingsStore.getCenterAddress().substring(SettingsStore.getCenterAddress().indexOf("省") + 1, SettingsStore.getCenterAddress().indexOf("市") + 1).equals("佛山市")) {
                this.owner.requestParkingList(type, parkinglist);
            } else if (parkinglist == null || parkinglist.size() == 0) {
                MapPresenter.getInstance().showToastRes(R.string.no_parking_nearby);
                MapPresenter.getInstance().playVoiceTip2(type, (BaseRecommend) null);
            } else {
                // Stored before showing, because refreshMarkers draws from pendingList.
                this.owner.pendingList = parkinglist;
                MapPresenter.getInstance().showPopOverlay2(type, parkinglist);
            }
        } else {
            MapPresenter.getInstance().showToast(response.getMessage() + "");
        }
    }

    @Override
    public void onError(int i, String str) {
        super.onError(i, str);
        MapPresenter.getInstance().showLoadingView(false, null);
        MapPresenter.getInstance().showToastRes(R.string.network_timeout);
        MapPresenter.getInstance().playVoiceTip2(this.type, (BaseRecommend) null);
    }

    @Override
    public void onStart() {
        super.onStart();
        MapPresenter.getInstance().showLoadingView(true, PWApp.getInstance().getString(R.string.loadinging));
    }

    @Override
    public void onSuccess(ParkingListRespBean logicBeanInterface) {
        handleResponse((ParkingListRespBean) logicBeanInterface);
    }
}
