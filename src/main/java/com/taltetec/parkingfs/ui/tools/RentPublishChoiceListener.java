package com.taltetec.parkingfs.ui.tools;

import com.taltetec.parkingfs.util.UtilDialog;

/**
 * Dialog callback whose button handling is empty; every click is ignored.
 */
class RentPublishChoiceListener implements UtilDialog.ButtonCallback {
    final RentPublishUIActivity publishActivity;
    
    RentPublishChoiceListener ( RentPublishUIActivity paramRentPublishUIActivity ) {
        this.publishActivity = paramRentPublishUIActivity;
    }
    
    @Override
    public void onButtonClick ( int paramInt ) {
        switch ( paramInt ) {
        default:
        }
    }
}
