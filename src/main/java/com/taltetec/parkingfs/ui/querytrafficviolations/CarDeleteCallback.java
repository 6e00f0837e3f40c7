/*
 * After a successful delete, removes the car at the stored position from the manager's list and
 * refreshes the adapter. The no-car panel is shown only when the list is now empty.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.view.View;

import com.dratavik.parkingwelogic.bean.response.CarManagerRespBean;

class CarDeleteCallback implements CarSaveCallback{
	final CarManagerItemListener itemListener;

	private final int position;

	CarDeleteCallback(CarManagerItemListener carManagerItemListener, int pos) {
		itemListener = carManagerItemListener;
		position = pos;
	}

	@Override
	public void onSaveResult(CarManagerRespBean bean) {
		// Removes by index, using the position captured when the delete was requested.
		itemListener.manager.carInfoList.remove(position);
		itemListener.manager.carManagerAdapter.notifyDataSetChanged();
		if(itemListener.manager.carInfoList.size()>0)
			itemListener.manager.carmanager_nocar_linear.setVisibility(View.GONE);
		else
			itemListener.manager.carmanager_nocar_linear.setVisibility(View.VISIBLE);
	}
}
