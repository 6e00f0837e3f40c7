/*
 * Callback that, when executed, finishes the IntroduceActivity it was built with and closes the
 * introduction page.
 */
package com.taltetec.parkingfs.ui;

import com.taltetec.parkingfs.ui.setting.Callback;

class IntroduceFinishListener implements Callback {
	final IntroduceActivity activity;

	IntroduceFinishListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override public void execute() {
		activity.finish();
	}
}
