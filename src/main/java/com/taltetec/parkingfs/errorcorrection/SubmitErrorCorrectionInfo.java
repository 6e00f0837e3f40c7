/*
 * Collects a user's corrections to one parking spot and submits them as a single error report.
 * Each row click opens an editor screen with startActivityForResult and passes in any value
 * already entered, so the editor can pre-fill it. onActivityResult stores each returned value in a
 * lazily created ErrorCorrectionBean and shows or hides that row's check mark. The submit click
 * copies the non-empty fields of that bean, plus ids from the ParkingDetail read in onCreate, into
 * a ParkErrorReportBean. It then registers the request with an ErrorReportCallback and closes the
 * screen at once.
 */
package com.taltetec.parkingfs.errorcorrection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.data.ErrorCorrectionBean;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.dratavik.parkingwelogic.bean.request.ParkErrorReportBean;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

import java.io.File;

/**
 * 提交纠错信息
 * 
 * 
 */
public class SubmitErrorCorrectionInfo extends BaseActivity {

	// 车位纠错信息
	@ViewInject(R.id.parking_name_number_right)
	private ImageView parking_name_number_right;
	@ViewInject(R.id.update_address_right)
	private ImageView update_address_right;
	@ViewInject(R.id.update_parking_number_right)
	private ImageView update_parking_number_right;
	@ViewInject(R.id.update_parking_number)
	private RelativeLayout update_parking_number;
	@ViewInject(R.id.update_price_right)
	private ImageView update_price_right;
	@ViewInject(R.id.update_position_right)
	private ImageView update_position_right;
	@ViewInject(R.id.update_parking_name)
	private RelativeLayout parking_name;
	@ViewInject(R.id.other_error)
	private RelativeLayout other_error;
	@ViewInject(R.id.update_position)
	private RelativeLayout update_position;
	@ViewInject(R.id.update_price)
	private RelativeLayout update_price;
	@ViewInject(R.id.other_error_right)
	private ImageView other_error_right;

	// 车位详细信息
	ParkingDetail detail = null;
	// 图片的byte[]数组
	byte[] picData = null;
	// 系统类别
	private final int sysType = 2;
	/**
	 * Accumulates every correction entered on this screen; reached only through
	 * getErrorCorrectionBean, which creates it on first use so callers never get null.
	 */
	private ErrorCorrectionBean errorCorrectionBean;

