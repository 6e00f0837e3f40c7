/*
 * Confirmation callback for the logout dialog on PersonCenter.
 */
package com.taltetec.parkingfs.ui.mycenter;

import com.taltetec.parkingfs.util.LogoutHelper;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

/**
 * 用户注销登陆状态询问AlertDialog
 * @see UtilDialog.ButtonCallback
 */
class PersonLogoutListener implements UtilDialog.ButtonCallback {

    final PersonCenter personCenter;

    PersonLogoutListener(PersonCenter personCenter) {
        this.personCenter = personCenter;
    }

    @Override
    public void onButtonClick(int id) {
        switch (id) {
            // Button 0 confirms: the toast, LogoutHelper.logout and finish run in that order; any
            // other id leaves the user logged in.
            case 0:
                ToastUtils.showToast("注销成功!", personCenter.getApplicationContext());
                LogoutHelper.logout(personCenter);
                personCenter.finish();
                break;
        }
    }

}
