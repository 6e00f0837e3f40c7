/*
 * Checks the total that MessageCountManager sends to its listeners. The total is the system count,
 * minus the system messages SettingsStore holds as read, plus the unread count, and it goes no
 * lower than zero. The listener adds every total it hears to a list, and the tests read that list.
 * The manager is a shared instance, so each test removes its listener before it ends.
 */
package com.taltetec.parkingfs.message;

import static org.junit.Assert.assertEquals;

import com.dratavik.parkingwelogic.bean.data.SystemMessageTable;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.taltetec.parkingfs.util.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The badge total: system messages not yet read here, plus the personal unread ones. */
@RunWith(RobolectricTestRunner.class)
public class MessageCountManagerTest {

	/**
	 * Every total the listener has been given, oldest first. JUnit builds a new test instance for
	 * each test, so each test starts with this list empty.
	 */
	private final List<Integer> heard = new ArrayList<>();
	private final MessageCountManager.CountListener<Integer> listener = heard::add;

	@Before
	public void setUp() {
		// Opens the databases before SettingsStore is read or written.
		DbHelper.initAll(RuntimeEnvironment.getApplication());
	}

	/**
	 * Stores this id as a read system message, which the manager then subtracts from the system
	 * count.
	 */
	private static void readSystemMessage(int id) {
		SystemMessageTable table = new SystemMessageTable();
		table.setMessageID(id);
		SettingsStore.saveSystemMessage(table);
	}

	@Test
	public void storedSystemMessagesAreNotCountedAndTheTotalIsNeverNegative() {
		MessageCountManager manager = MessageCountManager.getInstance();
		manager.addListener(listener);
		try {
			readSystemMessage(1);
			readSystemMessage(2);
			// Counts every stored message, including any from earlier tests, so the expected
			// totals do not depend on what came before.
			int stored = SettingsStore.loadSystemMessages().size();
			// With stored+3 system messages and 2 unread ones, the total is (stored+3) - stored +
			// 2 = 5.
			manager.setSystemCount(stored + 3);
			manager.setUnreadCount(2);
			assertEquals(Integer.valueOf(3 + 2), heard.get(heard.size() - 1));
			manager.setUnreadCount(0);
			// The system count here is stored-2, so stored-2 - stored + 0 = -2, which the
			// assertion expects to be reported as 0.
			manager.setSystemCount(stored - 2);
			assertEquals(Integer.valueOf(0), heard.get(heard.size() - 1));
		} finally {
			manager.removeListener(listener);
		}
	}

	@Test
	public void aListenerAddedLaterHearsTheLastCount() {
		MessageCountManager manager = MessageCountManager.getInstance();
		manager.setSystemCount(3);
		manager.setUnreadCount(1);
		// The listener is added after both counts are set, so the one call it hears can only be
		// the current total, given to it as it registers.
		manager.addListener(listener);
		manager.removeListener(listener);
		assertEquals(1, heard.size());
		assertEquals(Integer.valueOf(3 + 1 - SettingsStore.loadSystemMessages().size()), heard.get(0));
	}
}
