/*
 * Handles the roadside parking query: onStart shows the loading view, and both onSuccess and
 * onError hide it. On success a non-empty list is stored as the provider's pendingList and shown
 * as a pop overlay; an empty one gives a toast and a voice tip with no recommendation.
 */
package com.taltetec.parkingfs.nearby;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.RoadSideInfo;
import com.dratavik.parkingwelogic.bean.response.RoadSideRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.ui.PWApp;

import java.util.List;

class RoadSideCallback extends LogicCallback<RoadSideRespBean> {
    final RoadSideProvider owner;
    private final int type;
    RoadSideCallback(RoadSideProvider provider, int i) {
        this.owner = provider;
        this.type = i;
    }

    public void handleResponse(RoadSideRespBean roadSideRespBean) {
        RoadSideRespBean response = roadSideRespBean;
        int type = this.type;

        MapPresenter.getInstance().showLoadingView(false, null);

        // Here status 0 means success, unlike the car park and charger callbacks, which look for
        // 1; any other value shows the server message.
        if (response.getStatus() == 0) {
            List<RoadSideInfo> rpiList = response.getRpiList();
            if (rpiList == null || rpiList.size() == 0) {
                MapPresenter.getInstance().showToast(PWApp.getInstance().getString(R.string.no_roadside_nearby));
                MapPresenter.getInstance().playVoiceTip2(type, (BaseRecommend) null);
            } else {
                this.owner.pendingList = rpiList;
                MapPresenter.getInstance().showPopOverlay2(type, rpiList);
            }
        } else {
            MapPresenter.getInstance().showToast(response.getMessage() + "");
        }
    }

    @Override
    public void onError(int i, String str) {
        // Unlike the car park callback, errors only hide the loading view, with no toast or voice
        // tip.
        super.onError(i, str);
        MapPresenter.getInstance().showLoadingView(false, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        MapPresenter.getInstance().showLoadingView(true, PWApp.getInstance().getString(R.string.loadinging));
    }

    @Override
    public void onSuccess(RoadSideRespBean logicBeanInterface) {
        handleResponse((RoadSideRespBean) logicBeanInterface);
    }
}
