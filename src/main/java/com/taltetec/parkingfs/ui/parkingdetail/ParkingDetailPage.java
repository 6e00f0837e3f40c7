/*
 * Shows one parking lot's details from the ParkingDetail passed in the launching intent under
 * "parkDetail", then asks the server for extra data. onCreate sets the layout, gets the shared
 * BitmapUtils, sets the top bar, fills the fields in initFindCarBoot, which also sets detail, and
 * only then calls getChargeInfo, which reads detail's park id. Server replies come back through
 * callback objects built with this activity, and initData draws the charging section once
 * chargeInfo holds data. Clicks open navigation, the entrance map, the panorama, favourites and
 * error correction, passing on detail or coordinates.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviPoint;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.data.Entrance;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.dratavik.parkingwelogic.bean.info.ChargeInfo;
import com.dratavik.parkingwelogic.bean.request.CollectParkingRemoveBean;
import com.dratavik.parkingwelogic.bean.request.ParkErrorReportBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.errorcorrection.ErrorCorrection;
import com.taltetec.parkingfs.errorcorrection.SubmitErrorCorrectionInfo;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.navigation.BNavigatorActivity;
import com.taltetec.parkingfs.ui.panorama.PanoramaActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.SpeechSynthesisUtils;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.FullWidthConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车场详情
 */
public class ParkingDetailPage extends BaseActivity{

	/**
	 * Lot coordinates, copied from detail in initFindCarBoot.
	 */
	double mLat;
	double mLng;
	/**
	 * User position from MapPresenter. These stay 0.0 when no location is available.
	 */
	double locatonLat;
	double locationLng;
	private LatLng start_gp;
	private LatLng end_gp;
	/**
	 * Entrances of the lot. They are handed to EntranceMapActivity when the entrance row is
	 * clicked.
	 */
	ArrayList<Entrance> entrances;

	
	@ViewInject(R.id.parkingdetailpage_battery_price)
	private TextView   parkingdetailpage_battery_price;
	@ViewInject(R.id.parkingdetailpage_battery_price1)
	private TextView   parkingdetailpage_battery_price1;
	@ViewInject(R.id.parkingdetailpage_battery_fast)
	private TextView   parkingdetailpage_battery_fast;
	@ViewInject(R.id.parkingdetailpage_battery_slow)
	private TextView   parkingdetailpage_battery_slow;
	
	@ViewInject(R.id.parkingdetailpage_battery_isshow_price)
	private TextView  parkingdetailpage_battery_isshow_price;
	@ViewInject(R.id.parkingdetailpage_battery_isshow_fs)
	private TextView  parkingdetailpage_battery_isshow_fs;

	@ViewInject(R.id.parkingdetailpage_layout_addr)
	private TextView parkingdetailpage_layout_addr;
	@ViewInject(R.id.parkingdetailpage_layout_distance)
	private TextView parkingdetailpage_layout_distance;
	@ViewInject(R.id.parkingdetailpage_layout_price)
	private TextView parkingdetailpage_layout_price;
	@ViewInject(R.id.parkingdetailpage_layout_price1)
	private TextView parkingdetailpage_layout_price1;
	@ViewInject(R.id.parkingdetailpage_layout_name)
	private TextView parkingdetailpage_layout_name;
	@ViewInject(R.id.parkingdetail_type_pay)
	private ImageView parkingdetail_type_pay;
	@ViewInject(R.id.parkingdetailpage_layout_nav)
	private TextView parkingdetailpage_layout_nav;
	@ViewInject(R.id.parkingdetailpage_distance_unit)
	private TextView parkingdetailpage_distance_unit;

	@ViewInject(R.id.parkingdetailpage_layout_total)
	private TextView parkingdetailpage_layout_total;
	@ViewInject(R.id.parkingdetailpage_layout_remain)
	TextView parkingdetailpage_layout_remain;
	
