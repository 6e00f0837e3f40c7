/*
 * Puts the province the user tapped in the picker grid into AddCarNumber's province field and
 * hides the grid. It mirrors CharacterItemClickListener, which uses the same grid for the
 * character field.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
  private final ArrayAdapter adapter;
  final AddCarNumber addCarNumber;

  ProvinceItemClickListener(AddCarNumber addcarnumber, ArrayAdapter arrayAdapter) {
    addCarNumber = addcarnumber;
    adapter = arrayAdapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent,
      View view, int position, long id) {
    addCarNumber.entering_car_province.setText((CharSequence) this.adapter
        .getItem(position));
    addCarNumber.gridview.setVisibility(View.GONE);
  }
}
