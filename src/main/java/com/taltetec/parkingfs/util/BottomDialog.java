/*
 * A dialog that shows a given view in the rentCityDialog style, with its window pinned to the
 * bottom of the screen.
 */
package com.taltetec.parkingfs.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.taltetec.parkingfs.R;

public class BottomDialog extends Dialog{

	public BottomDialog(Context context, View contentView) {
		super(context, R.style.rentCityDialog);
		this.setContentView(contentView);
		
		getWindow().setGravity(Gravity.BOTTOM);
	}
	

}
