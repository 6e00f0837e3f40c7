package com.taltetec.parkingfs.ui.parkingrecords;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.bean.response.ParkingRecordQueryListRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;

/**
 * Callback for parking record list query results.
 * <p>
 * Populates the car log list on success. If clearExisting is true, the
 * existing list is cleared first (used for fresh queries).
 */
class ParkingRecordsQueryCallback extends LogicCallback<ParkingRecordQueryListRespBean> {

	final ParkingRecordsQueryList list;

	private final boolean clearExisting;
	
	ParkingRecordsQueryCallback(ParkingRecordsQueryList list,boolean clearExisting){
		this.list = list;
		this.clearExisting = clearExisting;
	}
	
	
    @Override
    public void onSuccess(ParkingRecordQueryListRespBean responseObject) {
        handleQueryResult((ParkingRecordQueryListRespBean) responseObject);
    }
    
    public void handleQueryResult(ParkingRecordQueryListRespBean respBean) {
        // A non-zero status adds nothing, but message 0 is still sent so the loading state ends.
        if (respBean.getStatus() == 0) {//查询成功（即正确接收并返回查询结果）
        	// A cleared list means a fresh query; otherwise the new page is appended after the
        	// records already shown.
        	if(clearExisting)
        		list.carLogList.clear();
            // The total is overwritten on each page and later compared with the list size to
            // decide whether more pages exist.
            list.total = respBean.getInfoTotal();
            list.carLogList.addAll(respBean.getCarLogList());
        }
        list.handler.sendEmptyMessage(0);
    }

	@Override 
	public void onError(int errorCode, String msg) {
		super.onError(errorCode, msg);
		// Errors still send message 0 so the dialog closes and refresh stops.
		list.handler.sendEmptyMessage(0);
	}
	
}
