/*
 * Singleton that sits between the map screen and a map view, handing data work to the handler of
 * the current layer kind. Requests go through requestData2, which either shows the layer's pending
 * list or asks the handler to query nearby. Results come back through showPopOverlay2, which
 * refreshes markers, speaks a tip and sizes the bottom panel. The selected pop's index is kept in
 * popLevel, and setPopLevel and setPopIcon rely on it still holding the previous selection. Screen
 * callbacks are forwarded to a MapEventListener, which setListener must supply before they fire.
 */
package com.taltetec.parkingfs.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.nearby.BaseRecommend;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.SpeechSynthesisUtils;

import java.util.ArrayList;
import java.util.List;

public final class MapPresenter extends MapLayer {

	private static MapPresenter instance;
	public PopType popType = PopType.BAIDU;
	/** 图层类型 */
	private LayerKind mapType = LayerKind.getCurrent();
	/**
	 * Created lazily by popType on first use and kept afterwards, so changing popType later does
	 * not replace it.
	 */
	private MapViewBase mapView;

	public List<ParkingListRespBean.ParkingListInfo> popInfos = new ArrayList<ParkingListRespBean.ParkingListInfo>();

	/**
	 * Index of the selected pop; reset to 0 whenever new markers are shown.
	 */
	private int popLevel;

	private MapEventListener listener;

	private MapPresenter() {

	}

	public static MapPresenter getInstance() {
		if (instance == null) {
			instance = new MapPresenter();
		}
		return instance;
	}

	public void setMapType(LayerKind mapType) {
		// Only the global current kind changes here; the mapType field catches up when
		// updateAllPop2 sees that the names differ.
		LayerKind.setCurrent(mapType);
	}

	private MapViewBase getMapView() {
		if (null == mapView) {
			mapView = popType.createMapView(this);
		}
		return mapView;
	}

	public synchronized void setPopLevel(int level) {
		// -1 selects the handler's last index, and an index equal to the pop count wraps to 0, so
		// with 5 pops, moving on from index 4 to 5 lands on 0.
		if (-1 == level) {
			level = getPopCount();
		} else if (getPopSize() == level) {
			level = 0;
		}
		LogUtils.d("------>updatePopLevel():" + popLevel + ";" + level);
		mapType.getHandler().onMarkerClick(level);
		// The old selection is cleared before the new one is set, and popLevel is updated only at
		// the end because setPopIcon reads it as the previous index.
		getMapView().setPopSelected(popLevel, false);
		getMapView().setPopSelected(level, true);
		setPopIcon(level, null);
		popLevel = level;
	}

	public synchronized void setPopIcon(int level, Bundle overlayParam) {
		LogUtils.d("------>updatePopIcon():" + popLevel + ";" + level);
		// The previous pop is redrawn with its plain icon; the new one gets an icon built with
		// overlayParam.
		if (level != popLevel) {
			getMapView().setPopIcon(popLevel, createPopIcon(popLevel, null));
		}
		getMapView().setPopIcon(level, createPopIcon(level, overlayParam));
	}

	private <T> Bitmap createPopIcon(int level, Bundle overlayParam) {
		return mapType.getHandler().getMarkerIcon(level, overlayParam);
	}

	public View createView(Context context) {
		return getMapView().createMapView(context);
	}

	public void updatePopInfo(int level, ParkingListRespBean.ParkingListInfo popInfo) {
		mapType.getHandler().setItem(level, popInfo);
	}

	public synchronized void playVoiceTip2(int type, BaseRecommend info) {
		LogUtils.d("------>playVoiceTip():" + type);
		boolean isTTS = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("tts_status", true);
		// Only types 1 and 2 speak, and only while the tts_status preference is on (default on);
		// type 1 uses a "near you" prefix and type 2 a "near the search results" prefix.
		if (isTTS && (type > 0 && 3 > type)) {
			String prefix = "";
			switch (type) {
			case 1:
				prefix = "在您周边";
				break;
			case 2:
				prefix = "在搜索结果附近";
				break;

			default:
				break;
			}
			// With no info, the layer's empty-result tip string is spoken after the prefix.
			SpeechSynthesisUtils.speak(PWApp.getInstance(), prefix + (null != info ? info.toString() : PWApp.getInstance().getString(mapType.getEmptyTipResId())));
		}
		return;
	}

	public void showToastRes(int resId) {
		showToast(PWApp.getInstance().getString(resId));
	}

	@Override
	public void init(Context context, Bounds bounds) {
		getMapView().init(context, bounds);
	};

	@Override
	public void onResume() {
		getMapView().onResume();
	}

	@Override
	public void onPause() {
		getMapView().onPause();
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		getMapView().setPadding(left, top, right, bottom);
	}

	public synchronized <T> void showPopOverlay2(int refresh, List<T> info) {
		LogUtils.d("------>showPopOverlay()");
		// Reset before the handler refreshes, so selection starts at the first pop.
		popLevel = 0;
		int size = mapType.getHandler().refreshMarkers(refresh, info);
		LogUtils.i("type:" + refresh);
		if (0 < size) {
			playVoiceTip2(refresh, mapType.getHandler().getDetailInfo());
		} else {
			playVoiceTip2(refresh, (BaseRecommend) null);
		}
		// The panel is sized with the marker count, which is 0 when nothing was found.
		listener.showBottomInfoLayout(size);
	}

	public void showSearchOverlay2(Bundle overlayParam) {
		LogUtils.d("------>showSearchOverlay()");
		// Toasts only when the stored city name does not contain the searched city.
		showCityToast(overlayParam.getString("city"));
		overlayParam.putBoolean("isSearch", true);
		getMapView().showOverlayWithIcons(overlayParam, createLocationIcon());
	}

