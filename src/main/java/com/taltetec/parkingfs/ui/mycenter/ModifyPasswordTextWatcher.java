/*
 * Keeps ModifyPassword's submit button and its wipe buttons in step with both password fields.
 * Each edit re-reads mEditOldPwd and mEditNewPwd instead of the changed text s, so one instance
 * can watch both fields and always sees their combined state.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taltetec.parkingfs.util.AppUpdateHelper;

class ModifyPasswordTextWatcher implements TextWatcher {
    final ModifyPassword modifyPassword;

    ModifyPasswordTextWatcher(ModifyPassword modifyPassword) {
        this.modifyPassword = modifyPassword;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // mButton is enabled only when both trimmed passwords pass isValidPassword; editing either
        // field re-checks both.
        if(AppUpdateHelper.isValidPassword(modifyPassword.mEditOldPwd.getText().toString().trim())
                && AppUpdateHelper.isValidPassword(modifyPassword.mEditNewPwd.getText().toString().trim())){
            modifyPassword.mButton.setEnabled(true);
        }else{
            modifyPassword.mButton.setEnabled(false);
        }

        // Each wipe button follows its own field and is shown once that field's trimmed text is
        // non-empty.
        if(modifyPassword.mEditOldPwd.getText().toString().trim().length()>0){
            modifyPassword.wipe_old_date.setVisibility(View.VISIBLE);
        }else{
            modifyPassword.wipe_old_date.setVisibility(View.GONE);
        }

        if(modifyPassword.mEditNewPwd.getText().toString().trim().length()>0){
            modifyPassword.wipe_new_date.setVisibility(View.VISIBLE);
        }else{
            modifyPassword.wipe_new_date.setVisibility(View.GONE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
