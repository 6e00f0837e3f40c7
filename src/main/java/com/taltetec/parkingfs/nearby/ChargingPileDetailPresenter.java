/*
 * Presenter for a charging-pile pop-up, reading the TeslaRechargerInfo at `position` from
 * MapPresenter anew in each method. Navigation and destination parse the pile's lat/lng strings
 * into a [lat, lng] array for the base helpers. openDetail sends the pile's fields as extras to
 * ChargingPileDetailActivity. getDetailInfo builds orange-highlighted distance, price and
 * pile-count texts.
 */
package com.taltetec.parkingfs.nearby;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.dratavik.parkingwelogic.bean.info.TeslaRechargerInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.ui.parkingdetail.ChargingPileDetailActivity;

public class ChargingPileDetailPresenter extends BaseDetailPresenter {

	public ChargingPileDetailPresenter(Context context, int position) {
		super(context, position);
	}

	/**
	 * The intent arrives with extras only; setClass sets its target before launch.
	 */
	private void startChargingDetail(Intent intent) {
		intent.setClass(context, ChargingPileDetailActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void openNavigation() {
		TeslaRechargerInfo data = (TeslaRechargerInfo) MapPresenter
				.getInstance().getPopInfo(position);
		// parseDouble throws on a null or non-numeric coordinate, so the bean must carry numeric
		// lat/lng strings.
		double[] nav_geoPoint = { Double.parseDouble(data.getLat()),
				Double.parseDouble(data.getLng()) };
		super.startNavigation(nav_geoPoint, data.getName());
	}

	@Override
	public void openDetail(int index, boolean detail) {
		// With detail false nothing happens; no request is made for charging piles.
		if (detail) {
			TeslaRechargerInfo data = (TeslaRechargerInfo) MapPresenter
					.getInstance().getPopInfo(position);
			String id = data.getId();
			String lng = data.getLng();
			String lat = data.getLat();
			String apart = data.getApart();
			String apartUnit = data.getApartUnit();
			String priceDesc = data.getPriceDesc();
			String name = data.getName();

			Intent intent = new Intent();
			intent.putExtra("name", name);
			intent.putExtra("tsl_Id", id);
			intent.putExtra("tsl_Lng", lng);
			intent.putExtra("tsl_Lat", lat);
			intent.putExtra("tsl_Apart", apart);
			intent.putExtra("tsl_ApartUnit", apartUnit);
			intent.putExtra("tsl_PriceDesc", priceDesc);
			startChargingDetail(intent);
		}
	}

	@Override
	public void selectDestination() {
		TeslaRechargerInfo data = (TeslaRechargerInfo) MapPresenter
				.getInstance().getPopInfo(position);
		double[] geoPoint = { Double.parseDouble(data.getLat()),
				Double.parseDouble(data.getLng()) };
		super.saveDestination(geoPoint);
	}

	@Override
	public DetailInfo getDetailInfo() {
		TeslaRechargerInfo data = (TeslaRechargerInfo) MapPresenter
				.getInstance().getPopInfo(position);
		DetailInfo info = new DetailInfo();
		info.title = data.getName();
		CharSequence apart = data.getApart() + formatUnit(data.getApartUnit());
		info.apartText = new SpannableStringBuilder(apart);
		// Only the distance digits are orange. For example, apart "350" and unit "m" give "350m"
		// with orange over characters 0–3.
		info.apartText.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.orange)), 0, data.getApart().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		String psPrice = data.getPrice();
		
		// An empty or null price stays 0 and is treated like a zero price.
		float aPsCharge = 0;
		if (!TextUtils.isEmpty(psPrice)) {
			aPsCharge = Float.parseFloat(psPrice);
		}
		String psUnit = data.getPriceUnit();
		// A zero price drops the number and shows only the unit. For example, "0" + "元/度" gives
		// "元/度", orange throughout. "1.5" gives "1.5元/度" with orange over "1.5". A price like
		// "0.00" also parses to 0 and is hidden.
		CharSequence price = (0 == aPsCharge ? "" : psPrice) + psUnit;
		info.priceText = new SpannableStringBuilder(price);
		info.priceText.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.orange)), 0, 0 == aPsCharge ? psUnit
				.length() : psPrice.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		int commonTotal = data.getCommonTotal();
		int superPlugTotal = data.getSuperPlugTotal();
		// The shown count is the sum of both pile kinds. For example, 4 common + 2 super gives
		// "6", fully orange.
		int total = commonTotal + superPlugTotal;
		info.leftText = new SpannableStringBuilder("" + total);
		info.leftText.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.orange)), 0, String.valueOf(total).length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Label shown before the count; the other presenters leave tip null.
		info.tip = "充电桩:";
		return info;
	}
}
