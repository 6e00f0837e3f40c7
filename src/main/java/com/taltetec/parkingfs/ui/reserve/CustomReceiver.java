/*
 * Logs and acts on each JPush broadcast according to its action. Every notification ID it receives
 * is added to the INIT preference string set "notifactionId". When a notification is tapped, it
 * starts SplashActivity in a new task with all of the push extras and an isJPush flag.
 */
package com.taltetec.parkingfs.ui.reserve;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.ui.SplashActivity;

import java.util.Set;
import java.util.TreeSet;

/**
 * 自定义接收器
 */
public class CustomReceiver extends BroadcastReceiver {


	/**
	 * 将bundle中的数据拼成字符串，用于日志输出
	 */
	private static String formatExtras(Bundle bundle) {
		// The notification ID is read with getInt because it is stored as an int. Every other key
		// is read with getString, which gives null for a value that is not a String.
		StringBuilder s = new StringBuilder();

		for (String k : bundle.keySet())
			if (k.equals(JPushInterface.EXTRA_NOTIFICATION_ID))
				s.append("\nkey:" + k + ", value:" + bundle.getInt(k));
			else
				s.append("\nkey:" + k + ", value:" + bundle.getString(k));

		return s.toString();
	}

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			LogUtils.i("[MyReceiver] 接收Registration Id : "
					+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			LogUtils.i("[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			LogUtils.i("自定义消息----");
			LogUtils.i(formatExtras(bundle)+"---");
			LogUtils.i("自定义消息----");
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			LogUtils.i("[MyReceiver] 接收到推送下来的通知");
			// getInt gives 0 when the extra is absent, so 0 is then recorded as an ID.
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			LogUtils.i("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			// 复制一份，直接修改返回的集合不会被保存
			Set<String> notifactionIds = new TreeSet<String>(PrefsUtils.getPrefs(PrefsFile.INIT)
					.getStringSet("notifactionId", new TreeSet<String>()));
			// The ID is stored as text in a set, so an ID received twice is kept only once. The
			// TreeSet orders the IDs as strings, for example "10" before "9".
			notifactionIds.add(String.valueOf(notifactionId));
			// commit writes the preferences synchronously before the broadcast returns.
			PrefsUtils.getEditor(PrefsFile.INIT)
					.putStringSet("notifactionId", notifactionIds).commit();

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			LogUtils.i("[MyReceiver] 用户点击打开了通知");
			// 客户端点击通告
			LogUtils.i(formatExtras(bundle)+"---");

			LogUtils.i("paush---");

			// A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
			// start one from it.
			Intent splashIntent = new Intent(context, SplashActivity.class);

			splashIntent.putExtras(bundle);
			splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// isJPush is added after putExtras, so it replaces any push extra that has the same
			// key.
			splashIntent.putExtra("isJPush", true);
			context.startActivity(splashIntent);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			LogUtils.i("[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		}
	}


}
