/*
 * Keeps the activity's fragments in one container and shows one at a time. A fragment is added the
 * first time it is shown, and the others are hidden, not removed, so each keeps its views. The
 * constructor registers itself on the title list and shows index 0 at once.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltetec.parkingfs.ui.tools.ItemSelectListener;

import java.util.List;

/**
 * Shows one of a screen's fragments in its container, chosen from a title list: the first at
 * start, another when its title row is tapped (the listener then hears the index) or through
 * switchTab.
 */
public class FragmentTabListener implements AdapterView.OnItemClickListener {
	private final FragmentActivity activity;
	private final List<Fragment> fragments;
	private final int containerId;
	private final ItemSelectListener listener;
	/**
	 * Starts at -1 so the first switchTab(0) is not skipped as a repeat.
	 */
	private int current = -1;

	public FragmentTabListener(Context context, FragmentActivity activity, List<Fragment> fragments,
			int containerId, ListView titleList, ItemSelectListener listener) {
		this.activity = activity;
		this.fragments = fragments;
		this.containerId = containerId;
		this.listener = listener;
		titleList.setOnItemClickListener(this);
		switchTab(0);
	}

	public void switchTab(int index) {
		// Repeats and out-of-range indices do nothing, so tapping the current tab rebuilds
		// nothing.
		if (index == current || index < 0 || index >= fragments.size()) {
			return;
		}
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (i == index) {
				if (!fragment.isAdded()) {
					transaction.add(containerId, fragment);
				}
				transaction.show(fragment);
			} else if (fragment.isAdded()) {
				transaction.hide(fragment);
			}
		}
		transaction.commitAllowingStateLoss();
		current = index;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switchTab(position);
		// The listener hears every tapped position, even one that switchTab ignored as current or
		// out of range. Calls to switchTab from code never notify it.
		if (listener != null) {
			listener.onSelected(position);
		}
	}
}
