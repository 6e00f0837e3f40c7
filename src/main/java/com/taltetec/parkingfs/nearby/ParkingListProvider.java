/*
 * Fetches nearby car parks and turns them into map markers. queryNearby registers a logic request
 * whose ParkingListCallback either stores the list in pendingList or, in Foshan, calls
 * requestParkingList, whose ParkingListRequestCallback appends the city service's entries and
 * stores that list instead. refreshMarkers keeps only entries the map reports as shown and draws
 * one overlay each; taps, icon updates and getDetailInfo then index into that filtered items list.
 */
package com.taltetec.parkingfs.nearby;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean.ParkingListInfo;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapLayer;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class ParkingListProvider extends NearbyProvider<ParkingListInfo> {
    private static ParkingListProvider instance;
    private ParkingListProvider(){}

    /**
     * Lazily created; each later call returns the same instance, so pendingList and items persist
     * between queries and both callbacks write into it.
     */
    public static ParkingListProvider getInstance(){
        if (instance == null){
            instance = new ParkingListProvider();
        }

        return instance;
    }

    final void requestParkingList(int type, List<ParkingListInfo> list) {
        RequestParams params = new RequestParams();
        // sysType and the safecode input both start from retryCount; the safecode encodes
        // retryCount, the stored version name (empty when unset) and a fixed suffix, concatenated
        // in that order.
        params.addQueryStringParameter("sysType", "" + ParkingConstants.retryCount);
        params.addQueryStringParameter("appVer", PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", ""));
        params.addQueryStringParameter("safecode", SafeCodeUtil.encode(ParkingConstants.retryCount
                + PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "")
                + "PLACEHOLDER_SALT_APP"));
        params.addQueryStringParameter("city", "佛山");
        HttpUtils httpUtils = new HttpUtils();
        String serverURL = PathAddress.getUrlPath() + "/app/zhpark/queryParkInfos.do";
        // The given list goes to the callback, which appends the parsed city entries to it and
        // then stores it as pendingList.
        httpUtils.send(HttpRequest.HttpMethod.POST, serverURL, params, new ParkingListRequestCallback(this, list, type));
    }

    @Override
    public int refreshMarkers(int type, List<ParkingListInfo> list) {
        // Rebuilds items from pendingList, the list kept by the last successful response, filtered
        // to points the map reports as shown.
        if (items != null) {
            items.clear();
        }

        items = filterInRange(pendingList);
        if (items == null || items.size() == 0) {
            // The empty-result toast appears only when the car park layer is current or type is 3,
            // so a refresh of another layer stays silent.
            if (MapLayer.LayerKind.PARK.isCurrent() || 0x3 == type) {
                MapPresenter.getInstance().showToastRes(R.string.no_parking_nearby);
            }
        } else {
            for (ParkingListInfo item: items) {
                Bitmap bmp = createMarkerIcon(item);
                Bundle params = new Bundle();
                // Each overlay bundle carries the entry's position, the total count under
                // "possion", its coordinates and isSearch false.
                params.putInt("index", items.indexOf(item));
                params.putInt("possion", items.size());
                params.putDouble("lat", Double.parseDouble(item.getLat()));
                params.putDouble("lng", Double.parseDouble(item.getLng()));
                params.putBoolean("isSearch", false);
                MapPresenter.getInstance().showOverlay(params, bmp);
            }
        }

        return items.size();
    }

    @Override
    public Bitmap getMarkerIcon(int index, Bundle params) {
        ParkingListInfo item = items.get(index);
        // A non-empty "left" value overwrites the stored item's remaining count before drawing, so
        // later reads of that item see the new value.
        if (params != null && params.containsKey("left")) {
            String left = params.getString("left");
            if (!TextUtils.isEmpty(left)) {
                item.setLeft(left);
            }
        }

        return createMarkerIcon(item);
    }

    public Bitmap createMarkerIcon(ParkingListInfo item) {
        boolean bl0 = MapLayer.LayerKind.PARK.isPriceMode();
        boolean bl1 = MapLayer.LayerKind.PARK.isAltStyle();
        LogUtils.i("bl0:" + bl0 + "-bl1:" + bl1 + "-isSelected:" + false);
        String left = item.getLeft();
        if (left.contains("车位:")) {
            left = left.substring("车位:".length());
        }
        String price = item.getPrice();

        // The icon depends only on rate: "-1", which every entry from the city service gets,
        // selects the red drawable, and any other value the gray one.
        if ("-1".equals(item.getRate())) {
            return Bitmap.createBitmap(BitmapFactory.decodeResource(PWApp.getInstance().getResources(), R.drawable.icon_red_fs));
        }

        return Bitmap.createBitmap(BitmapFactory.decodeResource(PWApp.getInstance().getResources(), R.drawable.icon_gray_fs));
    }

    public ArrayList<ParkingListInfo> filterInRange(List<ParkingListInfo> origList) {
        ArrayList<ParkingListInfo> filterList = new ArrayList<ParkingListInfo>();
        if (origList != null) {
            for (ParkingListInfo geolocation : origList) {
                // Points are passed as {lng, lat}; input order is kept and a null list gives an
                // empty result.
                double[] point = new double[2];
                point[0] = Double.parseDouble(geolocation.getLng());
                point[1] = Double.parseDouble(geolocation.getLat());
                boolean isShow = MapPresenter.getInstance().isPointShown(point);

                if (isShow) {
                    filterList.add(geolocation);
                }
            }
            return filterList;
        } else {
            return filterList;
        }
    }

    @Override
    public void onMarkerClick(int index) {
        ParkingListInfo item = items.get(index);
        Bundle popParams = new Bundle();
        popParams.putDouble("lng", Double.parseDouble(item.getLng()));
        popParams.putDouble("lat", Double.parseDouble(item.getLat()));
        // The selected marker lies over the plain one; a tap on it shows the same card.
        popParams.putInt("index", index);
        // The rate string must parse as an integer; entries from the city service send -1.
        popParams.putInt("rate", Integer.parseInt(item.getRate()));
        MapPresenter.getInstance().showSelectedPop(popParams);
    }

    @Override
    public void queryNearby(Bundle params) {
        ParkingListBean parkingList = new ParkingListBean();
        // Geodata is "centerLng,centerLat", e.g. "12.5,34.5", with a missing value written as
        // "null"; the safecode encodes that string with a fixed suffix appended.
        parkingList.setGeodata(new StringBuilder(String.valueOf(params.getString("centerLng"))).append(",").append(params.getString("centerLat")).toString());
        parkingList.setSafecode(SafeCodeUtil.encode(parkingList.getGeodata() + "PLACEHOLDER_SALT_PARKING"));
        parkingList.setLongitude(params.getString("myLng"));
        parkingList.setLatitude(params.getString("myLat"));

        // type defaults to -1 when absent and is kept by the callback for the voice tip and the
        // overlay call.
        int type = params.getInt("type", -1);
        LogUtils.i("type:" + type);

        LogicListenerRegistry.register(LogicEnum.ParkingList.setRequestData(parkingList), new ParkingListCallback(this, type));
    }

    @Override
    public BaseRecommend getDetailInfo() {
        // Describes the first filtered entry, so at least one marker must be in view; a price of
        // "0" becomes an empty string, and the total goes into chargingPileCount.
        ParkingListInfo info = items.get(0);
        RemainRecommend result = new RemainRecommend();
        result.recommendedName = info.getName();
        String price = info.getPrice();
        result.price = price.equals("0") ? "" : price;
        result.priceUnit = info.getPriceUnit();
        result.chargingPileCount = info.getTotal();
        result.remainCount = info.getLeft();

        return result;
    }
}
