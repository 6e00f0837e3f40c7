/*
 * Shows the wallet balance on UserInfoCenter after a balance query.
 */
package com.taltetec.parkingfs.ui.mycenter;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.UserWalletCheckWalletRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.AppUpdateHelper;

/**
 * 个人中心设置界面查询钱包余额的方法的网络请求回调
 */
class WalletBalanceCallBack extends LogicCallback<UserWalletCheckWalletRespBean> {

    final UserInfoCenter center;

    WalletBalanceCallBack(UserInfoCenter center) {
        this.center = center;
    }
    @Override
    public void onSuccess(UserWalletCheckWalletRespBean info) {
        UserWalletCheckWalletRespBean resp = (UserWalletCheckWalletRespBean) info;
        handleWalletCheck(resp);
    }

    @Override
    public void onError(int code, String e) {
        super.onError(code, e);
        // Failures are only logged; userinfo_wallet keeps its previous text.
        LogUtils.i(e);
    }

    /**
     *
     * @param resp 当网络请求方法返回为成功时进行的操作<br>
     *            用返回的钱包余额更新个人界面余额
     */
    public void handleWalletCheck(UserWalletCheckWalletRespBean resp) {
        if(resp.getStatus()==0){
            // The balance is formatted by AppUpdateHelper.formatMoney with 元 appended; a non-zero
            // status leaves the label unchanged.
            center.userinfo_wallet.setText(AppUpdateHelper.formatMoney(resp.getBalance()) + "元");
        }
    }
}
