/*
 * Dialog button listener that dismisses the dialog whichever button was pressed.
 */
package com.taltetec.parkingfs.ui.findcar;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
