/*
 * Shows a street-level panorama for a coordinate passed in through the intent, labels it with the
 * street name from a reverse geocode, and forwards the caller's route extras to a text navigation
 * screen. onCreate runs initView, then setPano, then search. initView reads the entry-mode flags
 * and the name. setPano uses those flags to pick which extras fill the shared lat/lon fields.
 * search() then reverse-geocodes those same fields, so it must run after setPano. The geocoder and
 * the panorama view are released in onDestroy.
 */
package com.taltetec.parkingfs.ui.panorama;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.navigation.NaviTextActivity;

/**
 * 全景View程序入口
 * 
 */
public class PanoramaActivity extends BaseActivity implements PanoramaViewListener, OnGetGeoCoderResultListener{

	@ViewInject(R.id.base_top_title_tv)
	private TextView base_top_title_tv;
	@ViewInject(R.id.base_top_right_tv)
	private TextView base_top_right_tv;
	/** 全景View */
	private PanoramaView mPanoramaView = null;
	
	/** 全景位置的经纬度 */
	double lat;
	/**
	 * lat and lon default to 0.0 when the expected extra is missing; setPano fills both and
	 * search() reuses them for the geocode query.
	 */
	double lon;
	
	private ProgressDialog mProgressDialog;
	private TextView panorama_name;
	GeoCoder mSearch = null;
	BMapManager mBMapManager = null;
	private String street;
	/**
	 * Read in initView. It selects the header title and which coordinate keys setPano reads, and
	 * it is forwarded to NaviTextActivity.
	 */
	private boolean roadside = false; 
	private String name;
	/**
	 * The navigation fields are filled only when the header button is pressed; they are copied
	 * from the incoming intent and passed on unchanged.
	 */
	private double[] nav_gp;
	private double locatonLat;
	private double  locationLng;
	
	
	
