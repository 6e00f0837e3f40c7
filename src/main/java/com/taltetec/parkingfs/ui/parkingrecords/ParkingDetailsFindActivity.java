/*
 * Shows the details of one past parking record, fetched from the server by its logId. onCreate
 * calls reGetBundle, then findViews, then init, in that order: reGetBundle reads licenceNo,
 * parkName and logId from the intent extras; findViews binds the views and shows the plate and
 * park name at once; and init, if the network is up, posts the queryDetail request. getParking can
 * be reached from the package. It parses a CarLog JSON string, fills every field, and attaches
 * click listeners that receive the payment and voucher lines built from payInfoList.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dratavik.parkingwelogic.bean.data.CarLog;
import com.dratavik.parkingwelogic.bean.info.AppPayInfo;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.DateTimeUtil;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 反查历史记录 详情
 * */
public class ParkingDetailsFindActivity extends BaseActivity {

	private LinearLayout parking_details_find_click,parking_details_money_click,parking_details_coupon_click;
	private TextView parking_details_car,parking_details_address,parking_details_address_all,parking_details_time,parking_details_coupon;
	private TextView parking_details_approach_date,parking_details_exit_date,parking_details_payment_mode,parking_details_actual;
	private TextView parking_details_payment_date,parking_details_payment_money;
	/**
	 * Read from the "logId" extra and sent as the logId query parameter; stays null if the extra
	 * is absent.
	 */
	private String logId;
	
	private CarLog carLogsObject = null;
	/**
	 * Voucher total in yuan, set by getParking and subtracted from the payable amount; stays 0
	 * when the record has no payInfoList.
	 */
	private float coupon = 0;
	private String licenceNo;
	private String parkName;

	private void findViews() {
		parking_details_car = (TextView)findViewById(R.id.parking_details_car);
		parking_details_address = (TextView)findViewById(R.id.parking_details_address);
		parking_details_address_all = (TextView)findViewById(R.id.parking_details_address_all);
		parking_details_time = (TextView)findViewById(R.id.parking_details_time);
		parking_details_approach_date = (TextView)findViewById(R.id.parking_details_approach_date);
		parking_details_exit_date = (TextView)findViewById(R.id.parking_details_exit_date);
		parking_details_payment_date = (TextView)findViewById(R.id.parking_details_payment_date);
		parking_details_payment_money = (TextView)findViewById(R.id.parking_details_payment_money);
		parking_details_coupon = (TextView)findViewById(R.id.parking_details_coupon);
		parking_details_actual = (TextView)findViewById(R.id.parking_details_actual);
		parking_details_payment_mode = (TextView)findViewById(R.id.parking_details_payment_mode);
		parking_details_find_click = (LinearLayout)findViewById(R.id.parking_details_find_click);
		parking_details_money_click = (LinearLayout)findViewById(R.id.parking_details_money_click);
		parking_details_coupon_click = (LinearLayout)findViewById(R.id.parking_details_coupon_click);
		
		// These extras-based values are only provisional; getParking overwrites both fields with
		// the server's values.
		parking_details_car.setText(licenceNo);
		parking_details_address.setText(parkName);
	}

	/*
	 * 反查详情(包含优惠券)
	 */
	private void getCouponClick(final String[] pays) {
		parking_details_coupon_click.setOnClickListener(new FindCouponDetailClickListener(this, pays));
	}

