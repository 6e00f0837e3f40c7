/*
 * Created per row with its position. On a tap it looks up the car at that position in the
 * adapter's cars list and passes the car and the position to the manager's onUpdate.
 */
package com.taltetec.parkingfs.adapter;

import android.view.View;

/**
 * Hands an edit tap to the manager for the car at a fixed position.
 */
class EditClickListener implements View.OnClickListener {

    final CarListAdapter adapter;
    private final int position;

    EditClickListener(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.manager.onUpdate(adapter.cars.get(position), position);
    }
}
