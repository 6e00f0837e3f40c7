package com.taltetec.parkingfs.nearby;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.info.TeslaRechargerInfo;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapLayer;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton provider for the Tesla charger layer. Markers are built from pendingList.
 */
public class TeslaRechargerProvider extends NearbyProvider<TeslaRechargerInfo> {
    private static TeslaRechargerProvider instance;

    private TeslaRechargerProvider(){}

    public static TeslaRechargerProvider getInstance(){
        if (instance == null){
            instance = new TeslaRechargerProvider();
        }

        return instance;
    }

    @Override
    public int refreshMarkers(int type, List<TeslaRechargerInfo> list) {
        if (items != null) {
            items.clear();
        }

        items = filterInRange(pendingList);
        if (items == null || items.size() == 0) {
            // The toast shows only when the Tesla layer is current or when type is 3.
            if (MapLayer.LayerKind.TESLA.isCurrent() || 0x3 == type) {
                MapPresenter.getInstance().showToastRes(R.string.no_piles_nearby);
            }
        } else {
            for (TeslaRechargerInfo item: items) {
                Bitmap bmp = createMarkerIcon(item);
                LogUtils.i("bmp:" + (bmp == null));

                Bundle params = new Bundle();
                // indexOf on each pass is O(n²) and gives the first index for duplicate entries.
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
        return createMarkerIcon(items.get(index));
    }

    /**
     * The price may have decimals ("1.5"). The last argument is the total of super-plug and
     * common piles.
     */
    public Bitmap createMarkerIcon(TeslaRechargerInfo item) {
        boolean bl0 = MapLayer.LayerKind.TESLA.isPriceMode();

        return bitmapHelper.getPileIcon(Float.parseFloat(item.getPrice()), 0, !bl0, item.getSuperPlugTotal() + item.getCommonTotal());
    }

    /**
     * Keeps only the entries visible on the map. A null input gives an empty list.
     */
    public ArrayList<TeslaRechargerInfo> filterInRange(List<TeslaRechargerInfo> origList) {
        ArrayList<TeslaRechargerInfo> filterList = new ArrayList<TeslaRechargerInfo>();
        if (origList != null) {
            for (TeslaRechargerInfo geolocation : origList) {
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
        TeslaRechargerInfo item = items.get(index);
        Bundle popParams = new Bundle();
        popParams.putDouble("lng", Double.parseDouble(item.getLng()));
        popParams.putDouble("lat", Double.parseDouble(item.getLat()));
        // Chargers have no rate, so the pop is always given 0.
        popParams.putInt("rate", 0x0);
        MapPresenter.getInstance().showSelectedPop(popParams);
    }

    @Override
    public void queryNearby(Bundle params) {
        ParkingListBean parkingList = new ParkingListBean();
        String center = new StringBuilder(String.valueOf(params.getString("centerLng"))).append(",").append(params.getString("centerLat")).toString();
        parkingList.setGeodata(center);
        // The safecode comes from the centre string plus this layer's own salt, so it differs from
        // the parking query even for the same centre.
        parkingList.setSafecode(SafeCodeUtil.encode(center + "PLACEHOLDER_SALT_TESLA"));
        parkingList.setLongitude(params.getString("myLng"));
        parkingList.setLatitude(params.getString("myLat"));

        int type = params.getInt("type", -1);
        LogUtils.i("type:" + type);

        LogicListenerRegistry.register(LogicEnum.TeslaList.setRequestData(parkingList), new TeslaCallback(this, type));
    }

    @Override
    public BaseRecommend getDetailInfo() {
        TeslaRechargerInfo info = items.get(0);
        ChargingRecommend result = new ChargingRecommend();
        result.recommendedName = info.getName();
        String price = info.getPrice();
        result.price = price.equals("0") ? "" : price;
        result.priceUnit = info.getPriceUnit();
        result.chargingPileCount = String.valueOf(info.getCommonTotal() + info.getSuperPlugTotal());

        return result;
    }
}
