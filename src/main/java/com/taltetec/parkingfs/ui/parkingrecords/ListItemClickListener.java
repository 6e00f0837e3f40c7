/*
 * Opens the detail activity for a tapped record row. The matching CarLog is put in the "carLog"
 * extra, which ParkingRecordsQueryDetail.init reads back.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ListItemClickListener implements AdapterView.OnItemClickListener{  
  final ParkingRecordsQueryList list;
  
  ListItemClickListener(ParkingRecordsQueryList li) {
    super();
    list = li; 
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id){

      Intent intent = new Intent(list, ParkingRecordsQueryDetail.class);
      
      // The row position is shifted down by one before indexing, so position 1 reads carLogList
      // index 0.
      intent.putExtra("carLog", (Serializable) list.carLogList.get(position-1));
      
      list.startActivity(intent);
  }

}
