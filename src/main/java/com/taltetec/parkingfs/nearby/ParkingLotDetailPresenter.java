/*
 * Presenter for a parking-lot pop-up backed by the ParkingListInfo at `position` in MapPresenter.
 * openDetail goes through requestParkDetail, which either builds the detail page from the list
 * item alone or sends a detail request. That request's DetailRequestCallback returns into
 * onDetailLoaded, which stores the fresh remaining-space count back into MapPresenter and
 * optionally opens ParkingDetailPage. getDetailInfo formats distance, price with a "free"
 * fallback, and remaining/total spaces.
 */
package com.taltetec.parkingfs.nearby;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.dratavik.parkingwelogic.bean.request.ParkDetailBean;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean;
import com.dratavik.parkingwelogic.bean.response.SingleDetailRespBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.parkingdetail.ParkingDetailPage;
import com.taltetec.parkingfs.util.SafeCodeUtil;

public class ParkingLotDetailPresenter extends BaseDetailPresenter {

	public ParkingLotDetailPresenter(Context context, int position) {
		super(context, position);
	}

	/**
	 * `index` is the adapter item reported through onItemChanged, while `position` selects the pop
	 * entry. Nothing happens when position falls outside the current pop list or the response
	 * status is not "1".
	 */
	void onDetailLoaded(int index, SingleDetailRespBean data, boolean detail) {
		if (MapPresenter.getInstance().getPopSize() > position
				&& data.getStatus().equals("1")) {
			ParkingListRespBean.ParkingListInfo aParkData = (ParkingListRespBean.ParkingListInfo) MapPresenter
					.getInstance().getPopInfo(position);
			String parkingId = data.getParkId();
			LogUtils.v("停车场ID：" + parkingId);
			String locationId = aParkData.getLocationId();
			LogUtils.v("坐标ID：" + locationId);
			String parkDistance = aParkData.getDistance();
			LogUtils.v("parkDistance：" + parkDistance);
			String apart = aParkData.getApart();
			String apartUnit = aParkData.getApartUnit();
			String price = data.getPrice();
			String priceUnit = data.getPriceUnit();
			String name = data.getName();
			String left = data.getLeft();
			String addr = data.getAddr();
			String detail_remark = data.getPricedesc();
			String photo = data.getPhoto();
			String total = data.getTotal();
			String isIndoor = data.getIsIndoor();
			String compr_pictrue = data.getComprPhoto();

			// The new remaining count updates the pop icon and is written into the stored list
			// item, so a later getDetailInfo shows it.
			Bundle bundle = new Bundle();
			bundle.putString("left", left);
			MapPresenter.getInstance().setPopIcon(position, bundle);
			aParkData.setLeft(left);
			MapPresenter.getInstance().updatePopInfo(position, aParkData);
			if (null != progressListener) {
				progressListener.onItemChanged(index);
			}

			LogUtils.v("--剩余车位：" + left + "--距离：" + apart + "--价格：" + price);
			// The page data merges sources: park ID, price, name, address, photos and counts come
			// from the response; location ID, distance and coordinates come from the list item.
			if (detail) {
				Bundle b = new Bundle();
				ParkingDetail parkDetail = new ParkingDetail();
				parkDetail.setParkId(parkingId);
				LogUtils.v("parkingID为：" + parkingId);
				parkDetail.setLocationId(locationId);
				parkDetail.setDistance(parkDistance);
				parkDetail.setApart(apart);
				parkDetail.setApartUnit(apartUnit);
				parkDetail.setName(name);
				parkDetail.setPrice(price);
				parkDetail.setPrice_unit(priceUnit);
				parkDetail.setRemain(left);
				parkDetail.setAddr(addr);
				parkDetail.setDetail_remark(detail_remark);
				parkDetail.setPhoto(photo);
				parkDetail.setCompr_pictrue(compr_pictrue);
				parkDetail.setTotal(total);
				parkDetail.setIsIndoor(isIndoor);
				parkDetail.setAllentrance(aParkData.getAllentrance());
				parkDetail.setLng(Double.parseDouble(aParkData.getLng()));
				parkDetail.setLat(Double.parseDouble(aParkData.getLat()));
				b.putSerializable("parkDetail", parkDetail);
				startPage(context, ParkingDetailPage.class, b);
			}
		}
	}