	private Bitmap createLocationIcon() {
		return BitmapFactory.decodeResource(PWApp.getInstance().getResources(), R.drawable.detail_page_location);
	}

	private void showCityToast(String city) {
		if (!SettingsStore.getCity().contains(city)) {
			showToast("地图已定位到" + city);
		}
	}

	public synchronized void showOverlay(Bundle overlayParam, Bitmap... icons) {
		getMapView().showOverlayWithIcons(overlayParam, icons);
	}

	public void setListener(MapEventListener listener) {
		this.listener = listener;
	}

	/**
	 * 更新地图上所有的POP，图层类型已变化或没有POP时重新请求数据
	 */
	public synchronized void updateAllPop2(boolean isSearch) {
		LogUtils.d("------>updateAllPop():" + LayerKind.getCurrent().name());
		mapType.setSearchMode(isSearch);
		int size = mapType.getHandler().getCount();
		LogUtils.i("size:" + size);
		// Names are compared because mapType can lag behind the global current kind after
		// setMapType; when the kind matches and markers exist, only the icons are redrawn.
		if (mapType.name().equals(LayerKind.getCurrent().name()) && (0 < size)) {
			for (int i = 0; i < size; i++) {
				refreshPopIcon(i);
			}
		} else {
			mapType = LayerKind.getCurrent();

			Bundle overlayParam = new Bundle();
			double[] center = getMapView().getCenter();
			overlayParam.putString("centerLng", "" + center[0]);
			overlayParam.putString("centerLat", "" + center[1]);
			Double[] location = getMyLocation();
			overlayParam.putString("myLng", "" + location[0]);
			overlayParam.putString("myLat", "" + location[1]);
			// Type 3 is not below 1, so requestData2 sends this request to queryNearby rather than
			// reusing the pending list.
			overlayParam.putInt("type", 3);

			requestData2(overlayParam);
		}
	}

	private void refreshPopIcon(int i) {
		getMapView().setPopIcon(i, createPopIcon(i, null));
	}

	public boolean isCityShown(String city) {
		return getMapView().isCityShown(city);
	}

	public boolean isPointShown(double[] latlng) {
		return getMapView().isPointShown(latlng);
	}

	public Object getPopInfo(int index) {
		return mapType.getHandler().getItem(index);
	}

	public synchronized void showSelectedPop(Bundle overlayParam) {
		overlayParam.putBoolean("isSelected", true);
		getMapView().showOverlayWithIcons(overlayParam, getPopIcons(overlayParam));
	}

	public void setPopVisible(boolean isVisible) {
		getMapView().setPopVisible(isVisible);
		SettingsStore.setOpenTraffic(isVisible);
	}

	@Override
	public void clearOverlays() {
		// Sends an overlay request flagged as search before clearing all overlays, whereas
		// clearPops sends the same request flagged as non-search.
		Bundle bl = new Bundle();
		bl.putBoolean("isSearch", true);
		getMapView().showOverlay(bl);
		getMapView().clearOverlays();
	}

	public void setTrafficEnabled(boolean enabled) {
		getMapView().setTrafficEnabled(enabled);
	}
	
	private int getPopCount() {
		return mapType.getHandler().getLastIndex();
	}

	public Bitmap[] getPopIcons(Bundle overlayParam) {
		// Bundle.getInt returns 0 when rate is absent.
		return mapType.getHandler().getBitmaps(overlayParam.getInt("rate"));
	}

	public synchronized void requestData2(Bundle overlayParam) {
		LogUtils.d("------>requestData()");
		SpeechSynthesisUtils.stop();
		// The flag starts false and is set true on every call, so the first request keeps existing
		// pops and each later one clears them first.
		if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isClearAllMarker", false)) {
			clearPops();
		}
		PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isClearAllMarker", true).commit();
		// 类型小于1且不在搜索模式时直接显示已有的POP列表
		if ((1 > overlayParam.getInt("type")) && !mapType.isSearchMode()) {
			showPopOverlay2(overlayParam.getInt("type"), getPopList());
		} else {
			mapType.getHandler().queryNearby(overlayParam);
		}
	}

	@Override
	public Double[] getMyLocation() {
		return getMapView().getMyLocation();
	}

	public synchronized void clearPops() {
		Bundle bl = new Bundle();
		bl.putBoolean("isSearch", false);

		getMapView().showOverlay(bl);
		// The bottom panel is told there are no pops.
		listener.showBottomInfoLayout(0);
	}

	public LayerKind getMapType() {
		// Normally already set at construction; this only guards a null.
		if (null == mapType) {
			mapType = LayerKind.getCurrent();
		}
		return mapType;
	}

	public int getPopSize() {
		return mapType.getHandler().getCount();
	}
	
	public List<Object> getPopList(){
		return mapType.getHandler().getPendingList();
	}

	public String getCityName() {
		return PWApp.getInstance().getString(mapType.getNameResId());
	}

	@Override
	public void setBottomIndex(int index) {
		listener.setBottomIndex(index);
	}

	@Override
	public <T> void showBottomInfoLayout(int index) {
		listener.showBottomInfoLayout(index);
	}

	@Override
	public void showLoadingView(boolean show, String str) {
		listener.showLoadingView(show, str);
		
	}

	@Override
	public void locationStart() {
		listener.locationStart();
	}

	@Override
	public void locationStop(Bundle overlayParam) {
		listener.locationStop(overlayParam);
	}

	@Override
	public void showToast(String str) {
		listener.showToast(str);
	}

}
