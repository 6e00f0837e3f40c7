/*
 * HTTP callback that parses a JSON reply into RespZhparkingInfo objects and adds them to the
 * activity's zhparkingInfo list. A transport failure only shows a toast saying the network seems
 * to be down.
 */
package com.taltetec.parkingfs.ui;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratavik.parkingwelogic.bean.info.RespZhparkingInfo;
import com.taltetec.parkingfs.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ParkingListCallback extends RequestCallBack<String> {

	final MainMapListActivity activity;

	ParkingListCallback(MainMapListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.showToast("哎呀，您的网络貌似断掉了", this.activity);
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			// Expects an object whose parkingsList array holds one object per lot. A missing key
			// or a wrong type throws JSONException, which is printed and stops the loop. Entries
			// already added stay in the list.
			JSONObject jo = new JSONObject(responseInfo.result);
			JSONArray JSONArr2 = jo.getJSONArray("parkingsList");
			for (int i = 0; i < JSONArr2.length(); i++) {
				JSONObject JSONObj = JSONArr2.getJSONObject(i);
				// 获取Json里的元素并放入对应的实体类
				RespZhparkingInfo zhparkInfo = new RespZhparkingInfo();
				zhparkInfo.setAddr(JSONObj.getString("addr"));
				zhparkInfo.setArea(JSONObj.getString("area"));
				zhparkInfo.setCity(JSONObj.getString("city"));
				zhparkInfo.setJwd(JSONObj.getString("jwd"));
				zhparkInfo.setName(JSONObj.getString("name"));
				zhparkInfo.setNowleftnum(JSONObj.getInt("nowleftnum"));
				zhparkInfo.setParkid(JSONObj.getString("parkid"));
				// photo and remark are not read from the reply and are set to empty strings.
				zhparkInfo.setPhoto("");
				zhparkInfo.setPrice(JSONObj.getInt("price"));
				zhparkInfo.setPricedesc(JSONObj.getString("pricedesc"));
				zhparkInfo.setPriceunit(JSONObj.getString("priceunit"));
				zhparkInfo.setRemark("");

				zhparkInfo.setTotal(JSONObj.getInt("total"));

				// Adds rather than replaces, so repeated replies build up in zhparkingInfo.
				this.activity.zhparkingInfo.add(zhparkInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
