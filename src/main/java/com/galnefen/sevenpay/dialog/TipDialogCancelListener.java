/*
 * Click handler that cancels the Dialog inside a TipDialog through its package-private field.
 */
package com.galnefen.sevenpay.dialog;

import android.view.View;

class TipDialogCancelListener implements View.OnClickListener {
	final TipDialog dialog;

	TipDialogCancelListener(final TipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dialog.cancel();
	}
}
