/*
 * Picks the screen that follows the splash and then finishes the splash activity. When the
 * introduce_first flag is unset, it opens the intro screen. Otherwise it opens the advert page if
 * defaultText holds a path, or the main map when defaultText is null or empty.
 */
package com.taltetec.parkingfs.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

class SplashJumpRunnable implements Runnable {

	final SplashActivity activity;

	SplashJumpRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean isFirst = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean(
				"introduce_first", false);

		Intent in;
		if (isFirst) {
			// If the advert response has not set defaultText by the time this runs, this check
			// sends the user to the main map.
			if (this.activity.defaultText != null
					&& !"".equals(this.activity.defaultText)) {
				in = new Intent(this.activity, AdverPageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("path", this.activity.defaultText);
				in.putExtras(bundle);
				this.activity.startActivity(in);
			} else {
				this.activity.startActivity(new Intent(this.activity, MainMapActivity.class));
			}

		} else {
			in = new Intent(this.activity, IntroduceActivity.class);
			in.putExtra("isFromCome", true);
			this.activity.startActivity(in);
		}
		// 关闭Activity
		this.activity.finish();

	}

}
