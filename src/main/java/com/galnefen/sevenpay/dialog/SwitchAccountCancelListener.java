/*
 * Click handler that cancels the Dialog inside a SwitchAccountDialog through its package-private
 * field.
 */
package com.galnefen.sevenpay.dialog;

import android.view.View;

class SwitchAccountCancelListener implements View.OnClickListener {
	final SwitchAccountDialog dialog;

	SwitchAccountCancelListener(final SwitchAccountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dialog.cancel();
	}
}
