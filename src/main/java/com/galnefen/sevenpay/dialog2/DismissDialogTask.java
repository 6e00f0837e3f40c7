/*
 * Runnable posted by ProgressHelper.dismiss that closes the helper's dialog on the UI thread and
 * then clears the shared dialog reference in every case.
 */
package com.galnefen.sevenpay.dialog2;

class DismissDialogTask implements Runnable {
	final ProgressHelper helper;

	DismissDialogTask(ProgressHelper progressHelper) {
		this.helper = progressHelper;
	}

	@Override
	public void run() {
		try {
			if (helper.dialog != null && helper.isShowing()) {
				helper.dialog.dismiss();
			}
		} catch (Exception e) {
			helper.dialog = null;
		} finally {
			helper.dialog = null;
		}
	}
}
