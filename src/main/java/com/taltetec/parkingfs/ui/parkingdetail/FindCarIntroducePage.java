/*
 * Decides how a find-car entry page proceeds, based on a stored login flag. On resume, a logged-in
 * user sees a loading animation while a LocatecarPeek request, signed with an MD5 code, is sent
 * and its reply is handed to FindCarCallback. ToFindCarMethodOne turns such a reply into a
 * parcelable CarFoundBean, opens FindCarInf with it and closes this page. The parking button sends
 * a logged-out user to the login screen and a logged-in user to the QR scanner. A parking scan
 * result comes back through onActivityResult and is forwarded to FindCarInf.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.data.CarFoundBean;
import com.dratavik.parkingwelogic.bean.data.CarFoundCouponBean;
import com.dratavik.parkingwelogic.bean.data.CarFoundPoint;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.bean.data.PointBean;
import com.dratavik.parkingwelogic.bean.request.LocatecarPeekBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarPeekRespBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.findcar.FindCarInf;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.qrcodescan.CaptureActivity;
import com.taltetec.parkingfs.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

public class FindCarIntroducePage extends BaseActivity {

    @ViewInject(R.id.base_top_title_tv)
    private TextView base_top_title_tv;
	/**
	 * 反向找车
	 */
	@ViewInject(R.id.findcar_introduce_location_bt)
	private TextView findcar_introduce_location_bt;

	/**
	 * 停车找车
	 */
	@ViewInject(R.id.parking_introduce_location_bt)
	private TextView parking_introduce_location_bt;

	/**
	 * 读取动画
	 */
	@ViewInject(R.id.app_loading_layout)
	RelativeLayout app_loading_layout = null;

	private AnimationDrawable animationDrawable;
	
	/**
	 * 1 means no stored login and 2 means logged in; onResume sets it and onClick reads it. Only
	 * onResume changes it, and only from 1 to 2, so it stays 2 for the rest of this activity's
	 * life.
	 */
	private int flag = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Extras are read only on RESULT_OK, so data is expected to be non-null in that case.
		if (resultCode == RESULT_OK) {// 获取二维码
			Bundle bundle = data.getExtras();
			if (requestCode == 2) {
				findcar_introduce_location_bt
						.setBackgroundResource(R.drawable.style_location_type);
				findcar_introduce_location_bt.setEnabled(false);
			    LogUtils.v("反向寻车扫描结果:" + bundle.getString("result_ok"));
			} else if (requestCode == 1) {
				// Request code 1 comes from parkingCarMethod; the scanned text is passed on under
				// the same "result_ok" key, and finish() keeps this page off the back stack.
				LogUtils.v("停车扫描结果:" + bundle.getString("result_ok"));
	            Intent findIntent =new Intent(FindCarIntroducePage.this, FindCarInf.class);
	            Bundle extras=new Bundle();
	            extras.putString("result_ok", bundle.getString("result_ok"));
	            findIntent.putExtras(extras);
	            startActivity(findIntent);
	            finish();
			}
		}
	}

	@OnClick({
			R.id.parking_introduce_location_bt,
			R.id.findcar_introduce_location_bt			
			})
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.parking_introduce_location_bt:
			// A logged-out user is sent to UserLogin; when they return, onResume checks the login
			// flag again and may switch flag to 2.
			if(flag == 1){
	            Intent intent =new Intent(FindCarIntroducePage.this, UserLogin.class);
	            startActivity(intent);
			}else if(flag == 2){
				parkingCarMethod();
			}
			break;
		default:
			break;
		}
	}

	private void parkingCarMethod() {
		Intent intent = new Intent();
		intent.setClass(FindCarIntroducePage.this, CaptureActivity.class);
		intent.putExtra("parkingQr", true);
		// CLEAR_TOP removes any activities above an existing CaptureActivity instance in the task
		// before it is shown.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 1 selects the parking branch in onActivityResult.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findcar_introduce_page_layout);
		base_top_title_tv.setText(R.string.find_car_boot);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// onResume always runs before onPause and assigns animationDrawable, so it is set by the
		// time it is stopped here.
		animationDrawable.stop();
	} 

	@Override
	protected void onResume() {
		super.onResume();			
		// 获取动画控件
        animationDrawable = (AnimationDrawable) 
        		((ImageView)app_loading_layout.getChildAt(0)).getBackground();	
		// A missing key reads as false, which leaves flag unchanged.
		if(PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false)){
			flag = 2;
		}
		// Logged-out users see no loading overlay; logged-in users see the animation while the
		// peek request is outstanding.
		if(flag == 1){
			app_loading_layout.setVisibility(View.GONE);
		}else{
			app_loading_layout.setVisibility(View.VISIBLE);			
	        animationDrawable.start();
	        JudgeHasCarParkingRecordMethod();
		}
	}

	private void JudgeHasCarParkingRecordMethod() {

        // An absent userID becomes an empty string, and the request is still sent with it.
        String userID = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
                "userID", "");
    
        LocatecarPeekBean reqBean = new LocatecarPeekBean();
        reqBean.setUser_id(userID);
        // The request code is the MD5 of a fixed prefix followed by the user id.
        reqBean.setCode(Md5Util.md5("SIGN_SALT_PLACEHOLDER" + userID));
        // The request is sent asynchronously, and FindCarCallback receives the reply along with
        // this activity.
        LogicManager.getInstance().sendWithHandler(
                LogicEnum.LocatecarPeek.setRequestData(reqBean),
                new FindCarCallback(this,FindCarIntroducePage.this));
	}
	
	
	/**
	 * 根据查询结果组装车辆位置数据并打开找车页面
	 */
	protected void ToFindCarMethodOne(LocatecarPeekRespBean respBean,Boolean foo){
		
		// car_pos must be present; if it is null, the resulting exception is caught below and this
		// page stays open without navigating.
		Intent intent =new Intent(FindCarIntroducePage.this, FindCarInf.class);
		try {
			String map_url = respBean.getMap_url();
			PointBean car_pos = respBean.getCar_pos();
			CarFoundPoint point = new CarFoundPoint(car_pos.getX(),
					car_pos.getY());
			// Optional text fields default to "" so that the bean receives empty strings instead
			// of nulls.
			String car_pos_txt = "";
			String my_no2d = "";
			String car_no2d = "";
			String car_area = "";
			String my_area = "";
			String map_width = "";
			String map_height = "";
			if (respBean.getCar_pos_txt() != null) {
				car_pos_txt = respBean.getCar_pos_txt();
			}

			if (respBean.getMap_width() != null) {
				// Numeric sizes become strings by concatenation, for example 1024 becomes "1024".
				map_width = "" + respBean.getMap_width();
			}
			if (respBean.getMap_height() != null) {
				map_height = "" + respBean.getMap_height();
			}
			if (respBean.getMy_no2d() != null) {
				my_no2d = respBean.getMy_no2d();
			}

			if (respBean.getCar_no2d() != null) {
				car_no2d = respBean.getCar_no2d();
			}

			if (respBean.getCar_area() != null) {
				car_area = respBean.getCar_area();
				LogUtils.v("车的位置："+ car_area);
			}

			if (respBean.getMy_area() != null) {
				my_area = respBean.getMy_area();
				LogUtils.v("我的位置："+ my_area);
			}

			List<CouponBean> couponList = respBean.getCoupons(); // 优惠券

			ArrayList<CarFoundCouponBean> mcouponList = new ArrayList<CarFoundCouponBean>();
			// Each coupon is copied field by field into the parcelable type, and got is turned
			// into text by concatenation.
			if (couponList != null && couponList.size() > 0) {
				for (int i = 0; i < couponList.size(); i++) {
					CouponBean couponBean = couponList.get(i);
					CarFoundCouponBean mcoupon = new CarFoundCouponBean();
					mcoupon.setId(couponBean.getId());
					mcoupon.setTitle(couponBean.getTitle());
					mcoupon.setComments(couponBean.getComments());
					mcoupon.setStartDate(couponBean.getStartDate());
					mcoupon.setEndDate(couponBean.getEndDate());
					mcoupon.setCurrentNum(couponBean.getCurrentNum());
					mcoupon.setPic(couponBean.getPic());
					mcoupon.setGot(couponBean.getGot() + "");

					mcouponList.add(mcoupon);
				}

			}
			
			LogUtils.v("--foo：--"+ foo);
			
			// When foo is false, the bean carries only the car's location; my position, path and
			// my position text are passed as null.
			if(!foo){
				CarFoundBean carFoundBean = new CarFoundBean(map_url, null, point, null,
						car_pos_txt, null, map_width, map_height, mcouponList, car_no2d,
						my_no2d, car_area, my_area);
				Bundle build = new Bundle();
				build.putParcelable("my", carFoundBean);
				intent.putExtras(build);
				startActivity(intent);	
				// Zero animation resources make the switch instant, and finish() takes this page
				// off the back stack.
				overridePendingTransition(0, 0);
				finish();
				return;
			}
			// When my_pos is absent, a default-constructed point is used instead of null.
			CarFoundPoint mypoint = new CarFoundPoint();
			if (respBean.getMy_pos() != null) {
				PointBean my_pos = respBean.getMy_pos();
				mypoint.setPoint_x(my_pos.getX());
				mypoint.setPoint_y(my_pos.getY());
			}

			ArrayList<CarFoundPoint> mpathList = new ArrayList<CarFoundPoint>();
			if (respBean.getPath() != null) {
				List<PointBean> pathList = respBean.getPath();

				// Path points keep the order the server returned them in.
				for (int i = 0; i < pathList.size(); i++) {
					mpathList.add(new CarFoundPoint(pathList.get(i).getX(),
							pathList.get(i).getY()));
				}
			}
			
			// The full bean is stored under the same "my" key as in the car-only case, so
			// FindCarInf reads both cases the same way.
			CarFoundBean carFoundBean = new CarFoundBean(map_url, mypoint, point,
					mpathList, car_pos_txt, respBean.getMy_pos_txt(), map_width, map_height,
					mcouponList, car_no2d, my_no2d, car_area, my_area);
		    Bundle build=new Bundle();
		    build.putParcelable("my",carFoundBean);
		    LogUtils.v("车的位置11："+ carFoundBean.getCar_area());
	        intent.putExtras(build);
		    startActivity(intent);	
			overridePendingTransition(0, 0);
			finish();
			


		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

}
