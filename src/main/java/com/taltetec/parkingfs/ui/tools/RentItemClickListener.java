/*
 * Opens the detail screen for a tapped lease row. It passes the lease id and adds a personrent
 * extra when the lease is not the user's own.
 */
package com.taltetec.parkingfs.ui.tools;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RentItemClickListener implements AdapterView.OnItemClickListener {

    final PersonRentFragment fragment;


    RentItemClickListener(PersonRentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.activity, PersonRentMyDetail.class);
        // List positions run one ahead of rentMessages, so row position 1 reads entry 0.
        intent.putExtra("leaseid", "" + this.fragment.rentMessages.get(position - 1).getLeaseid());
        if (!this.fragment.rentMessages.get(position - 1).isIsmine()) {
            intent.putExtra("personrent", "1");
        }
        ((PersonRent) this.fragment.getActivity()).nologin = false;
        this.fragment.startActivity(intent);
    }
}