	@ViewInject(R.id.parkingdetailpage_layout_msg)
	private TextView parkingdetailpage_layout_msg;
	@ViewInject(R.id.parkingdetailpage_layout_collect)
	CheckBox parkingdetailpage_layout_collect;
	@ViewInject(R.id.parkingdetailpage_layout_photo)
	ImageView parkingdetailpage_layout_photo;
	@ViewInject(R.id.no_parking_icon_tips)
	ImageView no_parking_icon_tips;
	@ViewInject(R.id.parkingdetailpage_layout_pb)
	ProgressBar parkingdetailpage_layout_pb;
	
	@ViewInject(R.id.base_top_title_tv)private TextView base_top_title_tv;
	@ViewInject(R.id.base_top_right_iv)private ImageView base_top_right_iv;
	@ViewInject(R.id.base_top_right_tv)private TextView base_top_right_tv;	
	/**
	 * First set to the lot photo, then replaced by the compressed picture URL, which is the one
	 * displayed.
	 */
	String imgUrl = "";
	private String isIndoor = "0";
	BitmapUtils bitmapUtils = null;
	/**
	 * Null until initFindCarBoot reads the intent extra. Every request and click handler
	 * dereferences it.
	 */
	ParkingDetail detail = null;
	/**
	 * While this is null, initData leaves the charging fields as they are.
	 */
	ChargeInfo chargeInfo = null;
	/**
	 * The numeric part of the price before "元". It is filled only when speech output is enabled.
	 */
	private String price = null;
	String title = "";

	
	/**
	 * 获取充电费
	 */
	private void getChargeInfo() {
		ParkErrorReportBean parkErrorReportBean = new ParkErrorReportBean();
		parkErrorReportBean.setParkId(detail.getParkId());
		String parkId = detail.getParkId();
		// The safecode is the park id plus a fixed suffix, encoded by SafeCodeUtil.
		parkErrorReportBean.setSafecode(SafeCodeUtil.encode(parkId + "<CHARGE_INFO_SALT>"));
		// The reply is delivered to ChargeInfoCallback, not returned here.
		LogicListenerRegistry.register(LogicEnum.GetChargeInfo.setRequestData(parkErrorReportBean), 
				new ChargeInfoCallback(this));
	}
	
	/**
	 * 获取充电费参数
	 */
	final void initData(){
		if(chargeInfo!=null){
			// 充电费
			parkingdetailpage_battery_isshow_price.setText("充电费：");
			parkingdetailpage_battery_price.setText(chargeInfo.getPrice());
			parkingdetailpage_battery_price1.setText(chargeInfo.getPriceunit());
			parkingdetailpage_battery_price.setVisibility(View.VISIBLE);
			parkingdetailpage_battery_price1.setVisibility(View.VISIBLE);
			// 快充慢充
			parkingdetailpage_battery_isshow_fs.setText("快充/慢充：");
			parkingdetailpage_battery_fast.setText(chargeInfo.getFastChargeNum());
			// The slow count is prefixed with "/" so that the two fields read together as, for
			// example, "4/6".
			parkingdetailpage_battery_slow.setText("/" + chargeInfo.getSlowChargeNum());
			parkingdetailpage_battery_fast.setVisibility(View.VISIBLE);
			parkingdetailpage_battery_slow.setVisibility(View.VISIBLE);

		}
	}

	
	/**
	 * 播报帮助
	 * @param name
	 * @param price
	 * @param total
	 * @param remain
	 * @param price_unit
	 */
	private void TtsPark(String name, String price, String total, String remain, String price_unit) {
		String msg = "";
		// The free case leaves out the unit. With name "A", price "5", unit "元/小时", total "100"
		// and remain "20", the text is "A，价格：5元/小时，总车位100个，剩余20个。"
		if("免费".equals(price))
			msg = name+"，价格：免费，总车位"+total+"个，剩余"+remain+"个。";
		else
			msg = name+"，价格："+price+price_unit+"，总车位"+total+"个，剩余"+remain+"个。";
		SpeechSynthesisUtils.speak(this,msg);
	}

	/*
	 * 个人中心收藏
	 */
	
