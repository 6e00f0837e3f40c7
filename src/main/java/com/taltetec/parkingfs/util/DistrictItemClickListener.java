/*
 * Handles a tap in the dialog's district list by recording the district's id and position,
 * highlighting the row, then closing the dialog.
 */
package com.taltetec.parkingfs.util;

import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickListener implements AdapterView.OnItemClickListener
	{
		final CityDistrictDialog dialog;

		DistrictItemClickListener(CityDistrictDialog dialog)
		{
			this.dialog = dialog;
		}

		@Override
		public void onItemClick(AdapterView<?> parent,
			View view, int position, long id)
		{
			dialog.districtId = dialog.districts
				.get(position).getDistrictId();
			dialog.districtAdapter.setSelectedPosition(position);
			dialog.districtAdapter.notifyDataSetChanged();
			// Must be set before dismiss(), which reads it to pick the district passed to the
			// listener.
			dialog.districtIndex = position;
			dialog.dismiss();
		}
	}
