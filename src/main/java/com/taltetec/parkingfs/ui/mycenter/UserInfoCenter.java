/*
 * Personal center screen. On each resume it reads the login, business, logout and update flags
 * from the INIT preferences and switches the header and the wallet, voucher and card rows between
 * the logged-out and logged-in layouts. When logged in, it asks for the wallet balance, and on
 * first show or after a logout or profile update it also asks for the avatar; both requests
 * register callbacks with LogicListenerRegistry. The click handler sends each menu item to its
 * screen, and most routes first reread isLogin and send a logged-out user to UserLogin instead.
 * The points total comes from the default preferences and is passed on to the lottery.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.BaseBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.airportstop.OrdersActivity;
import com.taltetec.parkingfs.ui.collection.CollectListActivity;
import com.taltetec.parkingfs.ui.driver.MyOrderActivity;
import com.taltetec.parkingfs.ui.loginandregister.RegisterActivity;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.lottery.CommonMessageActivity;
import com.taltetec.parkingfs.ui.lottery.CouponActivity;
import com.taltetec.parkingfs.ui.lottery.CreditsExchange;
import com.taltetec.parkingfs.ui.lottery.LotteryActivity;
import com.taltetec.parkingfs.ui.mywallet.BalanceRecharge;
import com.taltetec.parkingfs.ui.parkingrecords.ParkingRecordsFSListActivity;
import com.taltetec.parkingfs.ui.parkingtickets.ParkingTicketActivity;
import com.taltetec.parkingfs.ui.setting.SetActivity;
import com.taltetec.parkingfs.ui.share.ShareActivity;
import com.taltetec.parkingfs.ui.vehiclemanagement.VehicleManagement;
import com.taltetec.parkingfs.ui.view.CircleImageView;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

public class UserInfoCenter extends BaseActivity {
	/**
	 * Cached login flag: initView loads it, and most click routes reload it from preferences
	 * before use, so a login made in another screen is seen.
	 */
	private boolean isLogin;
	/**
	 * Read from preference "isBiz", which defaults to "no"; only the exact value "yes" opens
	 * PersonCms from the card row.
	 */
	private String isBiz = "";
	
	/**
	 * Credit count as text, updated in initView only when logged in; toLottery sends it along with
	 * the nickname, so otherwise it keeps its last value, which starts as "0".
	 */
	private String totalPoint = "0";
	
	private boolean isLogout;
	
	/**
	 * Stays true until the first logged-in initView, so the avatar is fetched once per activity
	 * instance unless a logout or update flag asks for it again.
	 */
	private boolean isGet = true;

	/**
	 * Read from preference "isUpdate"; together with isLogout it forces a new avatar fetch, and
	 * both flags are cleared in preferences once used.
	 */
	private boolean isUpdate;

	/**
	 * Package-private, so other classes in this package can set it; it is emptied whenever the
	 * avatar is reset and is passed on to PersonCenter.
	 */
	String imgUrl;

	/**
	 * The xUtils annotation binds this to every listed id. Feedback, settings, about, share,
	 * messages and driver open without a login check; the other items go through helpers that
	 * check login.
	 */
	@OnClick({R.id.user_relative,R.id.user_icon,R.id.user_login,R.id.user_register,R.id.userinfo_wallet_onclic,
		R.id.userinfo_vouchers_onclic,R.id.userinfo_card_onclic,R.id.userinfo_vehicle_management,R.id.userinfo_parking_booking,
		R.id.userinfo_parking_share,R.id.userinfo_parking_records,R.id.userinfo_parking_collection,R.id.userinfo_parking_orders,
		R.id.userinfo_share,R.id.userinfo_alerts,R.id.userinfo_about,R.id.userinfo_feedback,R.id.userinfo_integral,
		R.id.userinfo_lottery,R.id.person_set,R.id.base_top_right_tv,R.id.userinfo_traffic_violations,R.id.userinfo_driver})
	private void OnClick(View v){
		switch(v.getId()){
		//个人中心
		case R.id.user_relative:
			toUserInfo();
			break;
		//个人头像
		case R.id.user_icon:
			toUserInfo();
			break;
		//点击登陆
		case R.id.user_login:
			toLogin();
			break;
		//点击注册
		case R.id.user_register:
			Intent intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("classid", 1);
			intent.putExtra("cmd", 2);
			startActivity(intent);
			break;
		//我的钱包
		case R.id.userinfo_wallet_onclic:
			myWallet();
			break;
		//我的代金券
		case R.id.userinfo_vouchers_onclic:
			if (isLogin) {
				startActivity(new Intent(this, CouponActivity.class));
			} else {
				toLogin();
			}
			break;
		//我的商业返利
		case R.id.userinfo_card_onclic:
			// Business users go to PersonCms; everyone else goes through businessRebate, which
			// checks login first.
			if ("yes".equals(isBiz)) {
				startActivity(new Intent(this, PersonCms.class));
			} else {
				businessRebate();
			}
			break;
		//车辆管理
		case R.id.userinfo_vehicle_management:
			vehicleManagement();
			break;
		//车位预定
		case R.id.userinfo_parking_booking:
			toCarportReserve();
			break;
		//分享停车
		case R.id.userinfo_parking_share:
			toShareParking();
			break;
		//停车记录
		case R.id.userinfo_parking_records:
			parkingRecords();
			break;
		//停车收藏
		case R.id.userinfo_parking_collection:
			toCollect();
			break;
		//订单列表
		case R.id.userinfo_parking_orders:
			toOrders();
			break;
		//我要分享
		case R.id.userinfo_share:
			toShare();
			break;
		//消息提醒
		case R.id.userinfo_alerts:
			toMsgCenter();
			break;
		//关于我们
		case R.id.userinfo_about:
			// CommonWebActivity chooses its page from WEBFLAG: this screen uses 3, and the
			// share-parking screen uses 2.
			Intent intent7 = new Intent(this,CommonWebActivity.class);
			Bundle bundle7 = new Bundle();
			bundle7.putInt("WEBFLAG", 3); 
			intent7.putExtras(bundle7);
			startActivity(intent7);
			break; 
		//意见反馈
		case R.id.userinfo_feedback:
			 Intent intent4 = new Intent(this, FeedBack.class);
			 startActivity(intent4);
			break;
		//我的积分
		case R.id.userinfo_integral:
			toExchange();
			break;
		//停车抽奖
		case R.id.userinfo_lottery:
			toLottery();
			break;
		//设置
		case R.id.person_set:
			 Intent intent2 = new Intent(this, SetActivity.class);
			 startActivity(intent2);
			break;
		//蓝牙地锁
		case R.id.base_top_right_tv:
			closeDeviceOnClick();
			break;
		//违章查询
		case R.id.userinfo_traffic_violations:
			toTrafficViolations();
			break;
		//代驾
		case R.id.userinfo_driver:
			toDriver();
			break;
		}
	}

	/**
	 * Package-private, so classes in this package can reach it; it is shown only when logged in.
	 */
	@ViewInject(R.id.userinfo_wallet_text)
	TextView userinfo_wallet;
	
	@ViewInject(R.id.userinfo_vouchers_text)
	private TextView userinfo_vouchers;
	
	@ViewInject(R.id.userinfo_card_text)
	private TextView userinfo_card;
	
	@ViewInject(R.id.userinfo_vouchers_onclic)
	private LinearLayout userinfo_vouchers_linearlayout;
	
	@ViewInject(R.id.userinfo_wallet_onclic)
	private LinearLayout userinfo_wallet_linearlayout;
	
	@ViewInject(R.id.userinfo_card_onclic)
	private LinearLayout userinfo_card_linearlayout;
	
	@ViewInject(R.id.userinfo_vehicle_management)
	private TextView userinfo_cat;
	
	@ViewInject(R.id.userinfo_parking_records)
	private TextView  userinfo_parking;
	
	@ViewInject(R.id.userinfo_parking_collection)
	private TextView userinfo_collection;
	
	@ViewInject(R.id.userinfo_parking_orders)
	private TextView userinfo_orders;
	@ViewInject(R.id.userinfo_share)
	private TextView userinfo_share;
	
	@ViewInject(R.id.userinfo_alerts)
	private TextView userinfo_msg;
	
	@ViewInject(R.id.person_set)
	private TextView userinfo_set;
	
	@ViewInject(R.id.userinfo_feedback)
	private TextView userinfo_feedback;
	
	@ViewInject(R.id.userinfo_integral)
	private TextView userinfo_integral;

	@ViewInject(R.id.userinfo_lottery)
	private TextView userinfo_lottery;

	/**
	 * Package-private; initView resets it to the default drawable with setImageLoaded(false)
	 * whenever the avatar must be loaded again.
	 */
	@ViewInject(R.id.user_icon)
	CircleImageView userinfo_image;

	/**
	 * Rebuilds the screen from stored state each time onResume runs, so logging in or out in
	 * another activity shows up on return.
	 */
	private void initView() {
		top_right_tv.setText("蓝牙地锁");
		top_right_tv.setVisibility(View.VISIBLE);
		
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		isBiz = PrefsUtils.getPrefs(PrefsFile.INIT).getString("isBiz", "no");
		isLogout = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogout", false);
		isUpdate = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isUpdate", false);
		
		// Runs before the login branch: the avatar falls back to the placeholder on first show or
		// after a logout. A logged-out user keeps isGet true, so this repeats on every resume
		// until a login.
		if(isGet || isLogout){
			imgUrl = "";
			userinfo_image.setImageLoaded(false);
			userinfo_image.setImageResource(R.drawable.main_ui_left_user_dis);

		}
			
		
		if(!isLogin){  //没登陆
			
			user_linear.setVisibility(View.VISIBLE);
			userinfo_login.setVisibility(View.VISIBLE);
			userinfo_register.setVisibility(View.VISIBLE);
			username.setVisibility(View.GONE);
			
			userinfo_wallet.setVisibility(View.GONE);
			userinfo_vouchers.setVisibility(View.GONE);
			userinfo_card.setVisibility(View.GONE);
			
			userinfo_integral.setText(getResources().getString(R.string.center_credits_point));
			// The header row is disabled when logged out; the avatar icon still goes through
			// toUserInfo, which sends the user to login.
			user_relative.setEnabled(false);
		}else{ //已登陆
			
			user_linear.setVisibility(View.GONE);
			userinfo_login.setVisibility(View.GONE);
			userinfo_register.setVisibility(View.GONE);
			username.setVisibility(View.VISIBLE);
			//判断用户是否有昵称
			String nick = SettingsStore.getStringSetting("nick", "");
			// Falls back to the stored mobile number when no nickname is set.
			if(!TextUtils.isEmpty(nick)){
				username.setText(nick);
			}else{
				username.setText(SettingsStore.getStringSetting("mobile",""));
			}
			userinfo_wallet.setVisibility(View.VISIBLE);
			userinfo_vouchers.setVisibility(View.VISIBLE);
			userinfo_card.setVisibility(View.VISIBLE);
			
			user_relative.setEnabled(true);
			// Requested on every logged-in resume, not only the first one.
			checkWallet();
			
			// Points are read as an int from the default preferences, not from INIT; for example,
			// 120 is shown as the label followed by ":120".
			totalPoint = "" + PrefsUtils.getDefaultPrefs().getInt("currentCredit", 0);
			String isShuiPoint = getResources().getString(R.string.center_credits_point);
			userinfo_integral.setText(isShuiPoint+":"+totalPoint);
			
			if(isGet || isLogout || isUpdate){
				// Cleared before the request, and both preference flags are reset, so the next
				// resume does not fetch the avatar again unless a new logout or update flag is
				// written.
				isGet = false;
				PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogout", false).commit();
				PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isUpdate", false).commit();
				//调获取头像接口
				getUserHead();
			}
		}
	}




	/**
	 * Builds a base request whose safecode is SafeCodeUtil.encode of the system type, app version
	 * and wallet salt joined together, then registers the wallet-check call with
	 * WalletBalanceCallBack to receive the result.
	 */
	private void checkWallet() {
		BaseBean base = new BaseBean();
		base.setBase();
		String safeCodeKey = "WALLET_SAFECODE_SALT";
		String safeCodePara1 = String.valueOf(base.getSysType()) +base.getAppVer() + safeCodeKey;
		base.setSafecode(SafeCodeUtil.encode(safeCodePara1));

		LogicEnum json = LogicEnum.UserWalletCheckWallet.setRequestData(base);
		LogicListenerRegistry.register(json, new WalletBalanceCallBack(this));
	}
	
	@ViewInject(R.id.user_linear)
	private LinearLayout user_linear;
	
	@ViewInject(R.id.username)
	private TextView username;
	
	@ViewInject(R.id.user_login)
	private TextView userinfo_login;
	
	@ViewInject(R.id.user_register)
	private TextView userinfo_register;
	
	@ViewInject(R.id.user_relative)
	private RelativeLayout user_relative;

	/**
	 * 跳转车辆管理
	 */
	private void vehicleManagement(){
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if(!isLogin){ //没登陆
			toLogin();
		}else{ //已登陆
			Intent intent = new Intent(this, VehicleManagement.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 停车记录
	 */
	private void parkingRecords(){
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if(!isLogin){ //没登陆
			toLogin();
		}else{
			//跳转到停车记录列表
			Intent intent = new Intent(this, ParkingRecordsFSListActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * 车位预定
	 */
	private void toCarportReserve() {
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if (isLogin){
			Intent intent = new Intent();
			intent.setClass(this, CarportReserveWebActivity.class);
			startActivity(intent);
		}else{
			toLogin();
		}
	}
	
	/**
	 * 停车收藏
	 */
	private void toCollect(){
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if(isLogin){ //已登陆
			Intent intent = new Intent(UserInfoCenter.this, CollectListActivity.class);
			startActivity(intent);
		}else{ //没登陆
			toLogin();
		}
	}

	private void toShareParking() {
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if (isLogin){
			Intent intent = new Intent();
			intent.setClass(this, ShareParkingWebActivity.class);
			startActivity(intent);
		}else{
			// after logging in, the login page opens the user's own rentals
			Intent login = new Intent(this, UserLogin.class);
			login.putExtra("jumpToMyRent", true);
			startActivity(login);
		}
	}
	
	/**
	 * 订单列表
	 */
	private void toOrders(){
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if(isLogin){ //已登陆
				Intent intent = new Intent(this, OrdersActivity.class);
				startActivity(intent);
		}else{ //没登陆
			startActivity(new Intent(this, UserLogin.class));
		}
	}
	
	/**
	 * 违章查询：the log-in page takes a logged-out user through logging in, a logged-in one
	 * straight to the query
	 */
	private void toTrafficViolations(){
		Intent intent = new Intent(this, UserLogin.class);
		intent.putExtra("querytrafficviolations", true);
		startActivity(intent);
	}

	/**
	 * 代驾
	 */
	private void toDriver(){
		// Opens the driver order screen without checking login.
		startActivity(new Intent(this, MyOrderActivity.class));
	}

	/**
	 * 我要分享
	 */
	private void toShare(){
		Intent intent = new Intent(this, ShareActivity.class);
		startActivity(intent);
	}

	private void toMsgCenter(){
		Intent intent = new Intent(this, CommonMessageActivity.class);
		startActivity(intent);
	}




	private void toExchange(){
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if(isLogin){
			Intent intent = new Intent(this, CreditsExchange.class);
			startActivity(intent);
		}else{ //未登陆
			toLogin();
		}
	}
	
	/**
	 * 停车抽奖
	 */
	private void toLottery(){

		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if(!isLogin){ 
			toLogin();
		}else{ 
			Intent intent = new Intent(this, LotteryActivity.class);
			// Here the nickname is read from the INIT preferences, while initView reads it through
			// SettingsStore; an empty nickname falls back to the mobile number.
			String userNick = "";
			if(PrefsUtils.getPrefs(PrefsFile.INIT).getString("nick", "") != null &&
					!"".equals(PrefsUtils.getPrefs(PrefsFile.INIT).getString("nick", ""))){
				userNick = PrefsUtils.getPrefs(PrefsFile.INIT).getString("nick", "");
			}else{
				userNick = PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", "");
			}
			// Sent as a two-element array: the nickname or mobile first, then the credit text last
			// set by initView.
			String[] userNickAndCredits = new String[]{userNick,totalPoint};
			intent.putExtra("userNickAndCredits", userNickAndCredits);
			startActivity(intent);
		}
	
	}
	
	/**
	 * A plain login intent with no extras, used by the routes that need a logged-in user, except
	 * share parking and traffic violations, which add flags.
	 */
	private void toLogin() {
		Intent intent = new Intent(this, UserLogin.class);
		startActivity(intent);
	}
	



	private void toUserInfo() {
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if(!isLogin){
			toLogin();
		} else {
			Intent intent = new Intent(this, PersonCenter.class);
			// imgUrl can be empty right after the avatar was reset.
			intent.putExtra("imgUrl", imgUrl);
			startActivity(intent);
		}
	}
	
	private void myWallet(){
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if(!isLogin){ //没登陆
			toLogin();
		}else{ //已登陆
			Intent intent = new Intent(this, BalanceRecharge.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Reached from the card row only for non-business users; it opens ParkingTicketActivity once
	 * the user is logged in.
	 */
	private void businessRebate(){
		isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		if(!isLogin){ //没登陆
			toLogin();
		}else{ //已登陆
			Intent intent = new Intent(this, ParkingTicketActivity.class);
			startActivity(intent);
		}
	}

	 /**
	  * Handles the top-right "蓝牙地锁" button: a logged-in user triggers a schedule-order list query,
	  * and CloseDeviceCallBack handles the result.
	  */
	 private void closeDeviceOnClick(){
		 isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		 if(!isLogin){
			 toLogin();
		 }else{
			 getCloseDeviceList();
		 }
	 }
	 /**
	  * 查询设备列表
	  */
	private void getCloseDeviceList(){
	        // Uses the same safecode scheme as checkWallet, but with the order-list salt.
	        BaseBean base = new BaseBean();
	        base.setBase();
	        String safeCodeKey = "ORDER_LIST_SAFECODE_SALT";
	        String safeCodePara1 = String.valueOf(base.getSysType()) +base.getAppVer() + safeCodeKey;
	        base.setSafecode(SafeCodeUtil.encode(safeCodePara1));

	        LogicEnum json = LogicEnum.SearchScheduleOrderList.setRequestData(base);
	        CloseDeviceCallBack callback = new CloseDeviceCallBack(this);
	        LogicListenerRegistry.register(json, callback);
	}
	
	
	/**
	 * Built once per activity instance, holding a reference to this activity.
	 */
	BitmapLoadCallBack<ImageView> callBack = new UserInfoImageCallBack(this);
	
	/**
	 * Asks for the avatar with a plain base request that carries no safecode, and hands the result
	 * to UserHeadCallBack.
	 */
	private void getUserHead() {
		BaseBean base = new BaseBean();
		base.setBase();

		LogicEnum json = LogicEnum.GetUserHead.setRequestData(base);
		LogicListenerRegistry.register(json, new UserHeadCallBack(this));
	}
	
	/**
	 * Built once per activity instance around this activity.
	 */
	Handler handler = new UserInfoCenterHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the layout and title are set here; all login-dependent state is loaded in onResume
		// through initView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		setTopTitle("我的");
	}
	

	@Override
	public void onResume() {
		super.onResume();
		initView();
		
	}


}
