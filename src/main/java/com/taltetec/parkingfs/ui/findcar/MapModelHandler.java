/*
 * Message 0 ends the map's loading state: the picture view becomes visible, the loading layout is
 * hidden and its animation stopped. Other codes are ignored.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MapModelHandler extends Handler {

	final FindCarMapModel mapModel;

	MapModelHandler(FindCarMapModel model) {
		this.mapModel = model;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			mapModel.findcar_pic_show_iv.setVisibility(View.VISIBLE);
			mapModel.app_loading_layout.setVisibility(View.GONE);
			mapModel.animationDrawable.stop();
			break;
		}
	}

}
