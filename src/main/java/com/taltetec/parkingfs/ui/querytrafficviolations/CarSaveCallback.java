/*
 * Receives the reply to a car add, update or delete whose status is "0".
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import com.dratavik.parkingwelogic.bean.response.CarManagerRespBean;

public interface CarSaveCallback {

	void onSaveResult(CarManagerRespBean bean);
}
