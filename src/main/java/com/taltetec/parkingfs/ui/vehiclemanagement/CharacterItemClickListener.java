/*
 * Puts the character the user tapped in the picker grid into AddCarNumber's character field, then
 * hides that grid. The adapter is the one backing the grid, so position indexes straight into its
 * items.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class CharacterItemClickListener implements AdapterView.OnItemClickListener {
  private final ArrayAdapter adapter;
  final AddCarNumber addCarNumber;

  CharacterItemClickListener(AddCarNumber addcarnumber, ArrayAdapter arrayAdapter) {
    addCarNumber = addcarnumber;
    adapter = arrayAdapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent,
      View view, int position, long id) {
    addCarNumber.entering_car_characters.setText((CharSequence) this.adapter
        .getItem(position));
    addCarNumber.gridview.setVisibility(View.GONE);
  }
}
