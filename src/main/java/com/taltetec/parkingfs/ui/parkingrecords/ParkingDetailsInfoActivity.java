/*
 * Shows the details of a record that is still parked, taken entirely from the CarLog JSON passed
 * in the "carLogsList" extra, with no network call. getInterfaces parses it and fills the fields.
 * It starts a free-time countdown when freeSec is present, sums the type 6 business coupons into
 * businessPrice, and subtracts them from the amount. It then switches the status image and notice
 * depending on whether payInfoList holds any cash, online or balance payment. findViews must run
 * before init, because getInterfaces writes into the bound views.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratavik.parkingwelogic.bean.data.CarLog;
import com.dratavik.parkingwelogic.bean.info.AppPayInfo;
import com.dratavik.parkingwelogic.bean.info.CouponInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 正在停车的详情
 * */
public class ParkingDetailsInfoActivity extends BaseActivity {

	private LinearLayout parking_details_info_click,parking_details_money_click,parking_details_coupon_click,linearlayout_freeSec;
	private TextView parking_details_car,parking_details_address,parking_details_address_all,parking_details_time,parking_details_coupon;
	private TextView parking_details_approach_date,parking_details_exit_date,parking_details_payment_mode,parking_details_actual;
	private TextView parking_details_payment_date,parking_details_payment_money;
	
	CarLog carLogsObject = null;
	private List<CouponInfo> couponList = null;
	private List<AppPayInfo> payInfoListinfo;
	float userPrice = 0;
	/**
	 * Business coupon total in yuan, subtracted from the payable amount; it stays 0 when
	 * couponList is null.
	 */
	float businessPrice = 0;
	private ImageView parking_details_img_info;

	TextView parking_details_info_time;
	private TextView title;

	private void findViews() {
		setTopTitle("停车详情");
		parking_details_info_time = (TextView)findViewById(R.id.parking_details_info_time);
		parking_details_payment_date = (TextView)findViewById(R.id.parking_details_payment_date);
		parking_details_car = (TextView)findViewById(R.id.parking_details_car);
		parking_details_address = (TextView)findViewById(R.id.parking_details_address);
		parking_details_address_all = (TextView)findViewById(R.id.parking_details_address_all);
		parking_details_time = (TextView)findViewById(R.id.parking_details_time);
		parking_details_approach_date = (TextView)findViewById(R.id.parking_details_approach_date);
		parking_details_exit_date = (TextView)findViewById(R.id.parking_details_exit_date);
		parking_details_payment_money = (TextView)findViewById(R.id.parking_details_payment_money);
		parking_details_coupon = (TextView)findViewById(R.id.parking_details_coupon);
		parking_details_actual = (TextView)findViewById(R.id.parking_details_actual);
		parking_details_info_click = (LinearLayout)findViewById(R.id.parking_details_info_click);
		parking_details_money_click = (LinearLayout)findViewById(R.id.parking_details_money_click);
		parking_details_coupon_click = (LinearLayout)findViewById(R.id.parking_details_coupon_click);
		linearlayout_freeSec = (LinearLayout)findViewById(R.id.linearlayout_freeSec);
		title = (TextView)findViewById(R.id.textview_title);
		parking_details_img_info = (ImageView)findViewById(R.id.parking_details_img_info);
	}

	private void getCouponClick(final String[] pays) {
		parking_details_coupon_click.setOnClickListener(new InfoCouponDetailClickListener(this, pays));
	}

