/*
 * Receives the reply to one requestRentPage call for a given page number. A successful reply
 * updates the fragment's page counters and lease list, turns each lease into a RentMsg in
 * rentMessages, and signals the handler with 1 when entries arrived or 2 when none did. A failed
 * call shows a no-network or a timeout toast, depending on the stored network state.
 */
package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.RentMsg;
import com.dratavik.parkingwelogic.bean.response.RentInfoRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

class RentListRequestCallback extends ActivityHandler {

    final PersonRentFragment fragment;

    private final int pageIndex;

    RentListRequestCallback(PersonRentFragment fragment, Activity activity,int pageIndex) {
        super(activity);
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void checkActivityAlive() {
        super.checkActivityAlive();
    }

    @Override
    public void onMessage(String errMsg) {
        super.onMessage(errMsg);
        if (SettingsStore.isNoNetwork()) {
            ToastUtils.showToast(R.string.no_network,fragment.activity);
        } else {
            ToastUtils.showToast(R.string.network_timeout, fragment.activity);
        }
        LogUtils.i("调用获取车位租赁信息接口error：" + errMsg);

    }

    @Override
    public void handleMessage(Message msg) {
        LogUtils.i("------成功----------");
        RentInfoRespBean rentInfoRespBean = (RentInfoRespBean) msg.obj;
        fragment.totalPages = rentInfoRespBean.getTotalPage();
        fragment.currentPage = rentInfoRespBean.getPage();
        fragment.leaseList = rentInfoRespBean.getParkingleaselist();
        dispatchRentList();
    }

    private void dispatchRentList(){
        // Page 0 or 1 starts a fresh list and later pages append. Asking for page 3 with 20 rows
        // shown and 10 returned leaves 30.
        if (pageIndex == 1 || pageIndex == 0){
            fragment.rentMessages.clear();
        }
        if (fragment.leaseList.size() > 0) {
            for (int i = 0; i < fragment.leaseList.size(); i++) {
                RentMsg rentMessage = new RentMsg();
                rentMessage.setRent_bean_type(fragment.leaseList.get(i).getType());
                rentMessage.setRent_bean_title(fragment.leaseList.get(i).getTitle());
                rentMessage.setRent_bean_addtime(fragment.leaseList.get(i).getAddtime());
                rentMessage.setRent_bean_price(fragment.leaseList.get(i).getPrice());
                rentMessage.setLeaseid(fragment.leaseList.get(i).getLeaseid());
                rentMessage.setRent_bean_statues(fragment.leaseList.get(i).getStatus());
                rentMessage.setIsmine(fragment.leaseList.get(i).isIsmine());
                fragment.rentMessages.add(rentMessage);
            }
            // The handler is signalled only after every entry of the page has been added.
            fragment.handler.sendEmptyMessage(1);
        } else {
            // For page 1 with no entries the list was already cleared, so message 2 follows an
            // empty rentMessages.
            fragment.handler.sendEmptyMessage(2);
        }
    }
}
