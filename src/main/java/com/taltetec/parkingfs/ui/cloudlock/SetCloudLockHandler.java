/*
 * Handles on the UI thread the messages posted by SetCloudLockCallback. Message 0 shows a
 * retry-network toast, and message 1 stores the new password, reports success and leaves the
 * screen according to the activity's mtype.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

class SetCloudLockHandler extends Handler {
	
	final SetCloudLockActivity activity;
	
	SetCloudLockHandler(SetCloudLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtils.showToast("请检查网络，稍后重试", activity);
			break;

		case 1:
			/*保存新密码*/
			PrefsUtils.getEditor(PrefsFile.INIT).putString("cloudlock_pw", SafeCodeUtil.encode(activity.mFirstPassword)).commit();

			activity.tip.setText("设置成功");
			
			Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();

			// Type 2 only finishes, returning to the caller; type 1 and every other value open
			// CarCloudLock first.
			switch (activity.mtype) {
			case 1:
				activity.startActivity(new Intent(activity, CarCloudLock.class));
				activity.finish();
				break;
			case 2:
				activity.finish();
				break;
			default:
				activity.startActivity(new Intent(activity, CarCloudLock.class));
				activity.finish();
				break;
			}
			break;
		}

	}
}
