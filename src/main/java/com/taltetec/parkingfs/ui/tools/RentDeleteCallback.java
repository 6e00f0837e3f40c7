package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.RentDeleteRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * Handles the reply to deleting a rent entry shown by PersonRentMyDetail.
 */
class RentDeleteCallback extends ActivityHandler {
    final PersonRentMyDetail owner;
    
    RentDeleteCallback ( PersonRentMyDetail paramPersonRentMyDetail, Activity paramActivity ) {
        super( paramActivity );
        this.owner = paramPersonRentMyDetail;
    }
    
    @Override
    public void checkActivityAlive ( ) {
        super.checkActivityAlive( );
    }
    
    @Override
    public void onMessage ( String paramString ) {
        // The progress dialog is dismissed on both failure and success, so it must already be
        // showing.
        this.owner.progressDialog.dismiss();
        ToastUtils.showToast( "网络超时，请检查网络", this.owner.mContext );
        LogUtils.v( "删除停车场数据error：" + paramString );
        super.onMessage( paramString );
    }
    
    @Override
    public void handleMessage ( Message paramMessage ) {
        RentDeleteRespBean localObject =(RentDeleteRespBean) (paramMessage.obj);
        this.owner.progressDialog.dismiss();
        // The server message is shown as given, and the screen always closes whatever the outcome.
        ToastUtils.showToast( localObject.getMessage(), this.owner.mContext );
        this.owner.finish();
        
        
    }
}
