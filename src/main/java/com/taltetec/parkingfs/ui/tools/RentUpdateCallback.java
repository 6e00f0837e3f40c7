/*
 * Handles the reply to saving changes to an existing rent entry. On failure it dismisses the
 * progress dialog, shows the timeout string and logs, without touching the publish button. On
 * success it dismisses the dialog and shows the server's message in both branches.
 */
package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.RentUpdateRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class RentUpdateCallback extends ActivityHandler {
    final RentPublishUIActivity publishActivity;
    
    RentUpdateCallback ( RentPublishUIActivity publishActivity, Activity activity ) {
        super( activity );
        this.publishActivity = publishActivity;
    }
    
    @Override
    public void checkActivityAlive ( ) {
        super.checkActivityAlive( );
    }
    
    @Override
    public void onMessage ( String message ) {
        this.publishActivity.progressDialog.dismiss();
        ToastUtils.showToast( this.publishActivity.getResources().getString( R.string.network_timeout ), this.publishActivity.mContext );
        LogUtils.v( "修改租赁信息error：" + message );
        super.onMessage( message );

    }
    
    @Override
    public void handleMessage ( Message msg ) {
        RentUpdateRespBean respBean= (RentUpdateRespBean) (msg.obj);
        this.publishActivity.progressDialog.dismiss();
        // Only the exact string "1" finishes the activity; any other status keeps the form open
        // for another edit. A null status throws here.
        if (respBean.getStatus().equals( "1" )){ 
            ToastUtils.showToast( respBean.getMessage(),  this.publishActivity.mContext );
            LogUtils.v( "修改租赁信息 1："+ respBean.getMessage()+"--status："+respBean.getStatus() );
            publishActivity.finish();
        } else {  
            ToastUtils.showToast( respBean.getMessage(),  this.publishActivity.mContext );
            LogUtils.v( "修改租赁信息 0："+ respBean.getMessage()+"--status："+respBean.getStatus() );
          
        }
    }
}
