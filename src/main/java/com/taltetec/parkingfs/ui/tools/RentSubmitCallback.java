/*
 * Handles the reply to submitting a new rent entry from the publish form. On failure it dismisses
 * the activity's progress dialog, shows the timeout string, re-enables the publish button and logs
 * the message. On success, status "0" shows the wrong-phone-number string and re-enables publish.
 * Any other status shows the server's message and finishes the activity.
 */
package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.RentSumitRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class RentSubmitCallback extends ActivityHandler {
    final RentPublishUIActivity publishActivity;
    
    RentSubmitCallback ( RentPublishUIActivity publishActivity, Activity activity ) {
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
        // Re-enabled here so the user can submit again from the same screen.
        this.publishActivity.publish.setEnabled( true );
        LogUtils.v( "提交我的租赁信息error：" + message );
        super.onMessage( message );
    }
    
    @Override
    public void handleMessage ( Message msg ) {

        this.publishActivity.progressDialog.dismiss();
        RentSumitRespBean respBean=(RentSumitRespBean) (msg.obj);
        // Status "0" is reported as a wrong phone number whatever the server's message says, and
        // the form stays open. A null status throws here.
        if ( respBean.getStatus().equals( "0" ) ) {
            ToastUtils.showToast( this.publishActivity.getResources().getString( R.string.wrong_phone_number ), this.publishActivity.mContext );
            this.publishActivity.publish.setEnabled( true );
        } else {
            ToastUtils.showToast( respBean.getMessage(), this.publishActivity.mContext );
            LogUtils.v( "提交我的租赁信息success：" + respBean.getMessage() );
            this.publishActivity.finish();
        }
    }
}
