/*
 * Singleton that holds the latest system and unread message counts and tells registered listeners
 * the combined count. requestCount sends a count request whose callback feeds setSystemCount and
 * setUnreadCount, each of which recomputes the total and notifies every listener. The total
 * subtracts the system messages already stored locally, so it counts unseen system messages plus
 * unread ones.
 */
package com.taltetec.parkingfs.message;

import com.dratavik.parkingwelogic.bean.data.SystemMessageTable;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.util.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public class MessageCountManager {

	public interface CountListener<T> {
		public void onCountChanged(T count);
	}
	
	private static MessageCountManager instance;
	private List<CountListener<Integer>> listeners = null;
	private int systemCount = 0;
	private int unreadCount = 0;
	/**
	 * Set by the first notification; until then, newly added listeners get no immediate call.
	 */
	private boolean received;
	private MessageCountManager() {
		if (listeners == null) {
			listeners = new ArrayList<CountListener<Integer>>();
		}
	}
	
	public static MessageCountManager getInstance() {
		if (instance == null) {
			instance = new MessageCountManager();
		}
		return instance;
	}
	
	private void notifyListeners() {
		received = true;
		int count = getCount();
		for (CountListener<Integer> l : listeners) {
			l.onCountChanged(count);
		}
	}

	private int getCount() {
		List<SystemMessageTable> msgs = SettingsStore.loadSystemMessages();
		// Example: 10 system messages, 3 stored locally and 2 unread give 10 - 3 + 2 = 9; 5
		// system, 7 stored and 1 unread give -1, which is clamped to 0 below.
		int count = systemCount - (null == msgs ? 0 : msgs.size()) + unreadCount;
		return count >= 0 ? count : 0;
	}	
	
	/** A listener added after a count has arrived hears that count at once. */
	public void addListener(CountListener<Integer> listener) {
		// A listener already present is not added again but still receives the immediate call
		// below.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		if (received) {
			listener.onCountChanged(getCount());
		}
	}

	public void removeListener(CountListener<Integer> listener) {
		listeners.remove(listener);
	}

	public void setSystemCount(int count) {
		this.systemCount = count;
		notifyListeners();
	}
	
	public void requestCount() {
		boolean isLoged = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		ParkingListBean req = new ParkingListBean();
		// A logged-out user sends a request with neither push state nor user id.
		if (isLoged) {
			String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
			req.setPushState("0");
			req.setUserId(userId);
		}
		LogicListenerRegistry.register(LogicEnum.MessageGetCount.setRequestData(req), new MessageCountCallback(this));
	}

	public void setUnreadCount(int count) {
		this.unreadCount = count;
		notifyListeners();
	}

}
