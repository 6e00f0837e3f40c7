/*
 * Dialog button callback bound to the rent publish screen. Its switch has only a default branch,
 * so no button index leads to any action.
 */
package com.taltetec.parkingfs.ui.tools;

import com.taltetec.parkingfs.util.UtilDialog;

class RentPublishChoiceListener implements UtilDialog.ButtonCallback {
    final RentPublishUIActivity publishActivity;
    
    RentPublishChoiceListener ( RentPublishUIActivity publishActivity ) {
        this.publishActivity = publishActivity;
    }
    
    @Override
    public void onButtonClick ( int which ) {
        switch ( which ) {
        default:
        }
    }
}
