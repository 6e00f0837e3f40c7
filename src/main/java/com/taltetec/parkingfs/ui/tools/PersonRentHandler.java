/*
 * Applies the outcome of a rent-list load to PersonRentFragment on the looper of the thread that
 * built this handler. Message 1 means items exist and 2 means none.
 */
package com.taltetec.parkingfs.ui.tools;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PersonRentHandler extends Handler {

    final PersonRentFragment fragment;

    PersonRentHandler(PersonRentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Both known messages refresh the adapter and call k on rentPullList; they differ only in
        // the empty layout's visibility. Any other what is ignored.
        switch (msg.what) {
            case 1:
                this.fragment.noRentLayout.setVisibility(View.GONE);
                this.fragment.rentAdapter.notifyDataSetChanged();
                this.fragment.rentPullList.k();
                break;
            case 2:
                this.fragment.noRentLayout.setVisibility(View.VISIBLE);
                this.fragment.rentAdapter.notifyDataSetChanged();
                this.fragment.rentPullList.k();
                break;
            default:
                break;
        }
    }
}
