/*
 * Watches the number field on ModifyMobile and, after every edit, sets the Next button and the
 * delete_all_text button from the trimmed text.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taltetec.parkingfs.util.AppUpdateHelper;

/**
 * 修改绑定手机号码界面监听号码输入，输入有效时启用下一步按钮
 * @see TextWatcher
 */
class ModifyMobileTextWatcher implements TextWatcher {

    final ModifyMobile modifyMobile;

    ModifyMobileTextWatcher(ModifyMobile modifyMobile) {
        this.modifyMobile = modifyMobile;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed input must pass AppUpdateHelper.isValidPassword for mNext to be enabled; any
        // edit that makes it fail disables the button again.
        if(AppUpdateHelper.isValidPassword(s.toString().trim())){
            modifyMobile.mNext.setEnabled(true);
        }else{
            modifyMobile.mNext.setEnabled(false);
        }

        // Whitespace alone counts as empty here, so "   " hides delete_all_text.
        if(s.toString().trim().length()>0){
            modifyMobile.delete_all_text.setVisibility(View.VISIBLE);
        }else{
            modifyMobile.delete_all_text.setVisibility(View.GONE);
        }
    }

}
