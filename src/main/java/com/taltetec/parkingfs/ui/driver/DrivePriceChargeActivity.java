/*
 * Shows designated-driver service fees for one city. On create it takes an initial city from the
 * "city" extra and, when online, requests every city's prices under LogicEnum.DriveOrderPrice with
 * a DrivePriceCallback. The top-right "城市" button opens OrderCitiesActivity with the names in
 * cityChargeInfos, and the chosen name returns through onActivityResult. refreshView matches
 * selectCity against that list and rebuilds the note and price table, or shows the no-city tip.
 * Both refreshView and the city picker need cityChargeInfos filled first.
 */
package com.taltetec.parkingfs.ui.driver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.info.CityChargeInfo;
import com.dratavik.parkingwelogic.bean.request.BaseBean;
import com.dratavik.parkingwelogic.bean.info.CityChargeInfo.PriceInfo;
import com.dratavik.parkingwelogic.bean.info.CityChargeInfo.PriceInfo.ChargeInfo;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.List;

/**
 * 代驾服务费
 */
public class DrivePriceChargeActivity extends BaseActivity {

	@ResInject(id = R.string.title_activity_drive_price_charge_table_tt, type = ResType.String)
	private String table_title_str;

	@ViewInject(R.id.act_drive_price_city_tv)
	private TextView price_city_TextView;

	@ViewInject(R.id.drive_price_charge_note_tv)
	private TextView note_textView;

	@ViewInject(R.id.drive_price_charge_price_ll)
	private LinearLayout price_Layout;

	@ViewInject(R.id.drive_price_charge_tip_tv)
	TextView tip_none_city_tv;

	@ViewInject(R.id.drive_price_charge_rl)
	private LinearLayout contentLayout;

	@ResInject(id = R.drawable.city_down, type = ResType.Drawable)
	private Drawable choice_down;

	@ResInject(id = R.string.title_activity_drive_price_charge, type = ResType.String)
	private String title_str;
	/**
	 * Package-visible list of every city's prices; top_right_onClick and refreshView iterate it
	 * without a null check, so it must be set before either runs.
	 */
	List<CityChargeInfo> cityChargeInfos;
	/** 当前选择城市 **/
	private String selectCity;
	/** 当前选择城市包含的价格信息 **/
	private CityChargeInfo selectCityChargeInfo;

