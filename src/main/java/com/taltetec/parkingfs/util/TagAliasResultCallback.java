/*
 * Logs the result of setting a push alias and tags, and schedules a retry when the result is code
 * 6002.
 */
package com.taltetec.parkingfs.util;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagAliasResultCallback implements TagAliasCallback {
	final PushAliasManager owner;

	TagAliasResultCallback(PushAliasManager pushAliasManager) {
		owner = pushAliasManager;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			Log.i("---push-----", "Set tag and alias success");
			break;

		case 6002:
			Log.i("---push-----",
					"Failed to set alias and tags due to timeout. Try again after 60s.");

			// Retries only while the network is available, by posting message 1001 carrying the
			// alias to the owner's handler after 1000 × 60 = 60000 ms. Other failure codes are
			// only logged.
			if (owner.isNetworkAvailable(PushAliasManager.appContext)) {
				owner.handler.sendMessageDelayed(
						owner.handler.obtainMessage(1001, alias), 1000 * 60);
			}
			break;

		default:
			Log.e("---push-----", "Failed with errorCode = " + code);
		}

	}
}
