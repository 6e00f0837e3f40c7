/*
 * Stores the picked type code on the edit screen, shows the type's name in the car-type field, and
 * re-runs the screen's button-enable check.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import com.lidroid.xutils.util.LogUtils;

class CarTypeSelectListener implements CarTypeChosenListener {
	final CarEdit editActivity;

	CarTypeSelectListener(CarEdit carEdit) {
		editActivity = carEdit;
	}
	@Override
	public void onCarTypeSelected(int type, String name) {
		LogUtils.i("---"+type+name);
		editActivity.select=type;
		editActivity.car_type.setText(name);
		editActivity.buttonCanEnabled();
	}
}
