/*
 * Receives a raw string HTTP response through xUtils for ParkingDetailPage. It parses the body as
 * JSON and writes the "leftnum" value into the page's remain TextView. An HTTP failure shows the
 * no_network toast. A body that is not valid JSON, or that lacks "leftnum", is caught and printed,
 * and the text stays unchanged. Progress updates are ignored.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

// Referenced classes of package com.taltetec.parkingfs.ui.parkingdetail:
//            ParkingDetailPage

class RemainNumCallback extends RequestCallBack<String>
{

    public void onFailure(HttpException error, String msg)
    {
        ToastUtils.showToast(R.string.no_network, page);
    }

    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        try
        {
            JSONObject obj = new JSONObject(responseInfo.result);
            // getString throws JSONException when the key is missing and converts a number to
            // text, e.g. {"leftnum":12} gives "12".
            String remain = obj.getString("leftnum");
            page.parkingdetailpage_layout_remain.setText(remain);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Empty because progress is not shown for this request.
     */
    public void onLoading(long total, long current, boolean isUploading)
    {
    }

    final ParkingDetailPage page;

    RemainNumCallback(ParkingDetailPage parkingdetailpage)
    {
        super();
        page = parkingdetailpage;
    }
}
