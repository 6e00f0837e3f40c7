/*
 * Handles the charging pile query: onStart shows the loading view, and onSuccess or onError hides
 * it. A "1" status with a non-empty list stores it as the provider's pendingList and shows it. An
 * empty list gives a toast and a voice tip with no recommendation, and any other status shows the
 * server message.
 */
package com.taltetec.parkingfs.nearby;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.info.TeslaRechargerInfo;
import com.dratavik.parkingwelogic.bean.response.TeslaListRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.ui.PWApp;

import java.util.List;

class TeslaCallback extends LogicCallback<TeslaListRespBean> {
    final TeslaRechargerProvider owner;
    private final int type;
    TeslaCallback(TeslaRechargerProvider provider, int i) {
        this.owner = provider;
        this.type = i;
    }

    public void handleResponse(TeslaListRespBean list) {
        TeslaListRespBean response = list;
        int type = this.type;

        MapPresenter.getInstance().showLoadingView(false, null);

        // Status is compared as the string "1", so a status such as "01" counts as failure.
        if (response.getStatus().equals("1")) {
            List<TeslaRechargerInfo> tesilalist = response.getTesilalist();
            if (tesilalist == null || tesilalist.size() == 0) {
                MapPresenter.getInstance().showToast(PWApp.getInstance().getString(R.string.no_piles_nearby));
                MapPresenter.getInstance().playVoiceTip2(type, (BaseRecommend) null);
            } else {
                // Stored before showing, since refreshMarkers draws from pendingList.
                this.owner.pendingList = tesilalist;
                MapPresenter.getInstance().showPopOverlay2(type, tesilalist);
            }
        } else {
            MapPresenter.getInstance().showToast(response.getMessage() + "");
        }
    }

    @Override
    public void onError(int i, String str) {
        super.onError(i, str);
        // Errors only hide the loading view; no toast or voice tip is given.
        MapPresenter.getInstance().showLoadingView(false, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        MapPresenter.getInstance().showLoadingView(true, PWApp.getInstance().getString(R.string.loadinging));
    }

    @Override
    public void onSuccess(TeslaListRespBean logicBeanInterface) {
        handleResponse((TeslaListRespBean) logicBeanInterface);
    }
}
