/*
 * Receives the reply to checking the registration verification code for RegisterActivity. Only
 * classid 1 is handled, and its message holds a New2CheckCodeRespBean. A passing status hands the
 * trimmed password to the activity's hascodepwd for the next step. Network errors and wrong codes
 * are reported by toast only.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Activity;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.New2CheckCodeRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ToastUtils;

class RegisterCheckCodeHandler extends ActivityHandler
{

    final RegisterActivity activity5;
    
    RegisterCheckCodeHandler(RegisterActivity registerActivity, Activity context) {
        super(context);
        activity5 = registerActivity;
    }

    @Override
    public void onRequestStart()
    {

    }
    
    @Override
    public void onMessage(String error)
    {
        // A request error only shows a toast. No dialog or activity state is changed here.
        ToastUtils.showToast("网络异常，请检查网络", activity5);
    }

    @Override
    public void handleMessage(Message msg) 
    {
        // Replies for any classid other than 1 are dropped without feedback.
        switch(activity5.classid) 
        {
            case 1:// 注册
                New2CheckCodeRespBean bean = (New2CheckCodeRespBean)msg.obj;
                switch (bean.getStatus())
                {
                    // Status 0 moves on to checking and submitting the trimmed password. Any other
                    // status shows a toast and keeps the user on the form.
                    case 0:
                        LogUtils.v("--验证码验证成功--下一步");
                        activity5.hascodepwd(activity5.sign_pwd.getText().toString().trim());
                        break;
                    default:
                        ToastUtils.showToast("验证码输入错误，请重试", activity5);
                        break;
                }
                break;
            default:
                break;
        }
    }
    
}
