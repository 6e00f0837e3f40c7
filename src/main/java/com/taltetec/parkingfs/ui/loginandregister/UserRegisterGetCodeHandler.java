/*
 * Receives the image-code token for UserRegister, then loads the matching image. handleMessage
 * stores the token in register.codeToken, builds a VerifyCodeBean from it, and asks LogicManager
 * to show the VerifyCode image in findcode_imagecode. UserRegisterVerifyImageCallback resizes the
 * view after loading. Request errors are ignored.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Activity;
import android.os.Message;

import com.dratavik.parkingwelogic.bean.request.VerifyCodeBean;
import com.dratavik.parkingwelogic.bean.response.GetCodeRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;

/**
 * 获取图形验证码回调handler
 */
class UserRegisterGetCodeHandler extends ActivityHandler {

    final UserRegister register;

    UserRegisterGetCodeHandler(UserRegister userRegister, Activity context) {
        super(context);
        register = userRegister;
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onMessage(String error) {

    }

    @Override
    public void handleMessage(Message msg) {
        GetCodeRespBean bean = (GetCodeRespBean) msg.obj;
        // The token is stored before the request is built, because the request below reads it back
        // from the register field.
        register.codeToken = bean.getCodeToken();
        
        VerifyCodeBean codereq = new VerifyCodeBean();
        codereq.setCodetoken(register.codeToken);
        // 展示图形验证码
        LogicManager.getInstance().displayImage(LogicEnum.VerifyCode.setRequestData(codereq), register.findcode_imagecode, null, new UserRegisterVerifyImageCallback(this));
    }
}