	private void requestParkDetail(int index,boolean detail) {
		ParkingListRespBean.ParkingListInfo info = (ParkingListRespBean.ParkingListInfo) MapPresenter
				.getInstance().getPopInfo(position);
		// A rate of "-1" skips the network entirely and opens the local page, so onDetailLoaded
		// and the count refresh do not run for such items.
		if ("-1".equals(info.getRate())) {
			openLocalDetail(index,detail);

		} else {
			ParkDetailBean bean = new ParkDetailBean();
			// Request key is "lng,lat". The safe code is SafeCodeUtil.encode over that key with a
			// fixed suffix appended.
			String geodat = info.getLng() + "," + info.getLat();
			bean.setGeodata(geodat);
			String base = geodat + "SAFECODE_SALT_PLACEHOLDER";
			String code = SafeCodeUtil.encode(base);
			bean.setSafecode(code);

			// The callback keeps `index` and `detail` until the response arrives, because the work
			// continues asynchronously in onDetailLoaded.
			DetailRequestCallback callback = new DetailRequestCallback(this,
					index,detail);
			LogicEnum logic = LogicEnum.SingleDetail;
			// Request data must be attached to the enum value before it is registered with the
			// callback.
			logic = logic.setRequestData(bean);
			LogicListenerRegistry.register(logic, callback);
		}
	}

	/**
	 * Builds the page only from list data. Fields the list lacks are set to empty strings, and
	 * fsPark=true is added to the bundle. With detail false it does nothing.
	 */
	private void openLocalDetail(int index,boolean detail) {
		ParkingListRespBean.ParkingListInfo data = (ParkingListRespBean.ParkingListInfo) MapPresenter
				.getInstance().getPopInfo(position);
		if (detail) {
			Bundle bun = new Bundle();
			ParkingDetail parkDetail = new ParkingDetail();
			parkDetail.setParkId(data.getParkId());
			parkDetail.setLocationId("");
			parkDetail.setDistance("");
			parkDetail.setApart("");
			parkDetail.setApartUnit("");
			parkDetail.setName(data.getName());
			parkDetail.setPrice(data.getPrice());
			parkDetail.setPrice_unit(data.getPriceUnit());
			parkDetail.setRemain(data.getLeft());
			parkDetail.setAddr(data.getAddr());
			parkDetail.setDetail_remark(data.getPricedesc());
			parkDetail.setCompr_pictrue("");
			parkDetail.setIsIndoor("");
			parkDetail.setPhoto("");
			parkDetail.setTotal(data.getTotal());
			parkDetail.setAllentrance(data.getAllentrance());
			parkDetail.setLng(Double.parseDouble(data.getLng()));
			parkDetail.setLat(Double.parseDouble(data.getLat()));
			bun.putSerializable("parkDetail", parkDetail);
			bun.putBoolean("fsPark", true);
			startPage(context, ParkingDetailPage.class, bun);
		}
	}

	@Override
	public void openNavigation() {
		ParkingListRespBean.ParkingListInfo data = (ParkingListRespBean.ParkingListInfo) MapPresenter
				.getInstance().getPopInfo(position);
		double[] nav_geoPoint = { Double.parseDouble(data.getLat()),
				Double.parseDouble(data.getLng()) };
		super.startNavigation(nav_geoPoint, data.getName());
	}

	@Override
	public void openDetail(int index, boolean detail) {
		requestParkDetail(index,detail);
	}

	@Override
	public void selectDestination() {
		ParkingListRespBean.ParkingListInfo data = (ParkingListRespBean.ParkingListInfo) MapPresenter
				.getInstance().getPopInfo(position);
		double[] nav_geoPoint = { Double.parseDouble(data.getLat()),
				Double.parseDouble(data.getLng()) };
		super.saveDestination(nav_geoPoint);
	}

	@Override
	public DetailInfo getDetailInfo() {
		ParkingListRespBean.ParkingListInfo data = (ParkingListRespBean.ParkingListInfo) MapPresenter
				.getInstance().getPopInfo(position);
		DetailInfo info = new DetailInfo();
		info.title = data.getName();
		CharSequence apart = data.getApart() + formatUnit(data.getApartUnit());
		info.apartText = new SpannableStringBuilder(apart);
		info.apartText.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.orange)), 0, data.getApart().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		String psPrice = data.getPrice();
		float aPsCharge = 0f;
		// Empty prices and prices containing "免费" stay 0 without parsing. Any other non-numeric
		// text makes parseFloat throw.
		if (!TextUtils.isEmpty(psPrice) && !psPrice.contains("免费")) {
			aPsCharge = Float.parseFloat(psPrice);
		}
		String psUnit = data.getPriceUnit();
		// Zero shows "免费" fully orange. Otherwise, for example, "5" + "元/小时" gives "5元/小时" with
		// orange over "5".
		CharSequence price = 0 == aPsCharge ? "免费" : psPrice + psUnit;
		info.priceText = new SpannableStringBuilder(price);
		info.priceText.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.orange)), 0,
				0 == aPsCharge ? "免费".length() : psPrice.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		String total = data.getTotal();
		String left = data.getLeft();
		SpannableStringBuilder lots;
		// total must parse as an int. "0" shows "不对外开放" without colour. Otherwise, for example,
		// left "12" and total "50" give "12/50" with orange over "12".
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
		return info;
	}

}
