/*
 * Click handler for the update-all label in the offline list's update header. It hides the clicked
 * label at once, then calls offlineActivity.updateAll() through the adapter.
 */
package com.taltetec.parkingfs.ui.tools;

import android.view.View;

class SectionMoreClickListener implements View.OnClickListener {
    final OfflineMapListAdapter    adapter;
    
    SectionMoreClickListener ( OfflineMapListAdapter adapter ) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick ( View v ) {
        v.setVisibility( View.GONE );
        this.adapter.offlineActivity.updateAll();
    }
}
