/*
 * Loads an existing rent entry into the publish form. On success it dismisses the given progress
 * dialog and selects the out or in radio button from the type, disabling the opposite one. It
 * copies price, title, address, lease, contact, phone and remark into the form. When the city id
 * is zero or more, it rebuilds rent_city and rent_district, shows them in the area view and calls
 * buttonCanEnabled. On failure it dismisses the dialog, shows the timeout string and finishes the
 * activity.
 */
package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.City;
import com.dratavik.parkingwelogic.bean.data.District;
import com.dratavik.parkingwelogic.bean.response.RentDetailRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class RentPublishLoadCallback extends ActivityHandler {
    final RentPublishUIActivity             publishActivity;
    /**
     * Supplied by the caller, unlike the other publish callbacks, which use
     * publishActivity.progressDialog.
     */
    private final ProgressDialog            progressDialog;
    
    RentPublishLoadCallback ( RentPublishUIActivity publishActivity, Activity activity, ProgressDialog progressDialog ) {
        super( activity );
        this.publishActivity = publishActivity;
        this.progressDialog = progressDialog;
    }
    
    @Override
    public void checkActivityAlive ( ) {
        super.checkActivityAlive( );
    }
    
    @Override
    public void onMessage ( String message ) {
        this.progressDialog.dismiss();
        ToastUtils.showToast( this.publishActivity.getResources().getString( R.string.network_timeout ), this.publishActivity.mContext );
        LogUtils.v( "查看车位租赁信息error：" + message );
        // The form is closed when loading fails, so an edit never continues from empty fields.
        publishActivity.finish();
        super.onMessage( message );
    }
    
    @Override
    public void handleMessage ( Message msg ) {
        progressDialog.dismiss();
        RentDetailRespBean respBean=(RentDetailRespBean) (msg.obj);
        // Only the exact string "1" selects the out button; any other type selects in. A null type
        // throws here.
        if (respBean.getType().equals( "1" )){  //出
            this.publishActivity.rent_publish_rg_type.check( R.id.rent_publish_rg_type_out );
            // Disabling the opposite button keeps the loaded type from being switched in this
            // form.
            this.publishActivity.rent_publish_rg_type_in.setEnabled( false );
        } else {  //入
            this.publishActivity.rent_publish_rg_type.check( R.id.rent_publish_rg_type_in );
            this.publishActivity.rent_publish_rg_type_out.setEnabled( false );
        }
        this.publishActivity.rent_publish_com_price.setText( respBean.getPrice() ); //价格
        this.publishActivity.rent_publish_com_title.setText( respBean.getTitle() );
        this.publishActivity.rent_publish_com_addr.setText( respBean.getAddr() );
        this.publishActivity.rent_publish_com_peroid.setText( respBean.getLease() ); //期限
        this.publishActivity.rent_publish_com_people.setText( respBean.getLinkman() );
        this.publishActivity.rent_publish_com_phone.setText( respBean.getPhone() );
        this.publishActivity.rent_publish_com_msg.setText( respBean.getRemark() );
        
        LogUtils.v( "查看车位租赁信息城市ID：" + respBean.getCityId() );
        // A negative city id leaves rent_city, rent_district and the area text unchanged and skips
        // buttonCanEnabled.
        if ( respBean.getCityId() < 0 ) {
            // 什么都不做
        } else {
            this.publishActivity.rent_city = new City( respBean.getCityId(), respBean.getCityName() );  
            this.publishActivity.rent_district = new District( respBean.getDistrictId(), respBean.getDistrictName() );
            // Same area format as CityDistrictListener: city name, then 市, then district name.
            this.publishActivity.area.setText( new StringBuilder( String.valueOf( this.publishActivity.rent_city.getCityName() ) )
                    .append( "市" ).append( this.publishActivity.rent_district.getDistrictName() ).toString() );
            publishActivity.buttonCanEnabled();
        }
        
    }
    
}
