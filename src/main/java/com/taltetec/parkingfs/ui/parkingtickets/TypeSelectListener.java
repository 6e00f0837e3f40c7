/*
 * Applies a tab choice: index 0 filters for status 1, and any other index for statuses 2 and 3. It
 * then shows the matching page and reloads from offset 0.
 */
package com.taltetec.parkingfs.ui.parkingtickets;

import com.taltetec.parkingfs.ui.tools.OnIndexSelectedListener;

class TypeSelectListener implements OnIndexSelectedListener {
    final ParkingTicketActivity activity;

    TypeSelectListener(final ParkingTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(final int index) {

        activity.flag.clear();
        if(index == 0){
            activity.flag.add(1);
        }else{
            activity.flag.add(2);
            activity.flag.add(3);
        }

        activity.coupon_viewpager.setCurrentItem(index);
        activity.querylist(true);
    }
}
