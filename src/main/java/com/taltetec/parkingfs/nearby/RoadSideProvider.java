/*
 * Turns nearby roadside parking into map markers. queryNearby registers a logic request whose
 * RoadSideCallback stores the result in pendingList and shows it. refreshMarkers filters the list
 * it is given to points the map reports as shown and draws one overlay each. Marker taps, icon
 * redraws and getDetailInfo index into that filtered items list, held by a lazily created
 * singleton.
 */
package com.taltetec.parkingfs.nearby;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.info.RoadSideInfo;
import com.dratavik.parkingwelogic.bean.request.RoadSideBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapLayer;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;

import java.util.ArrayList;
import java.util.List;

public class RoadSideProvider extends NearbyProvider<RoadSideInfo> {
    private static RoadSideProvider instance;
    private RoadSideProvider(){}

    public static RoadSideProvider getInstance(){
        if (instance == null) {
            instance = new RoadSideProvider();
        }

        return instance;
    }

    @Override
    public int refreshMarkers(int type, List<RoadSideInfo> list) {
        if (items != null) {
            items.clear();
        }

        items = filterInRange(list);
        if (items == null || items.size() == 0) {
            // The empty toast shows only when the roadside layer is current or type is 3.
            if (MapLayer.LayerKind.ROADSIDE.isCurrent() || 0x3 == type) {
                MapPresenter.getInstance().showToastRes(R.string.no_roadside_nearby);
            }
        } else {
            for (RoadSideInfo item: items) {
                Bitmap bmp = createMarkerIcon(item);
                LogUtils.i("bmp:" + (bmp == null));

                Bundle params = new Bundle();
                params.putInt("index", items.indexOf(item));
                // "possion" carries the total marker count, and "index" the entry's position in
                // items.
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
        return createMarkerIcon(items.get(index));
    }

    public Bitmap createMarkerIcon(RoadSideInfo item) {
        // In price mode the first argument is the price, with an empty value or one containing 免费
        // counted as 0, and the style flag is 1; otherwise it is the remaining count and the flag
        // is 2. The third argument is true when the alternate style is off. E.g. price "3.5" in
        // price mode draws 3.5 with flag 1.
        boolean bl0 = MapLayer.LayerKind.ROADSIDE.isPriceMode();
        boolean bl1 = MapLayer.LayerKind.ROADSIDE.isAltStyle();
        LogUtils.i("bl0:" + bl0 + ";bl1:" + bl1 + ";isSelected:" + false);
        String price = item.getPrice();
        return bitmapHelper.getPriceIcon(bl0 ?
                (TextUtils.isEmpty(price) || price.contains("免费") ? 0.0f : Float.parseFloat(price)) :
                item.getLeft(), item.getRate(), !bl1, !bl0 ? 0x2 : 0x1, 0);
    }

    public ArrayList<RoadSideInfo> filterInRange(List<RoadSideInfo> origList) {
        LogUtils.d("------>getFilterList()");
        ArrayList<RoadSideInfo> filterList = new ArrayList<RoadSideInfo>();

        if (origList != null) {
            for (RoadSideInfo geolocation : origList) {
                double[] point = new double[2];
                // Points are {lng, lat}; order is kept and a null list gives an empty result.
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
        RoadSideInfo item = items.get(index);
        Bundle popParams = new Bundle();
        popParams.putDouble("lng", Double.parseDouble(item.getLng()));
        popParams.putDouble("lat", Double.parseDouble(item.getLat()));
        // The selected marker lies over the plain one; a tap on it shows the same card.
        popParams.putInt("index", index);
        // Rate is already an int here and is passed unchanged.
        popParams.putInt("rate", item.getRate());
        MapPresenter.getInstance().showSelectedPop(popParams);
    }

    @Override
    public void queryNearby(Bundle params) {
        RoadSideBean roadSideBean = new RoadSideBean();
        // Geodata is "centerLng,centerLat"; unlike the car park and charger requests, no safecode
        // is set.
        roadSideBean.setGeodata(new StringBuilder(String.valueOf(params.getString("centerLng"))).append(",").append(params.getString("centerLat")).toString());
        roadSideBean.setLongitude(params.getString("myLng"));
        roadSideBean.setLatitude(params.getString("myLat"));

        int type = params.getInt("type", -1);
        LogUtils.i("type:" + type);

        LogicListenerRegistry.register(LogicEnum.RoadSide.setRequestData(roadSideBean), new RoadSideCallback(this, type));
    }

    @Override
    public BaseRecommend getDetailInfo() {
        // Uses the first in-view entry, so at least one marker must be in view; the remaining and
        // total counts are converted to strings.
        RoadSideInfo info = items.get(0);
        RecommendRemain result = new RecommendRemain();
        result.recommendedName = info.getName();
        result.remainCount = String.valueOf(info.getLeft());
        result.chargingPileCount = String.valueOf(info.getTotal());

        return result;
    }
}
