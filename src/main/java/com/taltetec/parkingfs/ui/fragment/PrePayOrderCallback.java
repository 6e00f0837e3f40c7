/*
 * HTTP callback for the pre-pay order query: it parses the JSON reply into the pay fragment's
 * order fields, then posts 2 (show orders), 4 (non-zero status) or -1 (request failed) to the
 * fragment's handler.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dratavik.parkingwelogic.bean.info.orderFsInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class PrePayOrderCallback extends RequestCallBack<String> {

	final PayCarFSFragment fragment;

	PrePayOrderCallback(PayCarFSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		
		System.out.println(total+"||"+current+"||"+isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		System.out.println("查询缴费订单信息（queryPrePayOrder）:" + responseInfo.result);

		// 解析

		JSONObject jsonObject  = null;
		try {
			jsonObject = new JSONObject(responseInfo.result);

			if (jsonObject.getInt("status") == 0) {

				// Cleared first so that an empty orderInfo leaves list null, which code 2 in the
				// handler shows as the no-parking message.
				fragment.info = null;
				fragment.list = null;

				String orderinfo = jsonObject.get("orderInfo").toString();

				System.out.println("测试数据===========" + orderinfo + "");

				if (!orderinfo.equals("")) {

					Gson gson = new Gson();
					fragment.info = new orderFsInfo();
					fragment.list = new ArrayList<orderFsInfo>();
					// One order object is parsed and wrapped in a one-element list, so this path
					// gives the order pager at most one page.
					fragment.info = gson.fromJson(orderinfo, orderFsInfo.class);
					fragment.list.add(fragment.info);
				}

				Message msg2 = new Message();
				msg2.what = 2;
				fragment.handler.sendMessage(msg2);
			}else{
				fragment.handler.sendEmptyMessage(4);
			}
		} catch (JSONException e) {
			// A malformed reply or a missing status or orderInfo key ends here with no message
			// posted, so the screen is not updated.
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.handler.sendEmptyMessage(-1);

	}

}
