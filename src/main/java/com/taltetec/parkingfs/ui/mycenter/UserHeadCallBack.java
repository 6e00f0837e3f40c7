/*
 * Looks up the user's head image path for UserInfoCenter and hands the resulting URL to the image
 * loader with center.callBack.
 */
package com.taltetec.parkingfs.ui.mycenter;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.UserHeadRespBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 个人中心设置界面查询头像地址的方法的网络请求回调
 */
class UserHeadCallBack extends LogicCallback<UserHeadRespBean> {

    final UserInfoCenter center;

    UserHeadCallBack(UserInfoCenter center) {
        this.center = center;
    }
    @Override
    public void onSuccess(UserHeadRespBean info) {
        UserHeadRespBean resp = (UserHeadRespBean) info;
        handleUserHead(resp);
    }

    @Override
    public void onError(int code, String e) {
        super.onError(code, e);
        ToastUtils.showToast(R.string.network_timeout,center);
    }

    /**
     *
     * @param resp 当网络请求方法返回为成功时进行的操作<br>
     *                用返回的图片地址，去获取头像
     */
    public void handleUserHead(UserHeadRespBean resp){
        // A non-zero status leaves the current image unchanged and shows nothing.
        if (resp.getStatus()==0) {
            // Built from the base path; for example, a headImg of a.png gives the base followed by
            // "/api/v2/a.png".
            center.imgUrl = PathAddress.getUrlPath() + "/api/v2/" + resp.getHeadImg();
            // Flagged as loaded before display starts; in this package,
            // UserInfoImageCallBack.loadFailed is the code that sets it back to false.
            center.userinfo_image.setImageLoaded(true);
            ImageLoader.getInstance(center).getBitmapUtils().display(center.userinfo_image, center.imgUrl,
                    center.callBack);
        }
    }
}
