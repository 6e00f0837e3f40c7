/*
 * Text watcher for the captcha field on UserRegister.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the image-captcha field of the find-password mode: the SMS button is enabled when the
 * phone has 11 digits and the captcha passes codeisok (the other half of PhoneTextWatcher case 2).
 */
class FindCodeTextWatcher implements TextWatcher {

    final UserRegister register;

    FindCodeTextWatcher(UserRegister userRegister) {
        register = userRegister;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        // In any mode other than classid 2 this watcher leaves the button unchanged.
        if (register.classid == 2) {
            // Both checks run on every captcha edit; the phone field's length is read untrimmed,
            // and codeisok receives the trimmed captcha.
            register.get_auth_code.setEnabled(register.register_phone.length() == 11
                    && register.codeisok(s.toString().trim()));
        }
    }
}
