/*
 * Click handler that closes a SwitchAccountDialog through its dismiss method, which checks for a
 * null dialog.
 */
package com.galnefen.sevenpay.dialog;

import android.view.View;

class SwitchAccountDismissListener implements View.OnClickListener {
	final SwitchAccountDialog dialog;

	SwitchAccountDismissListener(final SwitchAccountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