	/** 为ErrorCorrectionBean生成get方法 **/
	private ErrorCorrectionBean getErrorCorrectionBean() {
		if (errorCorrectionBean == null) {
			errorCorrectionBean = new ErrorCorrectionBean();
		}
		return errorCorrectionBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_error_correction_info);
		// The same detail object is forwarded to every editor screen and is dereferenced in
		// toSubmitInfo for the park and location ids.
		detail = (ParkingDetail) getIntent().getSerializableExtra("parkDetail");
		initView();
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		// 设置页面抬头
		setTopTitle(getResources().getString(R.string.errorcorrection));
	}

	/**
	 * 统一注册所有点击时间 点车位名称， 点车位地址 ... 等
	 * 
	 * @param v
	 */
	@OnClick({ R.id.update_parking_name,R.id.update_address,R.id.update_parking_number,
			R.id.update_price,R.id.update_position,R.id.submit_error_info,R.id.other_error})
	private void onClickEvent(View v){
		// Each row maps to a type code that is also the request code, so onActivityResult can tell
		// which editor returned: 0 name, 2 address, 3 price and picture, 4 space count, 5 other; 1
		// is taken by the position request.
		int id = v.getId();
		switch (id) {
		case R.id.update_parking_name:
			toModifyError(0);
			break;
		case R.id.update_address:
			toModifyError(2);
			break;
		case R.id.update_parking_number:
			toModifyError(4);
			break;
		case R.id.update_price:
			// 修改价格及图片
			toModifyError(3);
			break;
		case R.id.update_position:
			// 修改位置
			toModifyPosition();
			break;
		case R.id.other_error:
			// 其他纠错
			toModifyError(5);
			break;
		case R.id.submit_error_info:
			// 提交纠错信息
			toSubmitInfo();
			break;
		}
	}

	/**
	 * 修改车位错误信息
	 * 
	 * @param type
	 */
	private void toModifyError(int type) {
		// Only values entered earlier are bundled for pre-filling; for example, after a name "A"
		// was returned, reopening the name row sends parkName "A", while a fresh screen sends just
		// type and parkDetail.
		Intent intent = new Intent(SubmitErrorCorrectionInfo.this,ErrorCorrection.class);
		Bundle data = new Bundle();
		data.putInt("type", type);
		switch (type) {
		case 0:
			if (!TextUtils.isEmpty(getErrorCorrectionBean().getParkName())) {
				data.putString("parkName", getErrorCorrectionBean().getParkName());
			}
			break;
		case 2:
			if (!TextUtils.isEmpty(getErrorCorrectionBean().getAddr())) {
				data.putString("address", getErrorCorrectionBean().getAddr());
			}
			break;
		case 3:
			if (!TextUtils.isEmpty(getErrorCorrectionBean().getPrice())) {
				data.putString("price", getErrorCorrectionBean().getPrice());
			}
			if (!TextUtils.isEmpty(getErrorCorrectionBean().getFilePath())) {
				data.putString("filePath", getErrorCorrectionBean().getFilePath());
			}
			break;
		case 4:
			// A total of 0 is the bean's "not entered" value, so it is left out instead of being
			// sent as a real count.
			if (getErrorCorrectionBean().getTotal() != 0) {
				data.putInt("total", getErrorCorrectionBean().getTotal());
			}
			break;
		case 5:
			if (!TextUtils.isEmpty(getErrorCorrectionBean().getOther())) {
				data.putString("other", getErrorCorrectionBean().getOther());
			}
			break;
		default:
			break;
		}
		data.putSerializable("parkDetail", detail);
		intent.putExtras(data);
		startActivityForResult(intent, type);
	}

	/**
	 * 地图标注车位位置
	 */
	private void toModifyPosition() {
		// The map screen receives only the parking detail; coordinates picked earlier are not
		// passed back in.
		Intent intent = new Intent(SubmitErrorCorrectionInfo.this,ModifyPositionActivity.class);
		Bundle data = new Bundle();
		data.putSerializable("parkDetail", detail);
		intent.putExtras(data);
		startActivityForResult(intent,REQUEST_CODE_MODIFY_THE_POSITION);
	}

	/**
	 * Must stay distinct from the type codes 0, 2, 3, 4 and 5 that toModifyError uses as request
	 * codes, or onActivityResult would route results to the wrong case.
	 */
	public static final int REQUEST_CODE_MODIFY_THE_POSITION = 1;

	/**
	 * 提交纠错信息
	 */
	private void toSubmitInfo() {

		// With no network the method returns before building anything, so the screen and the
		// entered corrections stay as they are.
		if (!AppUpdateHelper.isNetworkAvailable(SubmitErrorCorrectionInfo.this)) {
			return;
		}

		ParkErrorReportBean bean = new ParkErrorReportBean();
		String parkId = detail.getParkId();
		String locationId = detail.getLocationId();
		String lat = getErrorCorrectionBean().getLatitude();
		String lon = getErrorCorrectionBean().getLongitude();
		String parkName = getErrorCorrectionBean().getParkName();
		String address = getErrorCorrectionBean().getAddr();
		String price = getErrorCorrectionBean().getPrice();
		// Zero or negative totals both end up as 0, and 0 keeps the total off the request.
		int total = 0;
		if (getErrorCorrectionBean().getTotal() > 0) {
			total = getErrorCorrectionBean().getTotal();
		}
		String other = getErrorCorrectionBean().getOther();
		File filePic = getErrorCorrectionBean().getPic();
		// The picture is attached only when its file has content; File.length() returns 0 for a
		// missing file as well as an empty one.
		if (filePic != null && filePic.length() > 0) {
			bean.setPic(filePic);
		}
		if (!TextUtils.isEmpty(other)) {
			bean.setOther(other);
		}
		if (total != 0) {
			bean.setTotal(total);
		}
		if (!TextUtils.isEmpty(price)) {
			bean.setPrice(price);
		}
		if (!TextUtils.isEmpty(address)) {
			bean.setAddr(address);
		}
		if (!TextUtils.isEmpty(parkName)) {
			bean.setParkName(parkName);
		}
		// Coordinates go out only when a latitude was picked and the parking detail has a location
		// id; longitude is not checked separately because onActivityResult sets latitude and
		// longitude together.
		if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(locationId)) {
			bean.setLatitude(lat);
			bean.setLongitude(lon);
			bean.setLocationId(locationId);
		}
		bean.setSysType(sysType);
		// Safe code example: sysType 2 and parkId "123" concatenate to "2123" plus the fixed salt,
		// and that string goes to SafeCodeUtil.encode; with no park id, neither the id nor a safe
		// code is sent.
		if (!TextUtils.isEmpty(parkId)) {
			bean.setParkId(parkId);
			// 安全码 = getSafeCode（系统类别+车位id+盐值）
			bean.setSafecode(SafeCodeUtil.encode(sysType
					+ parkId + "SAFECODE_SALT_PLACEHOLDER"));
		}
		LogUtils.v("suerID："+SettingsStore.getUserId());
		if (!TextUtils.isEmpty(SettingsStore.getUserId())) {
			bean.setUserId(SettingsStore.getUserId());
		}
		// The toast and finish run right after registering, so the screen closes before the server
		// answers and the outcome only reaches the callback's log.
		LogicListenerRegistry.register(LogicEnum.ParkErrorReport.setRequestData(bean), new ErrorReportCallback(SubmitErrorCorrectionInfo.this));
		ToastUtils.showToast(getResources().getString(R.string.errorcorrection_tips), getApplicationContext());
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each case reads the editor's extras when data is present but changes the bean only on
		// RESULT_OK; an empty value clears the field and hides the row's check mark, while a
		// non-empty one stores it and shows the mark.
		switch (requestCode) {
		case REQUEST_CODE_MODIFY_THE_POSITION:
			String lat = "";
			String lon = "";
			if (data != null) {
				// The map screen returns "lat" and "lng", not the latitude and longitude names
				// used in the bean.
				lat = data.getExtras().getString("lat");
				LogUtils.v("返回的纬度为：" + lat);
				lon = data.getExtras().getString("lng");
				LogUtils.v("返回的经度为：" + lon);
			}
			if (resultCode == RESULT_OK) {
				if (!TextUtils.isEmpty(lat)) {
					getErrorCorrectionBean().setLatitude(lat);
					getErrorCorrectionBean().setLongitude(lon);
					update_position_right.setVisibility(View.VISIBLE);
				} else {
					getErrorCorrectionBean().setLatitude("");
					getErrorCorrectionBean().setLongitude("");
					update_position_right.setVisibility(View.GONE);
				}
			}
			break;
		case 0:
			LogUtils.v("resultCode：" + resultCode);
			String parkName = "";

			if (data != null) {
				parkName = data.getExtras().getString("parkName");
				LogUtils.v("if修改的名称为：" + parkName);
			}
			if (resultCode == RESULT_OK) {
				if (!TextUtils.isEmpty(parkName)) {
					getErrorCorrectionBean().setParkName(parkName);
					// 有角标
					parking_name_number_right.setVisibility(View.VISIBLE);
				} else {
					getErrorCorrectionBean().setParkName("");
					// 没有角标
					parking_name_number_right.setVisibility(View.GONE);
				}
			}
			break;
		case 2:
			String address = "";
			if (data != null) {
				// The address comes back under "parkAddr", while toModifyError sends it to the
				// editor as "address".
				address = data.getExtras().getString("parkAddr");
				LogUtils.v("修改后的地址为：" + address);
			}
			if (resultCode == RESULT_OK) {
				if (!TextUtils.isEmpty(address)) {
					getErrorCorrectionBean().setAddr(address);
					update_address_right.setVisibility(View.VISIBLE);
				} else {
					getErrorCorrectionBean().setAddr("");
					update_address_right.setVisibility(View.GONE);
				}
			}
			break;
		case 3:
			String parkPrice = "";
			String path = "";
			if (data != null) {
				parkPrice = data.getExtras().getString("parkPrice");
				LogUtils.v("修改后的价格为：" + parkPrice);
				path = data.getExtras().getString("path");
				LogUtils.v("上传图片地址为：" + path);
			}
			if (resultCode == RESULT_OK) {
				if (!TextUtils.isEmpty(parkPrice)) {
					getErrorCorrectionBean().setPrice(parkPrice);
				} else {
					getErrorCorrectionBean().setPrice("");
				}
				// An empty path leaves any earlier picture and path in the bean, so a photo chosen
				// before survives a later edit that returns only a price.
				if (!TextUtils.isEmpty(path)) {
					try {
						File filePic = new File(path);
						getErrorCorrectionBean().setPic(filePic);
						getErrorCorrectionBean().setFilePath(path);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The mark reflects this result only: price "" with path "/x.jpg" shows it, while
				// both empty hides it even if an earlier picture is still stored.
				if (TextUtils.isEmpty(parkPrice) && TextUtils.isEmpty(path)) {
					update_price_right.setVisibility(View.GONE);
				} else {
					update_price_right.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 4:
			String strParkTotal = "";
			if (data != null) {
				strParkTotal = data.getExtras().getString("parkTotal");
				LogUtils.v("修改后的停车位总数为：" + strParkTotal);
			}
			if (resultCode == RESULT_OK) {
				if (!TextUtils.isEmpty(strParkTotal)) {
					// The count arrives as text and is parsed to an int; an empty string resets
					// the total to 0, which toModifyError and toSubmitInfo treat as not entered.
					int parkTotal = Integer.valueOf(strParkTotal);
					getErrorCorrectionBean().setTotal(parkTotal);
					update_parking_number_right.setVisibility(View.VISIBLE);
				} else {
					getErrorCorrectionBean().setTotal(0);
					update_parking_number_right.setVisibility(View.GONE);
				}
			}
			break;
		case 5:
			String otherError = "";
			if (data != null) {
				otherError = data.getExtras().getString("other");
				LogUtils.v("其他纠错信息：" + otherError);
			}
			if (resultCode == RESULT_OK) {
				if (!TextUtils.isEmpty(otherError)) {
					getErrorCorrectionBean().setOther(otherError);
					other_error_right.setVisibility(View.VISIBLE);
				} else {
					getErrorCorrectionBean().setOther("");
					other_error_right.setVisibility(View.GONE);
				}
			}
			break;
		}
	}

}
