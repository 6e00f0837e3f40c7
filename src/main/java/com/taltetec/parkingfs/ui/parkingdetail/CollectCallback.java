/*
 * Handles the server reply to a request sent from ParkingDetailPage whose failure must leave the
 * collect toggle unchecked, mirroring CancelCollectCallback in the opposite direction. A network
 * error or any status other than 0 unchecks parkingdetailpage_layout_collect and shows an error
 * toast. Status 0 keeps the toggle checked and shows a confirmation toast.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.BaseRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.util.ToastUtils;

class CollectCallback extends LogicCallback<BaseRespBean>
{

    public void onError(int pErrCode, String msg)
    {
        super.onError(pErrCode, msg);
        // Unchecking reverts the user's tap, because the request did not complete.
        page.parkingdetailpage_layout_collect.setChecked(false);
        ToastUtils.showToast("\u7F51\u7EDC\u5F02\u5E38", page);
    }

    public void onSuccess(BaseRespBean result)
    {
        handleCollectResult((BaseRespBean)result);
    }

    public void handleCollectResult(BaseRespBean result)
    {
        // Only status 0 is success; any other status also reverts the toggle.
        if(result.getStatus().intValue() == 0)
        {
            ToastUtils.showToast("\u6536\u85CF\u6210\u529F", page);
        } else
        {
            page.parkingdetailpage_layout_collect.setChecked(false);
            ToastUtils.showToast("\u6536\u85CF\u5931\u8D25", page);
        }
    }

    final ParkingDetailPage page;

    CollectCallback(ParkingDetailPage parkingdetailpage)
    {
        super();
        page = parkingdetailpage;
    }
}
