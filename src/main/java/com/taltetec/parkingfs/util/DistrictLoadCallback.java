package com.taltetec.parkingfs.util;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.District;

import java.util.List;

class DistrictLoadCallback implements
	RentAreaLoader.DistrictCallback
{
	final CityDistrictDialog dialog;

	DistrictLoadCallback(CityDistrictDialog dialog,
		boolean set)
	{
		this.dialog = dialog;
		this.set = set;
	}

	private final boolean set;

	@Override
	public void onDistrictLoadFailed()
	{

	}

	@Override
	public void onDistrictsLoaded(
		List<District> districts)
	{
		LogUtils.i("---------地区加载完成" + districts.size());
		dialog.districts.addAll(districts);
		// The district list takes the city list's height only after layout has measured it.
		if (dialog.cityListView.getHeight() > 1)
		{
			android.view.ViewGroup.LayoutParams params = dialog.districtListView
				.getLayoutParams();
			params.height = dialog.cityListView.getHeight();

		}
		// Resets to the first district; only the initial load, with set true, restores the preset.
		dialog.districtIndex = 0;

		if (set)
		{
			if (dialog.selectedDistrict != null)
			{
				if (dialog.districts
					.indexOf(dialog.selectedDistrict) >= 0)
				{
					dialog.districtIndex = dialog.districts
						.indexOf(dialog.selectedDistrict);
				}
			}
		}
		dialog.districtAdapter
			.setSelectedPosition(dialog.districtIndex);
		dialog.districtAdapter.notifyDataSetChanged();
	}
}
