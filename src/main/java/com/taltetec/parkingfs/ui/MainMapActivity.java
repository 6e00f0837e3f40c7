/*
 * Hosts the app's two-page home screen: a map page and a payment page in a non-swipeable pager,
 * switched by a radio group. onCreate builds the views in a fixed order and asks for banner menus
 * once the pager is attached. Every onResume reruns data loading (update check, red-packet
 * request, rental cities), re-arms the shake detector, may offer a GPS prompt, and restores the
 * selected tab. Server replies, the shake detector and the search broadcast all feed back into the
 * shared MapFragment, so it must exist before any of them fire.
 */
package com.taltetec.parkingfs.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.OfflineMapCityTable;
import com.dratavik.parkingwelogic.bean.info.MenuInfo;
import com.dratavik.parkingwelogic.bean.request.AuxiliaryFuncBean;
import com.dratavik.parkingwelogic.bean.request.MenusListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.message.MessageCountManager;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.fragment.MapFragment;
import com.taltetec.parkingfs.ui.fragment.PayCarFSFragment;
import com.taltetec.parkingfs.ui.vehiclemanagement.VehicleManagement;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.RentAreaLoader;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ShakeDetector;
import com.taltetec.parkingfs.util.SpeechSynthesisUtils;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainMapActivity extends BaseFragmentActivity {

	private MapFragment mapFragment = null;
	private UtilDialog dialogUtilupdate;
	private UtilDialog dialogUtilgps;
	private FrameLayout homeRoot;
	private BitmapUtils bitmapUtils;
    /**
     * Page index last chosen: 0 selects the map tab on resume, any other value selects page 1.
     */
    private int cmd;
	private boolean isLogin;
	ShakeDetector mShakeListener = null;
	/**
	 * Holds the one-time "relogin" flag read by reLogin().
	 */
	private boolean reLogin =false;
	/**
	 * Starts true and is cleared by showOpenGps(), so the GPS prompt is offered at most once per
	 * activity instance.
	 */
	private boolean gpscanshow = true;//gps开关是否弹出
	private CustomRadioGroup mainRadioGroup;
    RadioButton RBMap;
    private RadioButton RBCat;
    RadioButton RBUseInfo;
	CustomViewPager mPager;
	int mCurrentFragment;
	/**
	 * Set by the first back press; a second press while it is still true exits the app.
	 */
	boolean canExit = false;
	/**
	 * System type sent in the red-packet request and mixed into its safe code.
	 */
	private final int SysType=2;
	private List<MenuInfo> allNewMenu;
	private String isBiz = "";
	private String totalPoint = "0";
	
	PWApp app;

	public MainMapActivity() {
		
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Cases 3 and 4 come from isShowCloseDevice(); case 3 relies on isLogin having been
			// refreshed there just before the message was sent.
			switch (msg.what) {
			case 1:
				break;
			case 2:
				break;
			
			case 3:
				if(isLogin){
					setShowCloseDevice(true);
				}
				else{
					setShowCloseDevice(false);
				}
				break;
			case 4:
				setShowCloseDevice(false);
				break;
			
			}
		};
	};
	boolean closeLeft = true;
	

	/**
	 * 2s后退出程序
	 */
	private final static int EXIT_DURATION_MILLS = 2000;

	
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = PWApp.getInstance();
		setContentView(R.layout.main_tab);
		
		
		// initViewPager() must run before initRadioGroup(), because it looks up mainRadioGroup,
		// and initCurentItem() needs the pager it creates.
		registerUIReceiver();
		hideTopView();
		initHomeFrame();
		initViewPager();
		initRadioGroup();
		initCurentItem(0);
		// Asked once the pager is attached, so that the map page is there for the reply.
		mPager.post(new Runnable() {
			@Override
			public void run() {
				getMenus();
			}
		});
	}

	// 首页菜单，图片显示在地图页的广告栏
	private void getMenus() {
		MenusListBean menusListBean = new MenusListBean();
		menusListBean.setBase();
		LogicListenerRegistry.register(LogicEnum.MenusList.setRequestData(menusListBean), new MenusListCallback(this));
	}

	/**
	 * Called from the menu reply; mapFragment is non-null only after initViewPager() has run in
	 * onCreate.
	 */
	final void showMenus(List<MenuInfo> menus) {
		allNewMenu = menus;
		mapFragment.addBanner(allNewMenu);
	}

	private void initHomeFrame() {
		homeRoot = (FrameLayout) findViewById(R.id.home_root);
	}

	/**
	 * Swiping is turned off here, so pages change only through the radio group or code.
	 */
	private void initCurentItem(int page) {
		mPager.setCurrentItem(page, false);
		mCurrentFragment = page;
		app.setForeground(true);
		mPager.setCanScroll(false);
	}
	private void initViewPager() {
		mPager = (CustomViewPager) findViewById(R.id.tabmain_viewPager);
		mainRadioGroup = (CustomRadioGroup) findViewById(R.id.main_tab_group);
		// Page order fixes the indices used elsewhere: map at 0, payment at 1. An offscreen limit
		// of 2 keeps both fragments alive.
		ArrayList<Fragment> listFragment = new ArrayList<>();
		mapFragment = new MapFragment();
		listFragment.add(mapFragment);
		listFragment.add(new PayCarFSFragment());
		
	
		mPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), listFragment));
		mPager.setCurrentItem(0, false);
		mPager.setOffscreenPageLimit(2);
		mPager.setPrepareNumber(2);
		mPager.setOnPageChangeListener(new MainPageListener(this));

	}

	private void initRadioGroup() {
		RBMap = (RadioButton) mainRadioGroup.findViewById(R.id.map);
		RBCat = (RadioButton) mainRadioGroup.findViewById(R.id.cat);
		RBUseInfo = (RadioButton) mainRadioGroup.findViewById(R.id.userinfo);
		mainRadioGroup.setOnCheckedChangeListener(new MainRadioListener(this));
	}
	
	
	/**
	 * Called from every onResume, so the update check, red-packet request and city load repeat on
	 * each return. The shake detector is created only the first time.
	 */
	protected void initData() {
		AppUpdateHelper.checkUpdate(this);
		reLogin();
		showRedPacket();
		if (mShakeListener == null) {
			mShakeListener = new ShakeDetector(this);
		}
		getAllRentCity();
		
	}
	private void getAllRentCity() {
		RentAreaLoader.getInstance().loadCities(this, new CityListCallback(this));
	}
	
	/**
	 * The "relogin" flag defaults to false, so the first run clears the stored login state and
	 * sets the flag; every later run leaves the login alone.
	 */
	private void reLogin() {
		reLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("relogin", false);
		if(!reLogin){
			SettingsStore.putInit("isLogin",false);//登录状态
			SettingsStore.putInit("relogin", true);
		}
	}
	// 是否显示关闭设备
	final void isShowCloseDevice(boolean isarg){
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if(SettingsStore.getBooleanSetting("show_close_device", true)){
			handler.sendEmptyMessage(3);
		}else{
			handler.sendEmptyMessage(4);
		}
	}
	// 显示有没有红包
	final void isShowRedPaper(boolean isarg){
		if (isarg) {
			if (SettingsStore.getBooleanSetting("show_red_pager", false)) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);
			}
		}
	}
	
	/**
	 * The safe code encodes the system type, version name and a fixed suffix joined as one string.
	 * For version "3.1" the input starts "23.1". A missing version or user id is sent as an empty
	 * string.
	 */
	private void showRedPacket(){
		String versionid = PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "");
		AuxiliaryFuncBean auxiliaryFuncBean =new AuxiliaryFuncBean();
		auxiliaryFuncBean.setSysType(SysType);
		auxiliaryFuncBean.setAppVer(versionid);
		auxiliaryFuncBean.setSafecode(SafeCodeUtil.encode(SysType+""+versionid+"SAFECODE_SALT_PLACEHOLDER"));
		auxiliaryFuncBean.setUserId(PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		LogUtils.i("-------ddddddd----"+PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		LogicListenerRegistry.register(LogicEnum.AuxiliaryFunc.setRequestData(auxiliaryFuncBean), new AuxiliaryFuncCallback(this));
	}
	
	public void saveOfflineMapCities(Context context) {
		// Replaces any stored offline cities with the full all_city resource list, one row per
		// name; onResume calls this only on first start.
		String[] allCities = context.getResources().getStringArray(R.array.all_city);
		if (allCities == null) {
			return;
		}
		SettingsStore.clearOfflineCities();
		for (int i = 0; i < allCities.length; i++) {
			OfflineMapCityTable cityTable = new OfflineMapCityTable();
			cityTable.setCityName(allCities[i]);
			SettingsStore.saveOfflineCity(cityTable);
		}
	}

	final void switch_on() {
		mapFragment.showGetRedPacketButton(true);
	}
	final void switch_off() {
		mapFragment.showGetRedPacketButton(false);
	}
	final void setShowCloseDevice(boolean isShow){
		mapFragment.setShowCloseDevice(isShow);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here so that the double-press exit logic runs; other keys go to
		// the default handling.
		boolean isdown;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			backPressEvent();
			isdown = true;
		} else {
			isdown = super.onKeyDown(keyCode, event);
		}
		return isdown;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void backPressEvent() {
		// The first press sets canExit, shows a hint and schedules ExitResetTask 2000 ms later; a
		// second press while canExit is true finishes the activity and exits the app.
		if (canExit) {
			finish();
			PWApp.exitApp();
		} else {
			canExit = true;
			ToastUtils.showToast("再按一次退出程序", this);
			Timer exitTimer = new Timer();
			exitTimer.schedule(new ExitResetTask(this), EXIT_DURATION_MILLS);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets a one-shot "cmdMap" flag whenever it is found set.
		if(PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("cmdMap", false)){
			PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("cmdMap", false).commit();
		}
		initData();
		initShakeListener();
		MessageCountManager.getInstance().requestCount();
		// Runs once per install: on the first resume it stores the offline-map tip and city list,
		// then marks "firstStart".
		if(!PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("firstStart", false)){
			PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("firstStart", true).commit();
			SettingsStore.setOfflineMapTip(true);
			saveOfflineMapCities(this);
		}
		if(gpscanshow){
			// Because && binds tighter than ||, this reads as "no dialog yet, or the existing one
			// is not showing".
			if(dialogUtilgps == null || dialogUtilgps != null && !dialogUtilgps.isShowing()){
				showOpenGps();
			}
		}
		intentResult();
	}
	private void initShakeListener(){
		// mShakeListener was created by initData() just above, and its registration is undone in
		// onPause.
		mShakeListener.setShakeListener(new MainMapShakeCallback(this));
		mShakeListener.registerListeners();
	}
	

	/*
	 * 二级页面返回主页面啊
	 */
	private void intentResult(){
		// Restores the tab to match mCurrentFragment after returning from a secondary page.
		if (mCurrentFragment==0) {
			RBMap.setChecked(true);
			mPager.setCurrentItem(0, false);
			app.setForeground(true);
		} else {
			RBUseInfo.setChecked(true);
			mPager.setCurrentItem(1, false);
			app.setForeground(true);
		}
		//是否存在车
		if ("no".equals(PrefsUtils.getPrefs(PrefsFile.INIT).getString("CarNo", ""))) {
			RBCat.setText("添加车辆");
		}else {
			RBCat.setText(PrefsUtils.getPrefs(PrefsFile.INIT).getString("CarNo", "添加车辆"));
		}
		// The "isIntent" flag is cleared before the activity starts, so vehicle management opens
		// once per flag set.
		if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isIntent", false)) {
			PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isIntent", false).commit();
			Intent intent = new Intent(this, VehicleManagement.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.i("HomeActivity", "onPause");
		SpeechSynthesisUtils.stop();
		mShakeListener.unregister();

	}
	@Override
	public void onStop() {
		super.onStop();
		Log.i("HomeActivity", "onPause");
	}
	
	public boolean isGpsEnable() {
		LocationManager locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	
	/**
	 * Falls back to the general settings screen when no activity handles the location-source
	 * action; any failure there is only printed.
	 */
	public void opnSetGPs() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				startActivity(intent);
			} catch (Exception ee) {
				System.err.println("" + ee.getMessage());
			}
		}
	}
	
	public void showOpenGps(){
		gpscanshow = false;
		// The prompt is shown only when GPS is off and the "gps_dialog_canshow" preference is not
		// true.
		if (!isGpsEnable() 
				&& !PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("gps_dialog_canshow", false)) {
			
			dialogUtilgps = new UtilDialog(MainMapActivity.this,
					R.style.setdialog,
					new GpsPromptCallback(this));
			dialogUtilgps.setBodyText("为了提高定位精度，建议打开GPS", 0);
			dialogUtilgps.hideTitleLine();
			dialogUtilgps.setTitleText("温馨提示", 0);
			dialogUtilgps.addColoredButtons(new String[]{"设置","取消"}, new int[]{R.color.orange,R.color.orange});
			dialogUtilgps.setCanceledOutside(true);
			dialogUtilgps.setCanceledOnTouchOutside(false);
			dialogUtilgps.showCheckContainer();
			dialogUtilgps.show();
		}
	}
	
	/*
	 * 注册广播接受者
	 */
	protected MainUIReceiver mainUIReceiver;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as the
	 * activity. Priority 1000 puts it early in ordered delivery.
	 */
	private void registerUIReceiver() {
		mainUIReceiver = new MainUIReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dratavik.gp.data");
		filter.setPriority(1000);
		registerReceiver(mainUIReceiver, filter);
	}
	protected class MainUIReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtils.d("------>onReceive()");
			String action = intent.getAction();
			if ("com.dratavik.gp.data".equals(action)) {
				// The broadcast must carry search_point with longitude at index 0 and latitude at
				// index 1. For example, {116.4, 39.9} becomes lng 116.4 and lat 39.9.
				double[] ggpoint=intent.getDoubleArrayExtra("search_point");
				String queryKey=intent.getStringExtra("search_text");
				mapFragment.setChangeCity(intent.getStringExtra("city"));
				// The search box is updated only for a non-null query, but the query is still put
				// in the bundle, possibly as null.
				if (queryKey != null) {
					mapFragment.changeSearchTextContent(queryKey);
				}
				Bundle bundle = new Bundle();
				bundle.putDouble("lng", ggpoint[0]);
				bundle.putDouble("lat", ggpoint[1]);
				bundle.putString("city", intent.getStringExtra("city"));
				bundle.putString("search_text",queryKey);
				MapPresenter.getInstance().showSearchOverlay2(bundle);
				LogUtils.v("经度："+ggpoint[0]+"--纬度："+ggpoint[1]+"--关键字："+intent.getStringExtra("search_text")+"--城市："+intent.getStringExtra("city"));
			}
		}
	}
	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy(), pairing with the registration done in onCreate.
		unregisterReceiver(mainUIReceiver);
		MapPresenter.getInstance().onResume();
		super.onDestroy();
	}
}
