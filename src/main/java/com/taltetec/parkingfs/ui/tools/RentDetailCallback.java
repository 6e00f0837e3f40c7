/*
 * Fills the rent detail screen from the RentDetailRespBean delivered in msg.obj. It copies remark,
 * title, price, lease, address, contact and phone into the owner's views, then hides the empty and
 * loading layouts and shows the detail layout. On failure it shows a timeout toast, logs the
 * message and passes it to ActivityHandler without touching the layouts.
 */
package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.RentDetailRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class RentDetailCallback extends ActivityHandler {
	final PersonRentMyDetail	owner;

	RentDetailCallback ( PersonRentMyDetail owner, Activity activity ) {
		super( activity );
		this.owner = owner;
	}

	@Override
	public void checkActivityAlive ( ) {
		super.checkActivityAlive( );
	}

	@Override
	public void onMessage ( String message ) {
		ToastUtils.showToast( "网络超时", this.owner.mContext );
		LogUtils.v( "RentDetail error：" + message ); // 查看 我的租赁信息
		super.onMessage( message );
	}

	@Override
	public void handleMessage ( Message msg ) {
	    RentDetailRespBean respBean =(RentDetailRespBean) (msg.obj);
	    LogUtils.v( "rentDetailRespBean：" + respBean );
        LogUtils.v( "--name：" + respBean.getRemark() );  //说明
        this.owner.remark_name.setText( respBean.getRemark() );
        this.owner.setTitleText( respBean.getType(), respBean.getTitle() );
        this.owner.price.setText( respBean.getPrice() );
        this.owner.price_unit.setText( this.owner.getResources().getString( R.string.rent_price_unit ));
        // A lease equal to the literal string "null" is shown as an empty field rather than as
        // that text.
        if ( "null".equals( respBean.getLease() ) ) {
            this.owner.time.setText( "" ); //租赁期限
        } else {
            this.owner.time.setText( respBean.getLease() );
        }
        this.owner.address.setText( respBean.getAddr() );
        this.owner.contacts_name.setText( respBean.getLinkman() );
        this.owner.mCallPhone.setText( respBean.getPhone() );
        // The phone number is also stored in owner.telphone, so code in the owner can use it
        // without reading the view.
        this.owner.telphone = respBean.getPhone();
        
        
        // Visibility is switched only after every field is set, so the detail layout appears
        // already filled.
        this.owner.person_no_myrent_detail_layout.setVisibility(View.GONE);
        this.owner.rent_my_detail.setVisibility( View.VISIBLE );
        this.owner.app_loading_layout.setVisibility( View.GONE );
        
	}
}
