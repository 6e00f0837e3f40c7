/*
 * Receives the image-code token for RegisterActivity, then loads the matching image. handleMessage
 * stores the token in activity7.codeToken, builds a VerifyCodeBean from it, and asks LogicManager
 * to display the VerifyCode image in findcode_imagecode. RegisterVerifyImageCallback resizes the
 * view once the image loads. Request errors are ignored.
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
class RegisterVerifyImageHandler extends ActivityHandler {

    final RegisterActivity activity7;
    
    RegisterVerifyImageHandler(RegisterActivity registerActivity, Activity context) {
        super(context);
        activity7 = registerActivity;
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
        // from the activity field.
        activity7.codeToken = bean.getCodeToken();
        
        VerifyCodeBean codereq = new VerifyCodeBean();
        codereq.setCodetoken(activity7.codeToken);
        // 展示图形验证码
        LogicManager.getInstance().displayImage(LogicEnum.VerifyCode.setRequestData(codereq), activity7.findcode_imagecode, null, new RegisterVerifyImageCallback(this));
    }
}
