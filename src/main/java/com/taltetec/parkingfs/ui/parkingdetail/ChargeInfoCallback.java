/*
 * Receives the charge information reply for ParkingDetailPage. On status 0 it stores the response
 * data on the page and then asks the page to rebuild its display. Network errors only show the
 * no_network toast, and a non-zero status changes nothing on the page.
 */
package com.taltetec.parkingfs.ui.parkingdetail;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.ChargeInfoRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class ChargeInfoCallback extends LogicCallback<ChargeInfoRespBean>
{

    public void onError(int pErrCode, String msg)
    {
        super.onError(pErrCode, msg);
        ToastUtils.showToast(R.string.no_network, page);
    }

    public void onSuccess(ChargeInfoRespBean result)
    {
        handleChargeInfo((ChargeInfoRespBean)result);
    }

    public void handleChargeInfo(ChargeInfoRespBean result)
    {
        if(result.getStatus().intValue() == 0)
        {
            // Assigned before initData() is called, so the page field already holds this data when
            // initData runs.
            page.chargeInfo = result.getData();
            page.initData();
        }
    }

    final ParkingDetailPage page;

    ChargeInfoCallback(ParkingDetailPage parkingdetailpage)
    {
        super();
        page = parkingdetailpage;
    }
}