	/*
	 * 解析数据并放置
	 */
	private void getInterfaces() {
		// A missing or empty extra returns early, and the layout keeps its defaults.
		String jsonstr = getIntent().getStringExtra("carLogsList");
		if (jsonstr != null) {
			if (jsonstr.equals("")) {
				return;
			}
			try {
				Gson gson = new Gson();
				carLogsObject = gson.fromJson(jsonstr, CarLog.class);
				parking_details_car.setText(carLogsObject.getLicenceNo());
				parking_details_address.setText(carLogsObject.getParkName());
				parking_details_address_all.setText(carLogsObject.getParkAddr());
				parking_details_approach_date.setText(carLogsObject.getInTime()); 
				// A null or empty exit time means the car has not left, so the duration shows
				// dashes instead of calling formatInterval.
				if(carLogsObject.getOutTime() == null || "".equals(carLogsObject.getOutTime())){
					parking_details_exit_date.setText("——/——");
					parking_details_time.setText("——/——");
				}else{
					parking_details_exit_date.setText("——/——");
					parking_details_time.setText(""+DateTimeUtil.formatInterval(carLogsObject.getOutTime(),carLogsObject.getInTime()));
				}
				parking_details_payment_date.setText("——/——");
				// Amounts arrive in cents, so 1000 becomes 10.0.
				float actual = carLogsObject.getMoney()/100f;
				parking_details_payment_money.setText(actual+"元");
				// The free-time row shows only when freeSec is non-null; its value is unboxed into
				// get_Date's int parameter.
				if(carLogsObject.getFreeSec() ==null){
					linearlayout_freeSec.setVisibility(View.GONE);
				}else{
					linearlayout_freeSec.setVisibility(View.VISIBLE);
					get_Date(carLogsObject.getFreeSec());
				}
				couponList = carLogsObject.getCouponList();
				if(couponList!=null && !"".equals(jsonstr)){
					List<String> coupons = new ArrayList<String>();
					int busCouponSum = 0;
					for(int i=0; i<couponList.size(); i++){
						int couponType = couponList.get(i).getCouponType();
						int price = couponList.get(i).getPrice();
						String businessName = couponList.get(i).getBusinessName();
						// Only couponType 6 entries count toward the total and the detail lines,
						// for example "name:2.0元" for a price of 200; all other types are ignored.
						if(couponType == 6){
							busCouponSum = price+busCouponSum;
							coupons.add(businessName+":"+(Float.parseFloat(String.valueOf(price))/100f)+"元");							
						}
					}
					businessPrice = busCouponSum/100f;
					parking_details_coupon.setText("-" + businessPrice + "元");
					
					int coupou = coupons.size();
					if(coupou>0){
						String[] coupous = new String[coupou];
						coupons.toArray(coupous);
						getCouponClick(coupous);
					}
				}
				// A difference of exactly zero shows "0.0元", and a negative one, for example 10.0
				// − 12.0, shows "0元".
				float aa = actual - businessPrice;
				if(aa>=0){
				parking_details_actual.setText(aa+"元");
				}else{
					parking_details_actual.setText("0元");
				}
				payInfoListinfo = carLogsObject.getPayInfoList();
				if(payInfoListinfo!=null && !"".equals(payInfoListinfo)){
					List<String> product_names = new ArrayList<String>();
					LinkedList<String> product_dates = new LinkedList<String>();
					for(int j=0; j<payInfoListinfo.size(); j++){
						int payType = payInfoListinfo.get(j).getPayType();
						// Only pay types 3, 4 and 5 count as payments here; coupon types are not
						// added to the payment lines.
						if(payType == 3){
							product_names.add("现金： "+payInfoListinfo.get(j).getPayTime());
							product_dates.add(payInfoListinfo.get(j).getPayTime());
						}
						else if(payType == 4){
							product_names.add("在线支付： "+payInfoListinfo.get(j).getPayTime());
							product_dates.add(payInfoListinfo.get(j).getPayTime());
						}
						else if(payType == 5){
							product_names.add("余额： "+payInfoListinfo.get(j).getPayTime());
							product_dates.add(payInfoListinfo.get(j).getPayTime());
						}
					}
					// At least one payment selects the img_yijiaofei image and a paid notice that
					// includes the plate. Otherwise the title is blanked and img_daijiaofei is
					// shown.
					if(product_dates.size()>0){
						parking_details_img_info.setImageDrawable(getResources().getDrawable(R.drawable.img_yijiaofei));
						title.setText("注 : 您的爱车("+carLogsObject.getLicenceNo()+")已缴费,请于剩余时间内出场,若超时系统将另外自动生成停车订单");
						Collections.sort(product_dates, new InfoDateComparator(this));
						parking_details_payment_date.setText(product_dates.getFirst()+" ");
					}else{
						title.setText(" ");
						parking_details_img_info.setImageDrawable(getResources().getDrawable(R.drawable.img_daijiaofei));
					}
					int length = product_names.size();
					if(length>0){
						String[] pays = new String[length];
						product_names.toArray(pays);
						getLayoutClick(pays);
					}
				}else{
					title.setText(" ");
					parking_details_img_info.setImageDrawable(getResources().getDrawable(R.drawable.img_daijiaofei));
				}
			} catch (Exception e) {
				// Failures are only printed, so the fields set before the exception stay as they
				// are.
				e.printStackTrace();
				System.out.println("error");
			}
		}
	}
	/*
	 * 点击后显示的停车点击事件
	 */
	private void getLayoutClick(final String[] pays) {
		parking_details_info_click.setOnClickListener(new InfoPaymentTimeClickListener(this, pays));
	}

	/*
	 * 点击实际缴费   显示详情的点击事件
	 */
	private void getMoneyClick() {
		parking_details_money_click.setOnClickListener(new InfoActualPayClickListener(this));
	}

	/*
	 * 把免费剩余时长换算成秒数，每秒倒计时一次
	 */
	private void get_Date(int momentFreeLeftSec ) {
		// The seconds are formatted into a time string and parsed back. For example, "01:02:03"
		// gives 3600 + 120 + 3 = 3723. The format is assumed to have three colon-separated integer
		// fields.
		String time = DateTimeUtil.formatTimeOfDay(momentFreeLeftSec);
		String[] spiltDates = time.split(":");
		int hours = Integer.parseInt(spiltDates[0]);
		int minutes = Integer.parseInt(spiltDates[1]);
		int sends = Integer.parseInt(spiltDates[2]);
		int temp = hours * 3600 + minutes * 60;
		final long total_second = temp + sends;
		// A one-element array gives CountdownRunnable a count it can change while sharing the same
		// handler.
		final long total[] = new long[] { total_second };
		final Handler handler = new Handler();
		// The Handler is created in onCreate's thread, and the first run is posted after 1000 ms.
		handler.postDelayed(new CountdownRunnable(this, total, handler), 1000);
	}

	private void init() {
		getInterfaces();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_record_details_info);
		findViews();
		init();
	}
}
