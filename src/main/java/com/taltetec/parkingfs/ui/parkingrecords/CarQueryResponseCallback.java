/*
 * Handles the HTTP response of the parking-record query. The JSON body is parsed, and on status 0
 * its carParkedLogInfoList field is deserialized with Gson into the activity's list2 before
 * message 2 goes to the activity's handler. A request failure or a non-zero status sends message
 * -1.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Message;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询停车记录回调
 *
 */
class CarQueryResponseCallback extends RequestCallBack<String>{
    final ParkingRecordsFSListActivity activity;
    CarQueryResponseCallback(final ParkingRecordsFSListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {

        activity.handler.sendEmptyMessage(-1);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        System.out.println(total+"||"+current+"||"+isUploading);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        System.out.println(arg0.result);
        JSONObject result;
        try {

            result = new JSONObject(arg0.result);

            int status  = result.getInt("status");

            if(status == 0){
                // The field is turned back into JSON text so Gson can parse it with the list type
                // from CarParkedLogTypeToken; when that text is empty, list2 keeps its previous
                // contents but message 2 is still sent.
                String record = result.get("carParkedLogInfoList").toString();
                System.out.println("测试数据==========="+result);
                if(!record.equals("")){
                    Gson gson = new Gson();
                    Type type = new CarParkedLogTypeToken(this).getType();
                    activity.list2 = gson.fromJson(record, type);
                }

                Message msg = new Message();
                msg.what = 2;
                activity.handler.sendMessage(msg);
            }else{
                activity.handler.sendEmptyMessage(-1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
