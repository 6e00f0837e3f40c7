/*
 * Presenter for a roadside-parking pop-up, reading the RoadSideInfo at `position` from
 * MapPresenter in each method. Navigation and destination parse lat/lng strings into [lat, lng]
 * for the base helpers. openDetail passes the segment's fields as rs_-prefixed extras to
 * RoadsideDetailActivity. getDetailInfo shows remaining/total spaces and distance, sets no price
 * or tip, and marks the card disabled.
 */
package com.taltetec.parkingfs.nearby;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.dratavik.parkingwelogic.bean.info.RoadSideInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.ui.parkingdetail.RoadsideDetailActivity;

public class RoadsideDetailPresenter extends BaseDetailPresenter {

	public RoadsideDetailPresenter(Context context, int position) {
		super(context, position);
	}

	/**
	 * The intent arrives with extras only; setClass sets its target before launch.
	 */
	private void startRoadsideDetail(Intent intent) {
		intent.setClass(context, RoadsideDetailActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void openNavigation() {
		RoadSideInfo data = (RoadSideInfo) MapPresenter.getInstance()
				.getPopInfo(position);
		double[] nav_geoPoint = { Double.parseDouble(data.getLat()),
				Double.parseDouble(data.getLng()) };
		super.startNavigation(nav_geoPoint, data.getName());
	}

	@Override
	public void openDetail(int index, boolean detail) {
		// With detail false nothing happens; all data comes from the stored item without a
		// request.
		if (detail) {
			RoadSideInfo data = (RoadSideInfo) MapPresenter.getInstance()
					.getPopInfo(position);
			String name = data.getName();
			String apart = data.getApart();
			String apartUnit = data.getApartUnit();
			// Counts are turned into strings by concatenation before being sent as extras.
			String left = data.getLeft() + "";
			String total = data.getTotal() + "";
			String address = data.getAddress();
			String priceDesc = data.getPriceDesc();
			String Lng = data.getLng();
			String Lat = data.getLat();

			Intent intent = new Intent();
			intent.putExtra("name", name);
			intent.putExtra("rs_Apart", apart);
			intent.putExtra("rs_ApartUnit", apartUnit);
			intent.putExtra("rs_left", left);
			intent.putExtra("rs_total", total);
			intent.putExtra("rs_address", address);
			intent.putExtra("rs_PriceDesc", priceDesc);
			intent.putExtra("rs_Lng", Lng);
			intent.putExtra("rs_Lat", Lat);

			startRoadsideDetail(intent);
		}
	}

	@Override
	public void selectDestination() {
		RoadSideInfo data = (RoadSideInfo) MapPresenter.getInstance()
				.getPopInfo(position);
		double[] nav_geoPoint = { Double.parseDouble(data.getLat()),
				Double.parseDouble(data.getLng()) };
		super.saveDestination(nav_geoPoint);
	}

	@Override
	public DetailInfo getDetailInfo() {
		RoadSideInfo data = (RoadSideInfo) MapPresenter.getInstance()
				.getPopInfo(position);
		DetailInfo info = new DetailInfo();
		info.title = data.getName();
		String left = data.getLeft() + "";
		String total = data.getTotal() + "";
		SpannableStringBuilder lots;
		// A total of 0 shows "不对外开放" without colour. Otherwise, for example, 3 of 20 gives "3/20"
		// with orange over "3".
		if (Integer.parseInt(total) == 0) {
			lots = new SpannableStringBuilder("不对外开放");
		} else {
			CharSequence sequence = left + "/" + total;
			lots = new SpannableStringBuilder(sequence);
			lots.setSpan(new ForegroundColorSpan(context.getResources()
					.getColor(R.color.orange)), 0, left.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		info.leftText = lots;
		CharSequence apart = data.getApart() + formatUnit(data.getApartUnit());
		info.apartText = new SpannableStringBuilder(apart);
		// Only the distance digits are orange, e.g. "80" of "80m".
		info.apartText.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.orange)), 0, data.getApart().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// This presenter alone clears enabled; priceText and tip stay null.
		info.enabled = false;
		return info;
	}
}
