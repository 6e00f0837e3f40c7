/*
 * Opens PersonRentMyDetail for the tapped lease, passing its id as a string extra and no
 * personrent flag, and records the tapped index in the fragment.
 */
package com.taltetec.parkingfs.ui.tools;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RentListItemClickListener implements AdapterView.OnItemClickListener {
	final RentListFragment listFragment;

	RentListItemClickListener(RentListFragment rentListFragment) {
		this.listFragment = rentListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(listFragment.activity,
				PersonRentMyDetail.class);
		// Subtracts one from the position before indexing rentMsgList, so a tap at position 1
		// opens rentMsgList.get(0).
		intent.putExtra("leaseid", ""
				+ listFragment.rentMsgList.get(position - 1).getLeaseid());
		listFragment.totalCount = position - 1;
		((PersonRent) listFragment.getActivity()).nologin = true;
		listFragment.startActivity(intent);
	}
}
