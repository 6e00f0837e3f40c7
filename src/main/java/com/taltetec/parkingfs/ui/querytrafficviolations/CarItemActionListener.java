/*
 * Receives update and delete actions for a car row, along with the car and its list position.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import com.dratavik.parkingwelogic.bean.info.CarInfo;

public interface CarItemActionListener {
	void onUpdate(CarInfo carinfo, int position);

	void onDelete(CarInfo carinfo, int position);
}
