/*
 * Handles the delete dialog for one row. For button index 0 it looks up the car at the stored
 * position and passes it, with that position, to the adapter's manager; any other index does
 * nothing.
 */
package com.taltetec.parkingfs.adapter;

import com.taltetec.parkingfs.util.UtilDialog;

class ConfirmDeleteListener implements UtilDialog.ButtonCallback {

    final CarListAdapter adapter;
    private final int position;

    ConfirmDeleteListener(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onButtonClick(int which) {
        switch (which) {
            case 0:
                adapter.manager.onDelete(adapter.cars.get(position), this.position);
                break;

        }
    }
}
