/*
 * Handles the server reply to deleting a rent entry from the detail screen. On failure it
 * dismisses the owner's progress dialog, shows a timeout toast, logs the message and passes it to
 * ActivityHandler. On success it dismisses the dialog, shows the server's message and finishes the
 * screen.
 */
package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.RentDeleteRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

class RentDeleteCallback extends ActivityHandler {
    final PersonRentMyDetail owner;
    
    RentDeleteCallback ( PersonRentMyDetail owner, Activity activity ) {
        super( activity );
        this.owner = owner;
    }
    
    @Override
    public void checkActivityAlive ( ) {
        super.checkActivityAlive( );
    }
    
    @Override
    public void onMessage ( String message ) {
        this.owner.progressDialog.dismiss();
        ToastUtils.showToast( "网络超时，请检查网络", this.owner.mContext );
        LogUtils.v( "删除停车场数据error：" + message );
        super.onMessage( message );
    }
    
    @Override
    public void handleMessage ( Message msg ) {
        // msg.obj must be a RentDeleteRespBean; any other object type throws ClassCastException at
        // this cast.
        RentDeleteRespBean respBean =(RentDeleteRespBean) (msg.obj);
        this.owner.progressDialog.dismiss();
        ToastUtils.showToast( respBean.getMessage(), this.owner.mContext );
        this.owner.finish();
        
        
    }
}
