/*
 * Handles the car-wash station list response for PersonCms and always hides the title progress bar
 * first. On status "0" it adds each station to cms.carShopList as a CarShop and its id to
 * cms.carshop_ids, then sends message 1; any other status sends message 2. A timeout also hides
 * the bar and shows a toast.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.CarShop;
import com.dratavik.parkingwelogic.bean.response.CouponWstationRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.List;

class CouponWstationCallback extends ActivityHandler{
	final PersonCms cms;
	CouponWstationCallback(PersonCms activity,Activity cmsActivity){
		super(cmsActivity);
		this.cms = activity;
	}
	@Override
	public void checkActivityAlive() {
		super.checkActivityAlive();
	}
	/**
	 *连接服务器超时
	 */
	@Override
	public void onMessage(String result) {
		super.onMessage(result);
		cms.person_cms_title_pb.setVisibility(View.INVISIBLE);
		ToastUtils.showToast("网络连接超时!",cms.getApplicationContext());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		cms.person_cms_title_pb.setVisibility(View.INVISIBLE);
		CouponWstationRespBean response = (CouponWstationRespBean)msg.obj;
		LogUtils.v("response.getStatus()："+response.getStatus());
		if("0".equals(response.getStatus())){
			List<CouponWstationRespBean.Wstation> wstations = response.getWstations();
			// An empty list still ends in message 1 after the toast, so the screen refreshes with
			// whatever entries it already held.
			if(wstations.size() > 0){
				for(int i = 0;i<wstations.size();i++){
					CouponWstationRespBean.Wstation wstation = wstations.get(i);
					CarShop carShop = new CarShop();
					carShop.setId(wstation.getId());
					carShop.setName(wstation.getName());
					// Entries are appended rather than replaced, so the two lists stay
					// index-aligned but grow again on every repeated response.
					cms.carShopList.add(carShop);
					cms.carshop_ids.add(wstation.getId());
				}
			}else{
				ToastUtils.showToast("暂无洗车场数据!", cms.getApplicationContext());
			}
			cms.myHandler.sendEmptyMessage(1);
		}else{
			cms.myHandler.sendEmptyMessage(2);
		}
	}
}
