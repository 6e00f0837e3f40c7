/*
 * Confirm handler for the result message. After FLAG_FAILURE it reopens the order dialog for row
 * arg, prefilled from the saved request. In either case it then dismisses the message dialog.
 */
package com.taltetec.parkingfs.ui.airportstop;

class MsgDialogConfirmListener implements MessageDialog.MessageListener {
	final AirportStopActivity activity;
	private final int what;
	private final int arg;
	private final MessageDialog dialog;

	MsgDialogConfirmListener(AirportStopActivity activity, int what, int arg,
			MessageDialog dialog) {
		this.activity = activity;
		this.what = what;
		this.arg = arg;
		this.dialog = dialog;
	}

	@Override
	public void onAction(MessageDialog dlog) {
		if (what == activity.FLAG_SUCCESS) {

		} else if (what == activity.FLAG_FAILURE) {
			activity.postorderDialog(arg);
		}
		this.dialog.dismiss();
	}
}