	private void initDialog() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("跳转中……");
		mProgressDialog.setCancelable(true);
	}

	
	private void initView() {
		Intent intent = getIntent();
		// Tesla mode takes priority over roadside: tesla=true with roadside=true still shows the
		// charging pile title.
		boolean isTesla = intent.getBooleanExtra("tesla", false);
		roadside = intent.getBooleanExtra("roadside", false);
		name = intent.getStringExtra("name");
		if(isTesla){
			base_top_title_tv.setText(R.string.chaarging_pile_panorama);
		}else{
			if(roadside){
				base_top_title_tv.setText(R.string.roadside_panorama);
			}else{
				base_top_title_tv.setText(R.string.parking_panorama);
			}
		}
		base_top_right_tv.setText(R.string.parking_line);
		base_top_right_tv.setVisibility(View.VISIBLE);
		mPanoramaView = (PanoramaView) findViewById(R.id.panorama_view);
		panorama_name = (TextView) findViewById(R.id.panorama_name);
	}
	
	/**
	 * Creates the geocoder and registers this activity as its listener before querying the current
	 * lat/lon; the result arrives in onGetReverseGeoCodeResult.
	 */
	private void search(){
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		search(lat, lon);
	}
	
	private void search(double la, double lo){
		LatLng lng = new LatLng(la, lo);
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lng));
	}

	/**
	 * 设置全景
	 */
	private void setPano() {
		mPanoramaView.setShowTopoLink(true);
		mPanoramaView.setPanoramaViewListener(this);
		
		// The stored width, 0 if never saved, is only logged; the image level is fixed at middle
		// whatever the width is.
		int width = PrefsUtils.getPrefs(PrefsFile.INIT).getInt("width", 0);
		LogUtils.v("屏幕宽度："+width);
		mPanoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
		Bundle bundle = getIntent().getExtras();
		// Tesla coordinates are read with Bundle.getDouble under the tsl_ keys, which
		// ChargingPileDetailActivity puts as doubles; a missing key yields 0.0.
		Boolean isTesla = bundle.getBoolean("tesla", false);
		
		Intent intent = getIntent();
		if(isTesla){
			 lon = bundle.getDouble("tsl_Lng");
			 lat = bundle.getDouble("tsl_Lat");
		}else{
			if(roadside){
				 lon = intent.getDoubleExtra("desLng", 0.0);
				 lat = intent.getDoubleExtra("desLat", 0.0);
			}else{
				 lon = intent.getDoubleExtra("Lng", 0.0);
				 lat = intent.getDoubleExtra("Lat", 0.0);
			}
		}
		// setPanorama takes longitude first, then latitude.
		mPanoramaView.setPanorama(lon, lat);
	}

	@OnClick({R.id.base_top_right_tv})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_right_tv:
			startNaviMethod();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化全景画面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_panorama_main);

		// 初始化组件
		initView();
		initDialog();
		// 设置全景参数
		setPano();
		search();
	}

	/**
	 * 界面销毁时，注意panoview的destroy操作
	 */
	@Override
	protected void onDestroy() {
		LogUtils.v("onDestroy----mPanoramaView："+mPanoramaView);
		// mSearch is null if onCreate never reached search().
		if (mSearch != null) {
			mSearch.destroy();
		}
		if (mPanoramaView != null) {
			// An exception from the panorama view's destroy is only printed, so super.onDestroy
			// still runs.
			try {
				mPanoramaView.destroy();
				mPanoramaView = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	} 

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}


	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed result falls back to a fixed label. Every branch uses the same styling:
		// near-black background at alpha 200, near-white text, size 22.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			panorama_name.setText("百度全景");
			panorama_name.setBackgroundColor(Color.argb(200, 5, 5, 5));
			panorama_name.setTextColor(Color.argb(255, 250, 250, 250));
			panorama_name.setTextSize(22);
			return;
		}
		street = result.getAddressDetail().street;
		LogUtils.v("街道名称："+street);
		if (!"".equals(street)) {  
			panorama_name.setText(street);
			panorama_name.setBackgroundColor(Color.argb(200, 5, 5, 5));
			panorama_name.setTextColor(Color.argb(255, 250, 250, 250));
			panorama_name.setTextSize(22);
		} else {
			panorama_name.setText("百度全景");
			panorama_name.setBackgroundColor(Color.argb(200, 5, 5, 5));
			panorama_name.setTextColor(Color.argb(255, 250, 250, 250));
			panorama_name.setTextSize(22);
		}
		
	}


	/**
	 * 全景view加载回调
	 */
	@Override
	public void onLoadPanoramaBegin() {
		LogUtils.v("开始加载!");
	}

	@Override
	public void onLoadPanoramaEnd(String info) {
		LogUtils.v("加载成功!");
	}

	@Override
	public void onLoadPanoramaError(String info) {
		LogUtils.v("加载错误!");
	}


	@Override
	protected void onPause() {
		super.onPause();
		LogUtils.v("onPause----mPanoramaView："+mPanoramaView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.v("onResume----mPanoramaView："+mPanoramaView);
	}
	
	protected void startNaviMethod() {
		Intent lineIntent = new Intent(this, NaviTextActivity.class);
		Boolean isTesla = getIntent().getBooleanExtra("tesla", false);
		// The log indexes [0] and [1], so nav_gp must hold at least two values;
		// ChargingPileDetailActivity builds it as {lat, lng}.
		nav_gp = getIntent().getDoubleArrayExtra("nav_gp");
		// The key spellings "locatonLat" and "locationLng" must match exactly what the caller put
		// in the intent.
		locatonLat = getIntent().getDoubleExtra("locatonLat", 0.0);
		locationLng = getIntent().getDoubleExtra("locationLng", 0.0);

		LogUtils.v("路线导航nav_gp[0]："+nav_gp[0]+"--"+nav_gp[1]);
	
		lineIntent.putExtra("tesla", isTesla);
		lineIntent.putExtra("roadside", roadside);
		lineIntent.putExtra("locatonLat", locatonLat);
		lineIntent.putExtra("locationLng", locationLng);
		lineIntent.putExtra("name", name);
		lineIntent.putExtra("nav_gp", nav_gp);
		startActivity(lineIntent);
	}
}
