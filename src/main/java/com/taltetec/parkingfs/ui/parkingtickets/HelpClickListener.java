/*
 * Click handler for the help icon in the ticket screen's top bar; each click opens
 * ParkingTicketExplain, the usage-help screen, from the owning activity.
 */
package com.taltetec.parkingfs.ui.parkingtickets;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final ParkingTicketActivity activity;
    HelpClickListener(final ParkingTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent explain = new Intent(activity,ParkingTicketExplain.class);
        activity.startActivity(explain);
    }
}
