/*
 * Forwards each selected index unchanged to the host's showTagMethod, which FindCarHandler also
 * calls with 0.
 */
package com.taltetec.parkingfs.ui.findcar;

import com.taltetec.parkingfs.ui.tools.OnIndexSelectedListener;

class TagSelectListener implements OnIndexSelectedListener {

	final FindCarInf findCarHost;
	TagSelectListener(FindCarInf inf) {
		this.findCarHost = inf;
	}

	@Override
	public void onSelected(int pos) {
		findCarHost.showTagMethod(pos);
	}
}
