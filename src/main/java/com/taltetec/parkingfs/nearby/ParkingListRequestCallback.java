/*
 * Parses the Foshan parking service reply for requestParkingList: each object in "parkingsList"
 * becomes a ParkingListInfo appended to the list given at construction. The merged list is then
 * stored as the provider's pendingList and shown, or reported as empty. Fields the service lacks
 * are set to empty strings, and rate is fixed at "-1".
 */
package com.taltetec.parkingfs.nearby;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean.ParkingListInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ParkingListRequestCallback extends RequestCallBack<String> {
    final ParkingListProvider owner;

    private final int type;
    private final List resultList;

    ParkingListRequestCallback(ParkingListProvider parkingListProvider, List list, int i) {
        this.owner = parkingListProvider;
        this.resultList = list;
        this.type = i;
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // Only a toast is shown; ParkingListCallback already hid the loading view before this
        // request was sent.
        MapPresenter.getInstance().showToastRes(R.string.network_timeout);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONArray response = new JSONObject(responseInfo.result).getJSONArray("parkingsList");

            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.getJSONObject(i);
                ParkingListInfo parkingInfo = new ParkingListInfo();
                parkingInfo.setAddr(jsonObject.getString("addr"));
                parkingInfo.setApart("");
                parkingInfo.setApartUnit("");
                parkingInfo.setDistance("");
                // "jwd" holds "lng,lat"
                parkingInfo.setLat(jsonObject.getString("jwd").substring(jsonObject.getString("jwd").indexOf(",") + 1));
                parkingInfo.setLeft(jsonObject.getInt("nowleftnum") + "");
                parkingInfo.setLng(jsonObject.getString("jwd").substring(0, jsonObject.getString("jwd").indexOf(",")));
                parkingInfo.setLocat("");
                parkingInfo.setLocationId("");
                parkingInfo.setLocatUnit("");
                parkingInfo.setName(jsonObject.getString("name"));
                parkingInfo.setParkId(jsonObject.getString("parkid"));
                parkingInfo.setPrice(jsonObject.getInt("price") + "");
                parkingInfo.setPriceUnit(jsonObject.getString("priceunit"));
                // A rate of "-1" makes ParkingListProvider.createMarkerIcon pick the red icon for
                // these entries.
                parkingInfo.setRate("-1");
                parkingInfo.setTotal(jsonObject.getInt("total") + "");
                parkingInfo.setPricedesc(jsonObject.getString("pricedesc"));
                resultList.add(parkingInfo);
            }

            // The list already holds the first response's entries, so it is empty only when both
            // sources returned nothing.
            if (resultList == null || resultList.size() == 0) {
                MapPresenter.getInstance().showToastRes(R.string.no_parking_nearby);
                MapPresenter.getInstance().playVoiceTip2(type, (BaseRecommend) null);
            } else {
                owner.pendingList = resultList;
                MapPresenter.getInstance().showPopOverlay2(type, resultList);
            }
        } catch (JSONException e) {
            // A missing key or bad value stops parsing; entries already appended stay in the list,
            // but nothing is stored or shown.
            e.printStackTrace();
        }
    }

}
