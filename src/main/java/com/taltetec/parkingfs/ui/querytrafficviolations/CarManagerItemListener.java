/*
 * Turns row actions into manager work. Update goes straight to the manager, while delete blanks
 * the licence number and sends the car through saveCar, whose empty-licence rule turns it into a
 * delete request.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import com.dratavik.parkingwelogic.bean.info.CarInfo;

class CarManagerItemListener implements CarItemActionListener {
	final CarManager manager;

	CarManagerItemListener(CarManager carManager) {
		manager = carManager;
	}

@Override
	public void onDelete(final CarInfo car, final int position) {
		car.setLicenceNo("");
		CarManagerRequester.create().saveCar(manager, car, new CarDeleteCallback(this, position));
	}

	@Override
	public void onUpdate(CarInfo car, int position) {
		manager.Update(car,position);
	}
}
