/*
 * Reacts to a message-center tab click. The second tab needs the isLogin flag from the INIT
 * preferences. Without it, the login screen opens with isMsg set; otherwise the pager moves to the
 * tab and its messages are requested.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.content.Intent;
import android.content.SharedPreferences;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.tools.OnIndexSelectedListener;

class MessageTabListener implements OnIndexSelectedListener {
	final MessageCenter messageCenter;

	MessageTabListener(MessageCenter messagecenter) {
		super();
		messageCenter = messagecenter;
	}

	@Override
	public void onSelected(int index) {
		// The index is stored before the login check, so tabchoose_id becomes 1 even when the user
		// is sent to log in.
		messageCenter.tabchoose_id = index;
		SharedPreferences preferences = PrefsUtils
				.getPrefs(PrefsFile.INIT);
		boolean hasLoign = preferences.getBoolean("isLogin", false);
		if (messageCenter.tabchoose_id == 1 && !hasLoign) {
			Intent intent = new Intent(messageCenter,
					UserLogin.class);
			intent.putExtra("isMsg", true);
			messageCenter.startActivity(intent);
		} else {
			messageCenter.person_msg_vp.setCurrentItem(index);
			messageCenter.send(index);
			LogUtils.i("------send----");
		}
	}
}
