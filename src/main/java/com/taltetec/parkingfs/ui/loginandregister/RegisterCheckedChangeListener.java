/*
 * Keeps RegisterActivity's isCheck in step with a checkbox and gates the get_auth_code button on
 * it.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.widget.CompoundButton;

class RegisterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{

    final RegisterActivity activity;
    
    RegisterCheckedChangeListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == false)
        {
            activity.isCheck = false;
            activity.get_auth_code.setEnabled(false);
        } else
        {
            activity.isCheck = true;
            // Checking the box enables the button only when the trimmed phone text is exactly 11
            // characters. Otherwise the button keeps its current state.
            if (activity.register_phone.getText().toString().trim().length() == 11)
            {
                activity.get_auth_code.setEnabled(true);
            }
        }
    }
    
}