	/*
	 * 反查详情接口
	 */
	private void getInterFind() {
		// The PathAddress instance is discarded; the endpoint is built from the static getUrlPath.
		new PathAddress();
		String path = PathAddress.getUrlPath()+"/api/v2/app/parkingrecord/queryDetail.do";
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sysType", ParkingConstants.retryCount+"");
		params.addQueryStringParameter("appVer", PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", ""));
		params.addQueryStringParameter("userId", PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		// The safecode is SafeCodeUtil's encoding of the same sysType and appVer values sent
		// above, plus a fixed suffix, so changing either parameter changes this string too.
		params.addQueryStringParameter("safecode", SafeCodeUtil.encode(ParkingConstants.retryCount+""+PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "")+"<SAFECODE_SALT_42>"));
		params.addQueryStringParameter("logId", logId);
		getInterfaces(path, params);
	}

	private void getInterfaces(String path, RequestParams params) {
		HttpUtils httputils = new HttpUtils();
		// The POST completes asynchronously, and ParkingDetailsFindCallback receives the response
		// with a reference to this activity.
		httputils.send(HttpRequest.HttpMethod.POST, path, params, new ParkingDetailsFindCallback(this));
	}

	/*
	 * 点击交费事件跳转文件
	 */
	private void getLayoutClick(final String[] pays) {
		parking_details_find_click.setOnClickListener(new FindPaymentTimeClickListener(this, pays));
	}

	/*
	 * 实际缴费点击事件
	 */
	private void getMoneyClick(final String[] pays) {
		parking_details_money_click.setOnClickListener(new FindActualPayClickListener(this, pays));
	}

	/**
	 * Any exception, such as malformed JSON or a null CarLog, is only printed, which can leave the
	 * views partly filled.
	 */
	final void getParking(String JsonOject) {
		try {
			int offseFinds1 = 0; 
			Gson gson = new Gson();
			carLogsObject = gson.fromJson(JsonOject, CarLog.class);
			parking_details_car.setText(carLogsObject.getLicenceNo());
			parking_details_address.setText(carLogsObject.getParkName());
			parking_details_address_all.setText(carLogsObject.getParkAddr());
			// formatInterval gets the exit time first and the entry time second.
			parking_details_time.setText(""+DateTimeUtil.formatInterval(carLogsObject.getOutTime(),carLogsObject.getInTime()));
			parking_details_approach_date.setText(carLogsObject.getInTime());
			parking_details_exit_date.setText(carLogsObject.getOutTime());
			parking_details_payment_mode.setText("");
			// Server amounts are in cents, so getMoney 1250 becomes 12.5 and is shown as "12.5元".
			float actual = Float.parseFloat(String.valueOf(carLogsObject.getMoney())) / 100;
			parking_details_payment_money.setText(actual+ "元");
			List<AppPayInfo> payInfoListinfo = carLogsObject.getPayInfoList();
			// Without a payInfoList, no click listeners are attached and coupon keeps its current
			// value.
			if(payInfoListinfo!=null && !"".equals(payInfoListinfo)){
				List<String> product_names = new ArrayList<String>();
				LinkedList<String> product_dates = new LinkedList<String>();
				List<String> money_values = new ArrayList<String>();
				List<String> coupons = new ArrayList<String>();
				int businessCouponSum = 0;
				// Types 3, 4 and 5 (cash, online, balance) add a money line. Types 6 and 7 add to
				// the voucher sums and voucher lines. All five record their pay time, and any
				// other type is skipped.
				for(int j=0; j<payInfoListinfo.size(); j++){
					int payType = payInfoListinfo.get(j).getPayType();
					int price = payInfoListinfo.get(j).getPrice();
					if(payType == 3){
						money_values.add("现金： "+(price/100f)+ "元");
						product_names.add("现金： "+payInfoListinfo.get(j).getPayTime());
						product_dates.add(payInfoListinfo.get(j).getPayTime());
						continue;
					}
					if(payType == 4){
						money_values.add("在线支付： "+(price/100f)+ "元");
						product_names.add("在线支付： "+payInfoListinfo.get(j).getPayTime());
						product_dates.add(payInfoListinfo.get(j).getPayTime());
						continue;
					}
					if(payType == 5){
						money_values.add("余额： "+(price/100f)+ "元");
						product_names.add("余额： "+payInfoListinfo.get(j).getPayTime());
						product_dates.add(payInfoListinfo.get(j).getPayTime());
						continue;
					}
					if(payType == 6){
						product_names.add("商家抵用券： "+payInfoListinfo.get(j).getPayTime());
						product_dates.add(payInfoListinfo.get(j).getPayTime());
						// businessCouponSum and offseFinds1 accumulate in cents and are converted
						// to yuan only once, below.
						businessCouponSum = payInfoListinfo.get(j).getPrice() + businessCouponSum;
						coupons.add("商家抵用券： "+(price/100f)+ "元");
						continue;
					}
					if(payType == 7){
						product_names.add("百事通电子代金劵： "+payInfoListinfo.get(j).getPayTime());
						product_dates.add(payInfoListinfo.get(j).getPayTime());
						offseFinds1 = payInfoListinfo.get(j).getPrice() + offseFinds1;
						coupons.add("百事通电子代金劵： "+(price/100f)+ "元");
						continue;
					}
				}
				if(product_dates.size()>0){
					// Only the head of the list, after sorting by FindDateComparator, is shown as
					// the payment date.
					Collections.sort(product_dates, new FindDateComparator(this));					
					parking_details_payment_date.setText(product_dates.getFirst()+" ");
				}
				// For example, a 300-cent business coupon plus a 200-cent type 7 voucher gives
				// 5.0, shown as "-5.0元".
				coupon = (businessCouponSum+offseFinds1)/100f;
				parking_details_coupon.setText("-" + coupon + "元");
				int length = product_names.size();
				if(length>0){
					// Each listener is attached only when its list is non-empty, so a layout whose
					// list is empty keeps no click handler.
					String[] pays = new String[length];
					product_names.toArray(pays);
					getLayoutClick(pays);
				}
				int money = money_values.size();
				if(money>0){
					String[] moneys = new String[money];
					money_values.toArray(moneys);
					getMoneyClick(moneys);
				}
				int coupou = coupons.size();
				if(coupou>0){
					String[] coupous = new String[coupou];
					coupons.toArray(coupous);
					getCouponClick(coupous);
				}
			}
			// For example, 12.5 − 5.0 shows "7.5元". A difference of zero or less shows "0元", never
			// a negative amount.
			float aa = actual - coupon ;
			if(aa>0){
				parking_details_actual.setText(aa+ "元");
			}else{
				parking_details_actual.setText("0元");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		// With no network, only a toast appears and no request is sent, so the screen keeps the
		// values from the extras.
		if (!AppUpdateHelper.isNetworkAvailable(this)) { // 网络不可用
			ToastUtils.showToast(this.getResources().getString(R.string.no_network), this);
		} else {
			ProgressDialogUtil.showProgress("努力加载中..", this);
			getInterFind();
		}
	}

	private void reGetBundle(){
		// The intent is assumed to carry extras; if getExtras returned null, the containsKey calls
		// would throw.
		Bundle bundle = getIntent().getExtras();
		if(bundle.containsKey("licenceNo")){
			licenceNo = bundle.getString("licenceNo");
		}
		if(bundle.containsKey("parkName")){
			parkName = bundle.getString("parkName");
		}
		if(bundle.containsKey("logId")){
			logId = bundle.getString("logId");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_record_details_find);
		setTopTitle("停车详情");
		// The extras must be read before findViews, which writes licenceNo and parkName into the
		// views.
		reGetBundle();
		findViews();
		init();
	}
}
