/*
 * Handles a pick from a PersonRent screen's title list. It hides that list and sets the title text
 * to the picked entry of the personrentlist_string array.
 */
package com.taltetec.parkingfs.ui.tools;

import android.view.View;

import com.taltetec.parkingfs.R;

class PersonRentTitleListener implements ItemSelectListener{

    final PersonRent rent;


    PersonRentTitleListener(PersonRent personRent) {
        rent = personRent;
    }

    @Override
    public void onSelected(int index) {
        this.rent.titlelist_layout.setVisibility(View.GONE);
        this.rent.personrent_title_text.setText(rent.getResources().getStringArray(R.array.personrentlist_string)[index]);

    }
}
