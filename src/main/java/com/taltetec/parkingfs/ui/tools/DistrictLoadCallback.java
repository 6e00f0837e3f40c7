/*
 * Receives district results from RentAreaLoader for PersonRentFragment. On success it fills the
 * district list, restores the selection and shows the list; on failure it hides the list.
 */
package com.taltetec.parkingfs.ui.tools;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.District;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.RentAreaLoader;

import java.util.List;

class DistrictLoadCallback implements RentAreaLoader.DistrictCallback {

	final PersonRentFragment areaPicker;

	DistrictLoadCallback(PersonRentFragment areaPicker) {
		this.areaPicker = areaPicker;
	}

	@Override
	public void onDistrictsLoaded(List<District> districts) {
		LogUtils.i("---------地区加载完成"+districts.size());
		// An id-0 entry titled from R.string.all is added ahead of the loaded districts. With an
		// empty list beforehand, it lands at position 0.
		District all = new District(0, areaPicker.getActivity().getResources()
				.getString(R.string.all));
		// Entries are appended to whatever districts already holds; nothing here clears it first.
		areaPicker.districts.add(all);
		areaPicker.districts.addAll(districts);

		// The selection is restored from sortSelected rather than reset to 0.
		areaPicker.districtAdapter.setSelectedPosition(areaPicker.sortSelected);
		areaPicker.districtAdapter.notifyDataSetChanged();

		areaPicker.showDistrictList();
	}

	@Override
	public void onDistrictLoadFailed() {
		areaPicker.hideDistrictList();
	}
}
