/*
 * One listener is made per row and keeps the row's position from creation. A tap passes only that
 * position to the adapter's confirmDelete, with no check on the view tapped.
 */
package com.taltetec.parkingfs.adapter;

import android.view.View;

/**
 * Delegates a delete tap to the adapter's confirmation dialog for a fixed position.
 */
class DeleteClickListener implements View.OnClickListener {

    final CarListAdapter adapter;
    private final int position;

    DeleteClickListener(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmDelete(position);
    }
}
