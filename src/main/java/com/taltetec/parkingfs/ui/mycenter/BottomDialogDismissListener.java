/*
 * Click listener that dismisses PersonCenter's bottomDialog, reading the field at click time so
 * the dialog may be assigned after this listener is built.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.view.View;

class BottomDialogDismissListener implements View.OnClickListener {

    final PersonCenter personCenter;

    BottomDialogDismissListener(PersonCenter personCenter) {
        this.personCenter = personCenter;
    }

    @Override
    public void onClick(View v) {
        personCenter.bottomDialog.dismiss();
    }
}
