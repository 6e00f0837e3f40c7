/*
 * Receives unread-count updates and writes them to the badge view of MapFragment.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.view.View;

import com.taltetec.parkingfs.message.MessageCountManager;

/**
 * Shows the unread message total on the badge by the user button; no badge at 0.
 */
class MessageBadgeListener implements MessageCountManager.CountListener<Integer> {
	final MapFragment owner;

	MessageBadgeListener(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCountChanged(Integer count) {
		// The badge view may not exist yet, or any more, when a count arrives, so the update is
		// skipped.
		if (owner.messageCountView == null) {
			return;
		}
		owner.messageCountView.setText(String.valueOf(count));
		// The text is set even for 0; the view is simply hidden, so it shows the right number when
		// it appears again.
		owner.messageCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
