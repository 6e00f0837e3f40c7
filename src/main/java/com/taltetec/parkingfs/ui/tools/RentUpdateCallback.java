package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.RentUpdateRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * Handles the reply to updating an existing rent entry.
 */
class RentUpdateCallback extends ActivityHandler {
    final RentPublishUIActivity publishActivity;
    
    RentUpdateCallback ( RentPublishUIActivity paramRentPublishUIActivity, Activity paramActivity ) {
        super( paramActivity );
        this.publishActivity = paramRentPublishUIActivity;
    }
    
    @Override
    public void checkActivityAlive ( ) {
        super.checkActivityAlive( );
    }
    
    @Override
    public void onMessage ( String paramString ) {
        this.publishActivity.progressDialog.dismiss();
        ToastUtils.showToast( this.publishActivity.getResources().getString( R.string.network_timeout ), this.publishActivity.mContext );
        LogUtils.v( "修改租赁信息error：" + paramString );
        super.onMessage( paramString );

    }
    
    @Override
    public void handleMessage ( Message paramMessage ) {
        RentUpdateRespBean localObject= (RentUpdateRespBean) (paramMessage.obj);
        this.publishActivity.progressDialog.dismiss();
        // Only status "1" closes the form; any other status shows the server message and keeps the
        // form open for editing.
        if (localObject.getStatus().equals( "1" )){ 
            ToastUtils.showToast( localObject.getMessage(),  this.publishActivity.mContext );
            LogUtils.v( "修改租赁信息 1："+ localObject.getMessage()+"--status："+localObject.getStatus() );
            publishActivity.finish();
        } else {  
            ToastUtils.showToast( localObject.getMessage(),  this.publishActivity.mContext );
            LogUtils.v( "修改租赁信息 0："+ localObject.getMessage()+"--status："+localObject.getStatus() );
          
        }
    }
}
