/*
 * Hosts the find-car screen: it reads a found-car result and a scanned code from the launching
 * intent, shows three fragments chosen by a tab bar, and starts a QR scan for either locating the
 * car or marking a parking spot. Scan results return through onActivityResult, where request code
 * 2 leads to findCarByno2d and request code 1 leads to uploadParkingLocation. Each of those builds
 * a request bean holding the scanned string, the stored user id and a SafeCodeUtil code, then
 * sends it through LogicManager with a callback bound to this activity. The fragments read the
 * public carFoundBean field from this activity during their own lifecycle callbacks.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.data.CarFoundBean;
import com.dratavik.parkingwelogic.bean.data.CarFoundCouponBean;
import com.dratavik.parkingwelogic.bean.request.LocatecarLocBean;
import com.dratavik.parkingwelogic.bean.request.LocatecarMarkBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseFragmentActivity;
import com.taltetec.parkingfs.ui.qrcodescan.CaptureActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.TabBarHelper;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

import java.util.ArrayList;

public class FindCarInf extends BaseFragmentActivity {
	@ViewInject(R.id.base_top_title_tv)
	private TextView base_top_title_tv;
	@ViewInject(R.id.findcar_location_bt)
	private TextView findcar_location_bt;
	@ViewInject(R.id.parking_location_bt)
	private TextView parking_location_bt;
	/**
	 * Order is map, list, coupon fragment, matching the findcars labels, because showTagMethod
	 * uses the tab index directly as an index into this array.
	 */
	private Fragment fragments[] = null;
	FindCarMapModel mapFragment = null;
	FindCarListModel listFragment = null;
	FindCarYFMsg msgFragment = null;
	/**
	 * Index of the fragment currently shown, so showTagMethod knows which one to hide; it starts
	 * at 0 because onCreate adds only the map fragment.
	 */
	private int tabIndex = 0;
	private int currIndex = 0;
	TabBarHelper choose;
	public ArrayList<String> coupon_ids = new ArrayList<String>();// 优惠券编号
	public ArrayList<CarFoundCouponBean> listsCoupon = new ArrayList<CarFoundCouponBean>();// 用于存储优惠劵
	/**
	 * Latest scanned string; each successful scan result overwrites it before the request is sent.
	 */
	public String no2d = "";
	private String intentNo2d = ""; // 通过意图传递的二维码信息
	public StringBuilder sb = new StringBuilder();
	/**
	 * Read by the fragments in onStart and onResume; it is null when the "my" extra is absent, and
	 * both fragments check for that.
	 */
	public CarFoundBean carFoundBean;
	public CarFoundBean hasCarFoundBean;
	String findcars[] = { "地图模式", "列表模式", "优惠券" };
	// 是否需要刷新当前界面
	public boolean is_on = true;

	Handler myHandler = new FindCarHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findcar_mainlayout);
		Bundle b = getIntent().getExtras();
		// 查车结果
		 carFoundBean = b.getParcelable("my");
		intentNo2d = b.getString("result_ok");
		no2d = intentNo2d;
		base_top_title_tv.setText("寻车定位");
		choose = new TabBarHelper(this, findcars, null,
				new TagSelectListener(this));
		mapFragment = new FindCarMapModel();
		listFragment = new FindCarListModel();
		msgFragment = new FindCarYFMsg();
		fragments = new Fragment[] { mapFragment, listFragment, msgFragment };
		// Only the map fragment is attached here; showTagMethod adds the other two the first time
		// their tab is picked.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.findcar_container, mapFragment).commit();
		// The null test comes second, but "".equals(null) is false, so a null string passes the
		// first test and is stopped by the second.
		if (!("".equals(intentNo2d)) && intentNo2d != null) {
			uploadParkingLocation(intentNo2d);
		}

	}

	@OnClick({ R.id.findcar_location_bt, R.id.parking_location_bt })
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.findcar_location_bt:
			findQrMethod();
			break;
		case R.id.parking_location_bt:
			parkingQrMethod();
			break;
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled scans are ignored; for a result, the request code set in findQrMethod or
		// parkingQrMethod chooses which request is sent.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			no2d = bundle.getString("result_ok");
			myHandler.sendEmptyMessage(4);
			// 处理扫描结果（在界面上显示）
			if (requestCode == 2) {// 找车扫描
				LogUtils.v("找车扫描结果:" + bundle.getString("result_ok"));
				findCarByno2d(no2d);
			} else if (requestCode == 1) {// 停车扫描
				LogUtils.v("停车扫描结果:" + bundle.getString("result_ok"));
				uploadParkingLocation(no2d);
			}

		}
	}

	protected void findQrMethod() {
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast(getResources().getString(R.string.no_network),
					this);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, CaptureActivity.class);
		// Marks this as a find scan; request code 2 must match the branch in onActivityResult.
		intent.putExtra("parkingQr", false);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivityForResult(intent, 2);
	}

	protected void parkingQrMethod() {
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast(getResources().getString(R.string.no_network),
					this);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, CaptureActivity.class);
		// Marks this as a parking scan; request code 1 must match the branch in onActivityResult.
		intent.putExtra("parkingQr", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivityForResult(intent, 1);
	}

	/**
	 * 反向寻车
	 * 
	 * @param no2d
	 */
	private void findCarByno2d(String no2d) {
		
		LogUtils.v("反向寻车!");
		LocatecarLocBean bean = new LocatecarLocBean();
		bean.setNo2d(no2d);
		// Falls back to an empty user id when none is stored, and the request is still sent.
		String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		LogUtils.v("user_id：" + userId);
		bean.setUser_id(userId);
		// The code joins scan, salt and user id in this order, which differs from
		// uploadParkingLocation; each request must keep its own order.
		String code = SafeCodeUtil.encode(no2d + "LOCATECAR_LOC_SALT" + userId);
		bean.setCode(code);
		LogicEnum logicEnum = LogicEnum.LocatecarLoc;
		LogicManager.getInstance().sendWithHandler(
				logicEnum.setRequestData(bean),
				new LocateCallback(this, this,no2d));
	}

	
	/**
	 * 切换
	 * 
	 * @param index
	 *            0:地图界面,1:查车提示,2:营销信息
	 */
	final void showTagMethod(int index) {

		if (currIndex == 2) { // 如果是营销信息界面
			currIndex = 1;
		}
		currIndex++;

		Fragment currFragment = fragments[index];
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// The isAdded check keeps a fragment from being added twice to the container; after that
		// the old tab is hidden and the new one shown in one transaction.
		if (!fragments[index].isAdded()) {
			ft.add(R.id.findcar_container, currFragment);
		}
		ft.hide(fragments[tabIndex]);
		ft.show(currFragment);
		ft.commit();

		// Updated after the commit so the next switch hides this fragment; if index equals
		// tabIndex, hide and show both act on one fragment, and it stays visible.
		tabIndex = index;
		currIndex = index;

	}

	/**
	 * 上传停车场位置信息
	 * 
	 * @param no2d
	 */
	private void uploadParkingLocation(String no2d) {

		LogUtils.v("停车场位置提交请求!");
		LogUtils.v("no2d：" + no2d);
		LocatecarMarkBean bean = new LocatecarMarkBean();
		bean.setNo2d(no2d);
		String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"userID", "");
		bean.setUser_id(userId);
		LogUtils.v("user_id：" + userId);
		// Here the salt comes first, then user id, then scan.
		String code = SafeCodeUtil.encode("LOCATECAR_MARK_SALT"+userId+no2d);
		bean.setCode(code);
		LogicEnum logicEnum = LogicEnum.LocatecarMark;
		LogicManager.getInstance().sendWithHandler(
				logicEnum.setRequestData(bean),
				new LocateMarkCallback(this,this, no2d));
	}

	void carShow(String floor, int cmd) {
		UtilDialog udg = new UtilDialog(this, R.style.setdialog,
				new NoopValueListener(this));
		// For cmd 1 the floor value is coloured orange: the span starts at the prefix length and
		// ends floor.length() chars later, so a floor "B2" colours exactly those two characters.
		// For any other cmd the floor argument itself is the whole body text.
		if (cmd == 1) {
			String str = "您与自己的爱车不在同一楼层，请移步" + floor + "层再使用寻车定位功能";
			SpannableString styledText = new SpannableString(str);
			styledText.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.orange)), "您与自己的爱车不在同一楼层，请移步"
							.length(),
					"您与自己的爱车不在同一楼层，请移步".length() + floor.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			udg.setBodyText(styledText, 0);
		} else
			udg.setBodyText(floor, 0);

		udg.hideTitleLine();
		udg.setTitleText("温馨提示", 0);
		udg.addColoredButtons(new String[] { "确定" },
				new int[] { R.color.green });
		udg.setCanceledOutside(true);

		udg.show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared once the activity is destroyed so holders of this public flag can see the screen
		// is gone.
		is_on = false;
	}

}
