/*
 * Shows the detail page for one charging station identified by the tsl_Id extra. onCreate gets the
 * shared BitmapUtils, sends a detail request carrying a safecode, and then sets up the header and
 * coordinates in initView. The request is handed a TeslaDetailCallback built with this activity;
 * initContentView fills the page from a TeslaRechargerInfo response. The header button opens
 * PanoramaActivity in tesla mode with the station's coordinates. The navigation button starts
 * Baidu turn-by-turn guidance from the current location to the station. The station's coordinates
 * arrive as string extras and are parsed wherever they are needed.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviPoint;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.data.Entrance;
import com.dratavik.parkingwelogic.bean.info.TeslaRechargerInfo;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.navigation.BNavigatorActivity;
import com.taltetec.parkingfs.ui.panorama.PanoramaActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.SpeechSynthesisUtils;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargingPileDetailActivity extends BaseActivity{
	@ViewInject(R.id.base_top_title_tv)
	private TextView base_top_title_tv;
	@ViewInject(R.id.base_top_right_tv)
	private TextView base_top_right_tv;
	@ViewInject(R.id.parkingdetailpage_layout_pb)
	ProgressBar parkingdetailpage_layout_pb;
	@ViewInject(R.id.no_tesla_icon_tips)
	TextView no_tesla_icon_tips;
	/** 停车场名称 */
	@ViewInject(R.id.parkingdetailpage_layout_name)
	private TextView parkingdetailpage_layout_name;
	/** 停车场剩余车位数 */
	@ViewInject(R.id.parkingdetailpage_layout_remain)
	private TextView parkingdetailpage_layout_remain;
	/**距离*/
	@ViewInject(R.id.parkingdetailpage_layout_distance)
	private TextView parkingdetailpage_layout_distance;
	@ViewInject(R.id.parkingdetailpage_distance_unit)
	private TextView parkingdetailpage_distance_unit;
	/**停车场价格 小时 */
	@ViewInject(R.id.parkingdetailpage_layout_price)
	private TextView parkingdetailpage_layout_price;
	/**停车场价格 元/小时 */
	@ViewInject(R.id.parkingdetailpage_layout_price1)
	private TextView parkingdetailpage_layout_price1;
	/** 停车场地址 */
	@ViewInject(R.id.parkingdetailpage_layout_addr)
	private TextView parkingdetailpage_layout_addr;
	/** 停车场信息 */
	@ViewInject(R.id.parkingdetailpage_layout_msg)
	private TextView parkingdetailpage_layout_msg;
	/** 停车场图片 */
	@ViewInject(R.id.parkingdetailpage_layout_photo)
	ImageView parkingdetailpage_layout_photo;
	/** 开始导航 */
	@ViewInject(R.id.parkingdetailpage_layout_nav)
	private TextView parkingdetailpage_layout_nav;
	/** 停车场名称 */
	private String name;
	/**
	 * Stays empty when the response has no image list, which leads initContentView to show the
	 * no-image tip instead of loading a picture.
	 */
	private String imgUrl = "";
	/** 入口信息 */
	ArrayList<Entrance> entrances;
	private LatLng end_gp;
	private LatLng start_gp;
	/**
	 * The destination for navigation, parsed in initView from the tsl_Lat and tsl_Lng string
	 * extras.
	 */
	double mLat;
	double mLng;

	/**
	 * The current position taken from MapPresenter in initView. It is the navigation start point
	 * and is also forwarded to the panorama screen.
	 */
	double locationLng;
	double locatonLat;
	String thumbImgUrl = "";
	String title = "";
	
	/**
	 * Assigned in onCreate before the detail request is sent; initContentView relies on it to load
	 * the station photo.
	 */
	BitmapUtils bitmapUtils = null;
	/**
	 * 调用tts 播放
	 */
	private void TtsPiles(String name, int pilesCount) {
		// Builds one sentence from the name and count; for name "A" and 4 piles it speaks
		// "A，价格：免费，充电桩4个。". The price is always spoken as free.
		SpeechSynthesisUtils.speak(this, name + "，价格：免费" + "，充电桩" + pilesCount+ "个。");
	}
	/**
	 * 获取详情
	 */
	private void getTeslaDataDetail() {
		String tid = getIntent().getStringExtra("tsl_Id");
		// The station id plus a fixed suffix is encoded by SafeCodeUtil, and the result is sent
		// alongside the plain id.
		String encodedata = tid + "SAFECODE_SALT";

		String safecode = SafeCodeUtil.encode(encodedata);
		ParkingListBean bean = new ParkingListBean();
		bean.setSafecode(safecode);
		bean.setTid(tid);

		// The response is handled by TeslaDetailCallback, which receives this activity.
		LogicManager.getInstance().sendWithHandler(LogicEnum.TesladeTail.setRequestData(bean),
				new TeslaDetailCallback(this, this));
	}
	
	
	final void initContentView(TeslaRechargerInfo teslaDetailRespBean) {
		TeslaRechargerInfo teslaDetailRespBean2 = new TeslaRechargerInfo();
		LogUtils.v("teslaDetailRespBean: " + teslaDetailRespBean);
		if (null != teslaDetailRespBean) {
			try {
				// An exception while reading the first entry of either image list is logged and
				// swallowed, so the text fields below are still filled. The thumbnail URL comes
				// from one list, the display URL from the compressed list.
				if (null != teslaDetailRespBean.gettImageInfoList()) {
					thumbImgUrl = teslaDetailRespBean.gettImageInfoList().get(0).getImageLink();
					imgUrl = teslaDetailRespBean.getComprImageList().get(0).getImageLink();

					LogUtils.v("imgUrl--： " + imgUrl);
				}
			} catch (Exception e) {
				LogUtils.e("获取详情数据异常!");
				e.printStackTrace();
			}
			
			String dsc = teslaDetailRespBean.getPriceDesc();
			if (dsc != "" && dsc != null) {
				parkingdetailpage_layout_msg.setText(dsc);
			}

			title = teslaDetailRespBean.getName();
			parkingdetailpage_layout_name.setText(title);

			// Only one nonzero total is shown. commonTotal 0 with superPlugTotal 3 shows "3"; if
			// both are zero or both nonzero, the field keeps its layout text.
			int commonTotal = teslaDetailRespBean.getCommonTotal();
			int superPlugTotal = teslaDetailRespBean.getSuperPlugTotal();
			if (commonTotal == 0 && superPlugTotal != 0) {
				parkingdetailpage_layout_remain.setText(superPlugTotal+ "");
			} else if (commonTotal != 0 && superPlugTotal == 0) {
				parkingdetailpage_layout_remain.setText(commonTotal+ "");
			}
			// Distance and its unit come from the caller's intent, not from the response, and are
			// shown only when both are present.
			String distance = getIntent().getStringExtra("tsl_Apart");
			String distance_unit = getIntent().getStringExtra("tsl_ApartUnit");
			if (distance != null && distance_unit != null) {
				parkingdetailpage_layout_distance.setText(distance);
				parkingdetailpage_distance_unit.setText(distance_unit);
			}

			// Price is compared with spaces removed. "免费" or "0" shows free. Anything else is
			// split at "元": for "1.5元/小时" the number "1.5" goes in the first view and "元/小时" in
			// the second. A price with no "元" is shown whole in the first view.
			if (teslaDetailRespBean.getPrice().replaceAll(" ", "").equals("")) {
				parkingdetailpage_layout_price1.setText("--元/小时");
			} else if(teslaDetailRespBean.getPrice().replaceAll(" ", "").equals("免费") 
					|| teslaDetailRespBean.getPrice().replaceAll(" ", "").equals("0")){
				parkingdetailpage_layout_price1.setText("免费");
			} else if (teslaDetailRespBean.getPrice().replaceAll(" ", "").indexOf("元") < 0) {
				parkingdetailpage_layout_price.setText(teslaDetailRespBean.getPrice().replaceAll(" ", ""));
			}else {
				parkingdetailpage_layout_price.setText(teslaDetailRespBean
						.getPrice()
						.replaceAll(" ", "")
						.substring(
								0,
								teslaDetailRespBean.getPrice()
										.replaceAll(" ", "").indexOf("元")));
				parkingdetailpage_layout_price1.setText(teslaDetailRespBean
						.getPrice()
						.replaceAll(" ", "")
						.substring(
								teslaDetailRespBean.getPrice()
										.replaceAll(" ", "").indexOf("元")));
			}
			parkingdetailpage_layout_addr.setText(teslaDetailRespBean.getAddress());
			// With no URL, the progress bar is hidden and the tip is shown. Otherwise the photo
			// loads as RGB_565 (2 bytes per pixel), capped at screen size, with the default
			// picture used while loading and on failure.
			if (imgUrl == null || (imgUrl.equals(""))) {  
				parkingdetailpage_layout_pb.setVisibility(View.GONE);
				no_tesla_icon_tips.setVisibility(View.VISIBLE);
			} else {
				BitmapDisplayConfig config = new BitmapDisplayConfig();
				config.setBitmapConfig(Bitmap.Config.RGB_565);
				config.setBitmapMaxSize(BitmapCommonUtils
						.getScreenSize(getApplicationContext()));
				Resources mResources = getApplicationContext().getResources();
				Drawable defaultd = mResources
						.getDrawable(R.drawable.parking_pic_default);
				config.setLoadingDrawable(defaultd);
				config.setLoadFailedDrawable(defaultd);
				ChargingPileImageCallback callback = new ChargingPileImageCallback(this);
				LogUtils.v("--imgUrl: " + imgUrl);
				bitmapUtils.display(parkingdetailpage_layout_photo, imgUrl, config, callback);
			}

		}
	}
	private void initView() {
		// getMyLocation gives longitude at index 0 and latitude at index 1; both are unboxed into
		// the double fields.
		Double[] latAndLngs = MapPresenter.getInstance().getMyLocation();
		locationLng = latAndLngs[0];
		locatonLat = latAndLngs[1];
		name = getIntent().getStringExtra("name");
		// Both extras must be present and numeric strings, or Double.parseDouble throws during
		// onCreate.
		mLat = Double.parseDouble(getIntent().getStringExtra("tsl_Lat"));
		mLng = Double.parseDouble(getIntent().getStringExtra("tsl_Lng"));

		base_top_title_tv.setText(R.string.chaarging_pile_detail);
		base_top_right_tv.setText(R.string.parking_entrance);
		base_top_right_tv.setTextColor(getResources().getColor(R.color.find_code));
		base_top_right_tv.setTextSize(18);
		base_top_right_tv.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@OnClick({ R.id.base_top_right_tv, R.id.parkingdetailpage_layout_nav})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.base_top_right_tv:
			// The coordinates are parsed again here and put as doubles, because PanoramaActivity
			// reads tsl_Lng and tsl_Lat with getDouble.
			double lng = Double.parseDouble(getIntent().getStringExtra("tsl_Lng"));
			double lat = Double.parseDouble(getIntent().getStringExtra("tsl_Lat"));
			LogUtils.v("经纬度：tsl_Lng"+lng+" tsl_Lat："+lat);
			Intent intent = new Intent();
			// tesla=true makes PanoramaActivity pick the charging pile title and read the tsl_
			// coordinate keys.
			intent.putExtra("tesla", true);
			intent.setClass(ChargingPileDetailActivity.this, PanoramaActivity.class);
			// The order is latitude then longitude; PanoramaActivity forwards this array unchanged
			// to its navigation screen.
			double[] nav_gp = new double[]{lat, lng};
			intent.putExtra("nav_gp", nav_gp);
			intent.putExtra("name", name);
			intent.putExtra("locatonLat", locatonLat);
			intent.putExtra("locationLng", locationLng);
			/** 向全景界面传递 经纬度*/
			intent.putExtra("tsl_Lng", lng);
			intent.putExtra("tsl_Lat", lat);
			startActivity(intent);
			break;
		case R.id.parkingdetailpage_layout_nav:
			startNaviMethod();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tesla_detail_page_layout);
		bitmapUtils = ImageLoader.getInstance(this).getBitmapUtils();
		getTeslaDataDetail();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Speech is paused in onPause and stopped here, so spoken detail does not continue after
		// the page goes away.
		SpeechSynthesisUtils.stop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SpeechSynthesisUtils.pause();
	}

	@SuppressWarnings("deprecation")
	protected void startNaviMethod() {
		boolean available = AppUpdateHelper.isNetworkAvailable(this);
		// Navigation needs a network connection; without one, only a toast is shown.
		if (!available) {
			ToastUtils.showToast(getResources().getString(R.string.no_network), this);
			return;
		}		
		start_gp = new LatLng(locatonLat, locationLng);
		end_gp = new LatLng(mLat, mLng);
		// 百度SDK导航
		if(start_gp != null && end_gp != null){
			List<BNaviPoint> points= new ArrayList<BNaviPoint>();
			// BNaviPoint takes longitude before latitude. Both points are marked as BD09LL, and
			// the list order is start at 0, end at 1.
			BNaviPoint bNaviPointStart = new BNaviPoint(start_gp.longitude, start_gp.latitude, "起点", BNaviPoint.CoordinateType.BD09LL);
			BNaviPoint bNaviPointEnd= new BNaviPoint(end_gp.longitude, end_gp.latitude, "终点", BNaviPoint.CoordinateType.BD09LL);
			points.add(0, bNaviPointStart);
			points.add(1, bNaviPointEnd);
			MapNaviManager.startNavigator(this, BNavigatorActivity.class, points);
		}
	}



}