	@ResInject(id = R.color.green, type = ResType.Color)
	private int top_right_text_color;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drive_price_charge);
		initView();
		initData();
	}

	private void getCityCharge() {
		BaseBean bean = new BaseBean();
		bean.setBase();
		LogicListenerRegistry.register(LogicEnum.DriveOrderPrice.setRequestData(bean), new DrivePriceCallback(this, this));
	}

	private void initData() {
		Intent intent = getIntent();
		if (null != intent && intent.hasExtra("city")) {
			selectCity = intent.getStringExtra("city");
		}
		if (AppUpdateHelper.isNetworkAvailable(this)) {
			// The no-city tip is hidden while prices load; refreshView shows it again when no
			// match is found.
			tip_none_city_tv.setVisibility(View.GONE);
			getCityCharge();
		} else {
			ToastUtils.showToast(getResources().getString(R.string.no_network), this);
		}
	}

	private void initView() {
		setTopTitle(title_str);
		top_right_tv.setTextColor(top_right_text_color);
		top_right_tv.setText("城市");
		top_right_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, choice_down, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the one used to open OrderCitiesActivity; a result without a "city"
		// extra leaves the selection unchanged.
		if (0 == requestCode) {
			if (null != data && data.hasExtra("city")) {
				selectCity = data.getStringExtra("city");
				refreshView();
			}
		}
	}

	@Override
	protected void top_right_onClick() {
		super.top_right_onClick();
		if (top_right_tv.getVisibility() == View.VISIBLE) {
			Intent intent = new Intent(this, OrderCitiesActivity.class);
			// Builds the names in list order for the picker; for example, cities A and B give
			// {"A", "B"}.
			String[] array = new String[cityChargeInfos.size()];
			for (CityChargeInfo cityChargeInfo : cityChargeInfos) {
				array[cityChargeInfos.indexOf(cityChargeInfo)] = cityChargeInfo.getCityName();
			}
			intent.putExtra("city", array);
			startActivityForResult(intent, 0);
		}
	}

	final void refreshView() {
		// 匹配城市
		if (!TextUtils.isEmpty(selectCity)) {
			for (CityChargeInfo cityChargeInfo : cityChargeInfos) {
				String tempCity = cityChargeInfo.getCityName();
				// Matches on equality or containment and the first matching entry wins; for
				// example, "深圳市" selects the entry "深圳", and selectCity is normalised to "深圳".
				if (!selectCity.equals(tempCity) && !selectCity.contains(tempCity)) {
					continue;
				}
				selectCity = tempCity;
				selectCityChargeInfo = cityChargeInfo;
				price_city_TextView.setText(selectCity);
				break;
			}
		}
		// If no entry matches, selectCityChargeInfo keeps the previous selection, so the last
		// shown city stays on screen.
		if (null != selectCityChargeInfo) {
			PriceInfo priceInfo = selectCityChargeInfo.getPriceInfo();
			if (null != priceInfo) {
				note_textView.setText(getNoteStr(priceInfo));
				List<ChargeInfo> chargeList = priceInfo.getChargeList();
				if (null != chargeList) {
					// Existing rows are removed first so repeated refreshes do not stack tables.
					price_Layout.removeAllViews();
					contentLayout.setVisibility(View.VISIBLE);
					tip_none_city_tv.setVisibility(View.GONE);
					for (ChargeInfo chargeInfo : chargeList) {
						// The first charge produces a header row before its own row, so n charges
						// give n + 1 rows.
						if (chargeList.indexOf(chargeInfo) == 0) {
							// 含标题
							addPriceView(chargeInfo, true);
						}
						addPriceView(chargeInfo, false);
					}
				}
				// Returning here skips the fallback; when chargeList is null, only the note is
				// updated and visibility is left as it was.
				return;
			}
		}
		// Reached when no city matched or the match has no price info: the table is hidden and the
		// tip is shown.
		contentLayout.setVisibility(View.GONE);
		tip_none_city_tv.setVisibility(View.VISIBLE);
	}

	private String getNoteStr(PriceInfo priceInfo) {
		StringBuilder sb = new StringBuilder();
		String cfee = "";
		String fee = "";
		String range = priceInfo.getRange();
		// For example, waitFree 30, waitPrice0 20 and waitPrice1 1 produce
		// "...累计等候30分钟内免费，满30分钟加收20元，以后每等候1分钟加收1元；" followed by a line break.
		cfee = "1、司机到达接车地址后至完成代驾任务，累计等候" + priceInfo.getWaitFree() + "分钟内免费，"
				+ "满" + priceInfo.getWaitFree() + "分钟加收"
				+ priceInfo.getWaitPrice0() + "元，以后每等候1分钟加收" + priceInfo.getWaitPrice1()
				+ "元；\n";
		// A null or empty range makes the second line end right after the colon.
		fee = "2、安师傅服务范围为：" + (TextUtils.isEmpty(range) ? "" : range);
		sb.append(cfee).append(fee);
		return sb.toString();
	}

	/**
	 * 动态增加控件
	 * 
	 * @param chargeInfo
	 *            费用信息
	 * @param isHead
	 *            是否标题
	 */
	@SuppressLint("InflateParams")
	protected void addPriceView(ChargeInfo chargeInfo, Boolean isHead) {
		// 获取View视图
		View view = getLayoutInflater().inflate(R.layout.drive_price_charge_table_item_layout, null);

		TextView timeTv = (TextView) view.findViewById(R.id.drive_price_table_item0_tv);
		TextView startFeeTv = (TextView) view.findViewById(R.id.drive_price_table_item1_tv);
		TextView distanceTv = (TextView) view.findViewById(R.id.drive_price_table_item2_tv);
		TextView price0Tv = (TextView) view.findViewById(R.id.drive_price_table_item1_0_tv);
		TextView price1Tv = (TextView) view.findViewById(R.id.drive_price_table_item2_0_tv);
		String dist1Value = null;
		String dist2Value = null;
		String time;

		/** 首行标题 **/
		if (isHead) {
			// 设置标题内容
			if (null != chargeInfo) {
				// 设置距离标题
				dist1Value = "起步费 | " + chargeInfo.getDist1() + "公里内";
				// With dist1 of 10 the header reads "起步费 | 10公里内" and "10公里以后"; a null chargeInfo
				// leaves both texts null.
				dist2Value = chargeInfo.getDist1() + "公里以后";
			}
			time = "时间段";// 时间段标题
			timeTv.setText(time);
			startFeeTv.setText(dist1Value);
			distanceTv.setText(dist2Value);

			timeTv.setTextSize(16);
			startFeeTv.setTextSize(16);
			distanceTv.setTextSize(16);
			// Header rows hide the two price cells, so only the three titles show, at text size
			// 16.
			price0Tv.setVisibility(View.GONE);
			price1Tv.setVisibility(View.GONE);
		} else {
			// Data rows show the period as start~end, for example "22:00~06:00", followed by the
			// two prices.
			time = chargeInfo.getStartTime() + "~" + chargeInfo.getEndTime();
			timeTv.setText(time);
			timeTv.setTextColor(Color.BLACK);
			price0Tv.setText(chargeInfo.getPrice0() + "");
			price1Tv.setText(chargeInfo.getPrice1() + "");
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH, WRAP);
		// Layout params are supplied here because the row was inflated without a parent; the
		// bottom margin separates the rows.
		params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_0_2);
		// 将View视图添加到容器中
		price_Layout.addView(view, params);
	}
}