	private void addCollectPark(String parkId){
		CollectParkingRemoveBean bean=new CollectParkingRemoveBean();
		bean.setBase();
		bean.setParkId(parkId);
		// The server's answer goes to CollectCallback.
		LogicListenerRegistry.register(LogicEnum.AddParkFavorites.setRequestData(bean),new CollectCallback(this));
	}
	/*
	 * 个人中心取消收藏
	 */
	private void removeCollectPark(String parkId){
		CollectParkingRemoveBean bean = new CollectParkingRemoveBean();
		bean.setBase();
		bean.setParkId(parkId);
		// The server's answer goes to CancelCollectCallback.
		LogicListenerRegistry.register(LogicEnum.removeParkFavorites.setRequestData(bean),new CancelCollectCallback(this));
	}
	
	private void initFindCarBoot(){
		Double[] loc = MapPresenter.getInstance().getMyLocation();
		if(loc!= null){
			// Index 0 of the location array is read as longitude and index 1 as latitude.
			locationLng = loc[0].doubleValue();
			locatonLat = loc[1].doubleValue();
		}
		// The launching intent must carry a ParkingDetail under "parkDetail", because the code
		// below dereferences it without a check.
		detail = (ParkingDetail) getIntent().getSerializableExtra("parkDetail");
		mLng = detail.getLng();
		mLat = detail.getLat();
		entrances = detail.getAllentrance();
		// The entrance row is made visible only when there is at least one entrance.
		if (entrances != null && entrances.size() > 0) {
			findViewById(R.id.parkingdetailpage_layout_entrance).setVisibility(View.VISIBLE);
		}
		imgUrl = detail.getPhoto();
		isIndoor = detail.getIsIndoor();
		// Distance is shown only when both the value and its unit are present.
		if (detail.getApart()!=null && detail.getApartUnit()!=null) {
			parkingdetailpage_layout_distance.setText(detail.getApart());
			parkingdetailpage_distance_unit.setText(detail.getApartUnit());
		}
		
		this.title = detail.getName();//标题
		parkingdetailpage_layout_name.setText(title);
		String price = detail.getPrice();
		String price_unit = detail.getPrice_unit();
		// Free when the price is exactly "0", or when the unit with spaces removed is "免费". For
		// example, a price of "0" shows "免费" and leaves the unit field untouched.
		boolean isTest = (!TextUtils.isEmpty(price) && price.equals("0")) || (!TextUtils.isEmpty(price_unit) && price_unit.replaceAll(" ", "").equals("免费"));
		if(isTest){
			parkingdetailpage_layout_price.setText("免费");
		}else{
			parkingdetailpage_layout_price.setText(price.replaceAll(" ", ""));
			parkingdetailpage_layout_price1.setText(price_unit.replaceAll(" ", ""));
			}
		
		parkingdetailpage_layout_total.setText(detail.getTotal());
		parkingdetailpage_layout_remain.setText(detail.getRemain());
		
		// The "fsPark" extra shows the pay icon and fetches the live count of remaining spaces.
		boolean flag = getIntent().getBooleanExtra("fsPark", false);
		if(flag){
			parkingdetail_type_pay.setVisibility(View.VISIBLE);
			getLeftNums();
		}
		parkingdetailpage_layout_addr.setText(detail.getAddr());

		SharedPreferences prefs = PrefsUtils.getPrefs(PrefsFile.INIT);
		// Speech is on by default when the preference has never been written.
		boolean status = prefs.getBoolean("tts_status", true);
		if (status) {
			String price1 = detail.getPrice();
		    if(!TextUtils.isEmpty(price1)){ //0.5元/半小时
		    	
			if("免费".equals(price1)){
				this.price = "免费";
			}else{
				int index = price1.indexOf("元");
				// For "0.5元/半小时", index is 3 and price becomes "0.5". If "元" is missing or comes
				// first, price keeps its previous value.
				if(index>0){
					this.price = price1.substring(0,index);
				}
			}
			String price_unit1 = "";
			if("免费".equals(price1)){
				price_unit1 = "免费";
			}else{
				LogUtils.v("详细价格："+price1);
				// Takes the text after the first "/", or the whole string when there is none,
				// because indexOf returns -1. For example, "5元/2小时" gives "2小时", the else branch
				// trims it to "2", and transitionPriceMark maps that to "元每两小时".
				price_unit1 = price1.substring(price1.indexOf("/")+1, price1.length());
				if("小时".equals(price_unit1)){
					price_unit1 = "1";
				}else if("次".equals(price_unit1)){
					price_unit1 = "次";
				}else if("天".equals(price_unit1)){
					price_unit1 = "天";
				}else{
					int index = price_unit1.indexOf("小");
					if(index>0){
						price_unit1 = price_unit1.substring(0,index);
					}
				}
			}
			// Maps the unit code to its spoken form.
			transitionPriceMark(price_unit1);
		    }
		}
		
		String detail_remark = detail.getDetail_remark();
		// The remark must not be null. Full-width characters are converted to half-width before
		// display.
		if(!detail_remark.equals("")){
			parkingdetailpage_layout_msg.setText(FullWidthConverter.toHalfWidth(detail_remark));
		}else{
			parkingdetailpage_layout_msg.setText("暂时没有描述信息");
		}
		imgUrl = detail.getCompr_pictrue();
		LogUtils.v("imgUrl--： "+imgUrl);
		if ((imgUrl!=null&&(!imgUrl.equals("")))) {
    	    BitmapDisplayConfig config = new BitmapDisplayConfig();
    		// RGB_565 uses 2 bytes per pixel instead of the 4 that ARGB_8888 uses, and the decoded
    		// size is capped at the screen size.
    		config.setBitmapConfig(Bitmap.Config.RGB_565);
    		config.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(getApplicationContext()));
    		Drawable defaultDrawable = getApplicationContext().getResources().getDrawable(R.drawable.parking_pic_default);
    		// The same placeholder is shown while loading and after a failure.
    		config.setLoadingDrawable(defaultDrawable);
    		config.setLoadFailedDrawable(defaultDrawable);
			ParkingImageCallback imageCallback = new ParkingImageCallback(this);
			LogUtils.v("--imgUrl: "+imgUrl);
			// ParkingImageCallback receives the result of the load.
			bitmapUtils.display(parkingdetailpage_layout_photo, imgUrl, config,imageCallback);
		} else {
			// With no URL, the spinner is hidden and the no-photo tip is shown.
			parkingdetailpage_layout_pb.setVisibility(View.GONE);
			no_parking_icon_tips.setVisibility(View.VISIBLE);
		}
	}
	
	private String transitionPriceMark(String code){
		// The default applies to code "1" and to any code not matched below.
		String mark = "元每小时";
		if("2".equals(code)){
			mark = "元每两小时";
		}else if("3".equals(code)){
			mark = "元每三小时";
		}else if("次".equals(code)){
			mark = "元每次";
		}else if("天".equals(code)){
			mark = "元每天";
		}
		return mark;
	}
	
	/**
	 * 获取剩余车位个数
	 */
	private void getLeftNums() {
		RequestParams params = new RequestParams();
		// sysType is taken from ParkingConstants.retryCount as it stands.
		String sysType = ParkingConstants.retryCount+"";
		params.addQueryStringParameter("sysType", sysType);
		String appVer = PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "");
		params.addQueryStringParameter("appVer", appVer);
		// The safecode covers sysType plus the stored version name, which is empty when the
		// preference is unset, plus a fixed suffix.
		String safeCode = sysType+appVer+"<LEFT_NUMS_SALT>";
		safeCode = SafeCodeUtil.encode(safeCode);
		params.addQueryStringParameter("safecode", safeCode);
		params.addQueryStringParameter("parkId", detail.getParkId());
		// A POST to the base URL from PathAddress. The reply is handled by RemainNumCallback.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, 
				PathAddress.getUrlPath() + "/app/zhpark/getLeftNums", 
				params, new RemainNumCallback(this));
	}
	
	@OnClick({2131165427, 2131165782, 2131165792, 2131165790, 2131165428, 2131165794})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.parkingdetailpage_layout_nav:
			startNaviMethod();
			break;
		// Opens the introduction page and closes this one.
		case R.id.find_car_boot:
			Intent intent = new Intent(this,FindCarIntroducePage.class);
			startActivity(intent);
			finish();
			break;
		case R.id.parking_detail_correction_tv:
			toSubmitErrorCorrectionInfo();
			break;
		case R.id.parkingdetailpage_layout_entrance:
			// The map page gets both the entrance list and the full detail.
			Intent entranceIntent = new Intent(this, EntranceMapActivity.class);
			entranceIntent.putParcelableArrayListExtra("allentrance", entrances);
			entranceIntent.putExtra("parkDetail", detail);
			startActivity(entranceIntent);
			break;

		case R.id.parkingdetailpage_layout_collect:
			// A CheckBox has already toggled before onClick runs, so checked means the user just
			// added the lot.
			if(parkingdetailpage_layout_collect.isChecked()){
				addCollectPark(detail.getParkId());
			}else{
				removeCollectPark(detail.getParkId());
			}
			break;

		
			
		// The top-right text, labelled as the entrance in initView, opens PanoramaActivity with
		// the user's and the lot's coordinates. nav_gp is ordered latitude, then longitude.
		case R.id.base_top_right_tv:
			Bundle args = new Bundle();
			Intent intent1 = new Intent();
			String title = detail.getName();
			intent1.setClass(this, PanoramaActivity.class);
			args.putDouble("locatonLat", locatonLat);
			args.putDouble("locationLng", locationLng);
			args.putDouble("Lng", mLng);
			args.putDouble("Lat", mLat);
			args.putString("name", title);
			args.putDoubleArray("nav_gp", new double[]{mLat,mLng});
			intent1.putExtras(args);
			startActivity(intent1);
			break;
		}
	}
	
	private void initView(){
		base_top_title_tv.setText(R.string.parking_detail);
		base_top_right_tv.setText(R.string.parking_entrance);
		base_top_right_tv.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_details);
		// This must come before initFindCarBoot, which displays the photo through bitmapUtils.
		bitmapUtils = ImageLoader.getInstance(this).getBitmapUtils();
		initView();
		initFindCarBoot();
		// This runs after initFindCarBoot because it needs detail's park id.
		getChargeInfo();
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any speech still playing when the page is destroyed.
		SpeechSynthesisUtils.stop();
	}

	protected void startNaviMethod() {
		// With no network, a toast is shown and navigation is not started.
		if(!AppUpdateHelper.isNetworkAvailable(this)){
			ToastUtils.showToast(getResources().getString(R.string.no_network),this);
			return;
		}
		
		// Both points are freshly built, so the null check always passes; the lot coordinates are
		// passed as BD09LL degrees.
		start_gp = new LatLng(locatonLat, locationLng);
		end_gp=new LatLng(mLat, mLng);
		if (start_gp != null && end_gp != null) {
			List<BNaviPoint> list = new ArrayList<BNaviPoint>();
			// BNaviPoint takes longitude before latitude.
			BNaviPoint startPoint = new BNaviPoint(start_gp.longitude, start_gp.latitude, "起点", BNaviPoint.CoordinateType.BD09LL);
			BNaviPoint endPoint = new BNaviPoint(end_gp.longitude,end_gp.latitude, "终点",BNaviPoint.CoordinateType.BD09LL);
			// The navigator receives the start point at index 0 and the destination at index 1.
			list.add(0, startPoint);
			list.add(1, endPoint);
			MapNaviManager.startNavigator(this,BNavigatorActivity.class, list);
		}
	}
	
	/**
	 * 跳转到纠错提示页面
	 */
	private void toErrorCorrectionPage(){
		Intent intent = new Intent(this , ErrorCorrection.class);
		intent.putExtra("parkDetail", detail);
		startActivity(intent);
	}
	
	/**
	 * 提交纠错信息
	 */
	private void toSubmitErrorCorrectionInfo(){
		Intent intent = new Intent(this , SubmitErrorCorrectionInfo.class);
		intent.putExtra("parkDetail", detail);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses speech while the page is not in the foreground.
		SpeechSynthesisUtils.pause();
	}
	
}
