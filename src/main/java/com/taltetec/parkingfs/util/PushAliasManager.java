/*
 * Lazy singleton whose setAlias and setTags each send one value to JPush with the other passed as
 * null, each with a new TagAliasResultCallback pointing back here. Retries arrive on the
 * main-looper handler as message 1001 and call setAlias again with the same alias.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Sets the push alias and tags of the logged-in user (empty to clear them at logout). A timed-out
 * alias comes back as message 1001 (obj = alias) from TagAliasResultCallback and is set again.
 */
public class PushAliasManager {
	private static PushAliasManager instance;
	static Context appContext;

	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1001) {
				setAlias((String) msg.obj);
			}
		}
	};

	public static PushAliasManager getInstance(Context context) {
		// Overwritten on every call, so later sends use the latest caller's application context.
		appContext = context.getApplicationContext();
		if (instance == null) {
			instance = new PushAliasManager();
		}
		return instance;
	}

	public void setAlias(String alias) {
		JPushInterface.setAliasAndTags(appContext, alias, null, new TagAliasResultCallback(this));
	}

	/** One tag (none when empty). */
	public void setTags(String tag) {
		// Null is treated like "" and gives an empty set; any other value is sent as the only tag.
		Set<String> tags = tag == null || tag.isEmpty() ? Collections.<String>emptySet()
				: new LinkedHashSet<String>(Collections.singleton(tag));
		JPushInterface.setAliasAndTags(appContext, null, tags, new TagAliasResultCallback(this));
	}

	boolean isNetworkAvailable(Context context) {
		// Delegates to AppUpdateHelper.
		return AppUpdateHelper.isNetworkAvailable(context);
	}
}
