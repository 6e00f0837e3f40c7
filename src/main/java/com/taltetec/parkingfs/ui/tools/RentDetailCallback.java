package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.RentDetailRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * Fills the rent detail screen of PersonRentMyDetail from a RentDetailRespBean delivered in
 * Message.obj.
 */
class RentDetailCallback extends ActivityHandler {
	final PersonRentMyDetail	owner;

	RentDetailCallback ( PersonRentMyDetail paramPersonRentMyDetail, Activity paramActivity ) {
		super( paramActivity );
		this.owner = paramPersonRentMyDetail;
	}

	@Override
	public void checkActivityAlive ( ) {
		super.checkActivityAlive( );
	}

	@Override
	public void onMessage ( String paramString ) {
		// Any failure string is shown to the user as a network timeout, whatever the message says.
		ToastUtils.showToast( "网络超时", this.owner.mContext );
		LogUtils.v( "RentDetail error：" + paramString ); // 查看 我的租赁信息
		super.onMessage( paramString );
	}

	@Override
	public void handleMessage ( Message paramMessage ) {
	    // Assumes obj is a non-null RentDetailRespBean; any other payload throws here.
	    RentDetailRespBean localObject =(RentDetailRespBean) (paramMessage.obj);
	    LogUtils.v( "rentDetailRespBean：" + localObject );
        LogUtils.v( "--name：" + localObject.getRemark() );  //说明
        this.owner.remark_name.setText( localObject.getRemark() );
        this.owner.setTitleText( localObject.getType(), localObject.getTitle() );
        this.owner.price.setText( localObject.getPrice() );
        this.owner.price_unit.setText( this.owner.getResources().getString( R.string.rent_price_unit ));
        // The literal text "null" from the server means no lease term, so an empty string is shown
        // instead.
        if ( "null".equals( localObject.getLease() ) ) {
            this.owner.time.setText( "" ); //租赁期限
        } else {
            this.owner.time.setText( localObject.getLease() );
        }
        this.owner.address.setText( localObject.getAddr() );
        this.owner.contacts_name.setText( localObject.getLinkman() );
        this.owner.mCallPhone.setText( localObject.getPhone() );
        // Keeps the raw phone number for call(), separate from the text shown in mCallPhone.
        this.owner.telphone = localObject.getPhone();
        
        
        // The detail view is revealed and the loading view hidden only after every field is
        // filled.
        this.owner.person_no_myrent_detail_layout.setVisibility(View.GONE);
        this.owner.rent_my_detail.setVisibility( View.VISIBLE );
        this.owner.app_loading_layout.setVisibility( View.GONE );
        
	}
}
