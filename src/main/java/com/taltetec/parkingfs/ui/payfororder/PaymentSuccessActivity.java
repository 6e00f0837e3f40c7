/*
 * Shows the receipt for a finished parking payment. It reads an order and a navigation flag from
 * the launching intent. It then fills text views with the plate, lot, entry time, computed stay
 * length, charged amount, coupon deductions and the remaining total. The top-bar back area, the
 * bottom button and the hardware back key all leave through onBackClick. onCreate must call
 * recvBundleData before findViews, because findViews fills the views from morderInfo.
 */
package com.taltetec.parkingfs.ui.payfororder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.info.CouponInfo;
import com.dratavik.parkingwelogic.bean.info.OrderInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.parkingrecords.ParkingRecordsQueryList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentSuccessActivity extends BaseActivity {

	/**
	 * Looked up in findViews; their text is set only when an order was received.
	 */
	private TextView payment_details_car, payment_details_address, payment_details_approach_date, payment_details_parking_date,
			payment_details_current_money, payment_details_business, payment_details_met, payment_details_amount;
	/**
	 * Filled by recvBundleData; while null, findViews binds the button but leaves every detail
	 * view with its layout text.
	 */
	private OrderInfo morderInfo = null;
	private Button parking_button;
	/**
	 * Running totals in yuan of type 6 and type 7 coupons, summed in findViews and subtracted from
	 * the charged money.
	 */
	float userPrice = 0, businessPrice = 0;
	/**
	 * Stays 0 when the extra is absent, which onBackClick treats like 1, a plain close.
	 */
	private int paymentFlag;    // 页面跳转标志

	private void back() {
		// topBarView comes from BaseActivity; the null check keeps the method harmless for a top
		// bar without the left area.
		RelativeLayout back_layout = (RelativeLayout) topBarView
				.findViewById(R.id.base_top_left_rl);
		if (back_layout != null) {
			back_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackClick();
				}
			});
		}

	}
	private void findViews() {
		payment_details_car = (TextView) findViewById(R.id.payment_details_car);
		payment_details_address = (TextView) findViewById(R.id.payment_details_address);
		payment_details_approach_date = (TextView) findViewById(R.id.payment_details_approach_date);
		payment_details_parking_date = (TextView) findViewById(R.id.payment_details_parking_date);
		payment_details_current_money = (TextView) findViewById(R.id.payment_details_current_money);
		payment_details_business = (TextView) findViewById(R.id.payment_details_business);
		payment_details_met = (TextView) findViewById(R.id.payment_details_met);
		payment_details_amount = (TextView) findViewById(R.id.payment_details_amount);

		parking_button = (Button)findViewById(R.id.parking_button);
		parking_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackClick();
			}
		});
		if (morderInfo != null) {
			
			payment_details_car.setText(morderInfo.getLicenceNo());
			payment_details_address.setText(morderInfo.getParkName());
			payment_details_approach_date.setText(morderInfo.getInTime());
			// Both times must match the pattern below; a parse failure skips only the duration
			// view, and the money fields are still filled.
			try {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date outDate = format.parse(morderInfo.getOutTime());
				Date inDate = format.parse(morderInfo.getInTime());
				long diff = outDate.getTime() - inDate.getTime();// 这样得到的差值是毫秒级别
				// Each unit subtracts the larger units already taken, e.g. diff 90,061,000 ms
				// gives days 1, hours 25-24=1, minutes 1501-1440-60=1, seconds
				// 90061-86400-3600-60=1, shown as "1天1小时1分1秒".
				long days = diff / (1000 * 60 * 60 * 24);
				long hours = (diff / (1000 * 60 * 60)) - (days * 24);
				long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
				long seconds = (diff / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
				System.out.println("" + days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
				String ls_data = days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
				payment_details_parking_date.setText(ls_data);
			} catch (Exception e) {
			}
			// The amount is in fen and becomes yuan here, e.g. 1250 gives 12.5 and "¥12.5";
			// passing through String.valueOf lets any numeric return type be parsed.
			float money = Float.parseFloat(String.valueOf(morderInfo.getMoney())) / 100;
			payment_details_current_money.setText("¥" + money);

			// A null list leaves payment_details_met unset and both coupon sums at 0.
			List<CouponInfo> couponInfos = morderInfo.getCouponList();
			if (couponInfos != null) {
				List<String> alist = new ArrayList<String>();
				for (int j = 0; j < couponInfos.size(); j++) {
					int couponType = couponInfos.get(j).getCouponType();
					float price = Float.parseFloat(String.valueOf(couponInfos.get(j).getPrice())) / 100;
					String bName = couponInfos.get(j).getBusinessName();
					// Only types 6 and 7 affect the totals; any other type is skipped.
					if (couponType == 6) {
						businessPrice += price;
						alist.add(bName + ":" + price + "元");
					} else if (couponType == 7) {
						userPrice += price;
						alist.add(bName + ":" + price + "元");
					}
				}
				// Shows the combined deduction, e.g. 3.0 and 2.0 give "-5.0元".
				payment_details_met.setText("-" + (businessPrice + userPrice) + "元");
			}
			// E.g. 12.5 minus 5.0 gives 7.5; when the coupons reach or exceed the charge, both
			// views show 0 instead of a negative total.
			float allPrice = money - businessPrice - userPrice;
			if (allPrice > 0) {

				payment_details_amount.setText("订单总计：" + "  ¥" + allPrice);
				payment_details_business.setText(allPrice + "元");
			} else {
				payment_details_amount.setText("订单总计：" + "  ¥" + 0);
				payment_details_business.setText(0 + "元");
			}

		}
	}
	
	/**
	 * With flag 2 it opens the parking records list with CLEAR_TOP, so an instance already in the
	 * task is brought forward and the activities above it are removed. It then closes this screen.
	 * Every other flag only closes.
	 */
	final void onBackClick() {
		switch (paymentFlag) { 
		case 1: 
			finish();
			break;
		case 2: 
			Intent intent = new Intent(this , ParkingRecordsQueryList.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		default:
			finish();
			break;
		}
	}
	/** 处理前一页面传递过来的数据 */
	private void recvBundleData() {
		// getExtras returns null for an intent without extras. Each key is checked on its own, so
		// either may be missing.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("orderInfo")) {
			morderInfo = (OrderInfo) bundle.getSerializable("orderInfo");
		}
		if (bundle != null && bundle.containsKey("PAYMENT_FLAG")) {
			paymentFlag = bundle.getInt("PAYMENT_FLAG");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: the bundle must be read before findViews uses morderInfo, and the top
		// bar must be inflated by BaseActivity before back() looks up its left area.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_success);
		setTopTitle(getResources().getString(R.string.parking_order_details));
		recvBundleData();
		findViews();
		back();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Routes the back key through onBackClick so it follows paymentFlag like the on-screen
		// controls.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackClick();
		}

		return false;
	}

}
