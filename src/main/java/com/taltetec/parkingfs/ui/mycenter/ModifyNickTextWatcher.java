/*
 * Updates ModifyNick's clear and save buttons after each edit using the untrimmed length, so
 * spaces count as characters.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 修改用户昵称界面监听输入，控制清除按钮和保存按钮的状态
 * @see TextWatcher
 */
class ModifyNickTextWatcher implements TextWatcher {

    final ModifyNick modifyNick;

    ModifyNickTextWatcher(ModifyNick modifyNick) {
        this.modifyNick = modifyNick;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s.length() > 0){
            modifyNick.clear_all_text.setVisibility(View.VISIBLE);
        }else{
            modifyNick.clear_all_text.setVisibility(View.GONE);
        }

        // Save needs at least two characters: "a" shows clear_all_text but keeps mSave disabled,
        // while "ab" enables both.
        if(s.length()>1){
            modifyNick.mSave.setEnabled(true);
        }else{
            modifyNick.mSave.setEnabled(false);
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
