/*
 * Click handler that closes a TipDialog through its dismiss method, which checks for a null
 * dialog.
 */
package com.galnefen.sevenpay.dialog;

import android.view.View;

class TipDialogDismissListener implements View.OnClickListener {
	final TipDialog dialog;

	TipDialogDismissListener(final TipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
