/*
 * Handles the server reply to a request sent from ParkingDetailPage whose failure must leave the
 * page's collect toggle checked. A network error or any status other than 0 re-checks
 * parkingdetailpage_layout_collect and shows an error toast. Status 0 leaves the toggle as the
 * user set it and shows a different toast.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.BaseRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.ToastUtils;

class CancelCollectCallback extends LogicCallback<BaseRespBean>
{

    public void onError(int pErrCode, String msg)
    {
        super.onError(pErrCode, msg);
        // Re-checking the toggle undoes the user's uncheck, because the request did not complete.
        page.parkingdetailpage_layout_collect.setChecked(true);
        ToastUtils.showToast("\u7F51\u7EDC\u5F02\u5E38", page);
    }

    public void onSuccess(BaseRespBean result)
    {
        handleCancelCollectResult((BaseRespBean)result);
    }

    public void handleCancelCollectResult(BaseRespBean result)
    {
        // Only status 0 counts as success; every other value takes the branch that restores the
        // toggle.
        if(result.getStatus().intValue() == 0)
        {
            ToastUtils.showToast("\u53D6\u6D88\u6536\u85CF", page);
        } else
        {
            // Restored here as well as in onError, so the toggle stays checked when the server
            // rejects the request.
            page.parkingdetailpage_layout_collect.setChecked(true);
            ToastUtils.showToast("\u53D6\u6D88\u5931\u8D25", page);
        }
    }

    final ParkingDetailPage page;

    CancelCollectCallback(ParkingDetailPage parkingdetailpage)
    {
        super();
        page = parkingdetailpage;
    }
}
