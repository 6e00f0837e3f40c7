/*
 * Watches UserRegister's phone field. It shows the clear icon while there is text and enables the
 * get-code button only when the rules for the current classid hold.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {

    final UserRegister register;

    PhoneTextWatcher(UserRegister userRegister) {
        register = userRegister;
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void afterTextChanged(
            Editable s) {
        if (s.length() > 0) {
            register.username_delete
                    .setVisibility(View.VISIBLE); // 显示删除按钮
            // The rule depends on the flow, and length counts untrimmed characters; a classid
            // outside 1 to 4 leaves the button as it is.
            switch (register.classid) {
                case 1:
                    // The register flow also needs isCheck to be true.
                    if (s.length() == 11 && register.isCheck)
                        register.get_auth_code.setEnabled(true);
                    else
                        register.get_auth_code.setEnabled(false);
                    break;
                case 2:
                    // Recovery also needs the image code field to hold exactly four digits after
                    // trimming, e.g. "1234" passes and "123" fails.
                    if (s.length() == 11
                            && register.codeisok(register.findcode_code
                            .getText().toString().trim()))
                        register.get_auth_code.setEnabled(true);
                    else
                        register.get_auth_code.setEnabled(false);
                    break;
                case 3:
                case 4:
                    if (s.length() == 11)
                        register.get_auth_code.setEnabled(true);
                    else
                        register.get_auth_code.setEnabled(false);
                    break;
            }
        } else {

            // Empty text never touches the button's enabled state, so UserRegister's clear handler
            // disables the button itself.
            register.username_delete
                    .setVisibility(View.GONE); // 隐藏删除按钮
        }

    }
}
