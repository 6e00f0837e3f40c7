/*
 * Confirm handler for a fresh order dialog. It checks the entered phone with isMobileNO, then
 * copies the park, terminal and operator fields of row position into the bean built by the dialog
 * and submits it through postorder.
 */
package com.taltetec.parkingfs.ui.airportstop;

import com.dratavik.parkingwelogic.bean.request.AirportStopBean;
import com.taltetec.parkingfs.util.ToastUtils;

class NewOrderDialogConfirmListener implements AirportStopDialog.ConfirmListener {
	final AirportStopActivity activity;
	private final AirportStopDialog dialog;
	private final int position;

	NewOrderDialogConfirmListener(AirportStopActivity activity,
			AirportStopDialog dialog, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onConfirm(AirportStopDialog airportStopDialog) {
		String phone = dialog.getPhone();
		boolean bool = true;
		// A null or empty phone fails without calling isMobileNO. A rejected number leaves the
		// dialog open and shows a toast.
		if (null == phone || phone.equals("")) {
			bool = false;
		} else {
			bool = activity.isMobileNO(phone);
		}
		if (bool) {
			AirportStopBean bean = dialog.buildBean();
			if (bean != null) {

				bean.setProxyParkId(activity.list.get(position).getPark_id());
				bean.setTerminalCode(activity.list.get(position)
						.getTerminal_code());
				bean.setTerminalName(activity.list.get(position)
						.getTerminal_name());
				bean.setOperatorsCode(activity.list.get(position)
						.getOperators_code());
				bean.setOperatorsName(activity.list.get(position)
						.getOperators());

				activity.postorder(position, bean);

			}
			// The dialog closes once the phone passes, even if buildBean returned null and nothing
			// was sent.
			dialog.dismiss();
		} else {
			ToastUtils.showToast("手机号码不正确!", activity);
		}
	}
}
