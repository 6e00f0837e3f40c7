/*
 * Completes registration when the server reply reports success. For classid 1 with status "0" it
 * stores the user id and writes the logged-in state to INIT prefs: mobile, isLogin,
 * mobileVerified, isBiz "no", code_isok and currentCredit 0. It registers the push alias and tags
 * when the server sent one. Then it opens RegisterSuccessActivity and closes RegisterActivity. Any
 * other status or classid is ignored, and request errors are not reported.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.LoginCheckRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.util.PushAliasManager;
import com.taltetec.parkingfs.util.SettingsStore;

class RegisterLoginHandler extends ActivityHandler
{

    final RegisterActivity activity8;
    
    RegisterLoginHandler(RegisterActivity registerActivity, Activity context) {
        super(context);
        activity8 = registerActivity;
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onMessage(String error) {
        
    }

    @Override
    public void handleMessage(Message msg) {
        switch (activity8.classid) {
            case 1:

                LoginCheckRespBean bean = (LoginCheckRespBean) msg.obj;
                // Status is compared as a string, so only the exact text "0" counts as success.
                if (bean.getStatus().equals("0"))
                {
                    // The nested switch checks classid again, so under outer case 1 it always
                    // takes the registration branch.
                    switch (activity8.classid) {
                        case 1:// 注册
                            SettingsStore.setUserId(bean.getUserid());
                            LogUtils.v("注册成功后返回的userid："
                                    + bean.getAppUserId());
                            LogUtils.v("注册成功后返回的userid："
                                    + bean.getUserid());
                            PrefsUtils.getEditor(PrefsFile.INIT).putString("mobile", activity8.phone_input)
                                    .commit();
                            PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("isLogin", true)
                                    .commit();
                            PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("mobileVerified", true)
                                    .commit();
                            PrefsUtils.getEditor(PrefsFile.INIT).putString("isBiz", "no").commit();
                            // With code_isok true, the classid 4 flow in FindcodeVerifyHandler
                            // goes straight to the map screen instead of to UserCodeActivity.
                            PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("code_isok", true)
                                    .commit();
                            PrefsUtils.getEditor(PrefsFile.INIT).putInt("currentCredit", 0).commit();
                            
                            String pushAlias = bean.getPushAlias();
                            // Without a push alias the prefs are still written and the success
                            // screen still opens. Only push alias and tag setup is skipped.
                            if (pushAlias != null) {
                                // 保存别名, 并设置推送别名和标签
                                SettingsStore.putInit("pushAlias", pushAlias);
                                PushAliasManager.getInstance(activity8).setAlias(pushAlias);
                                PushAliasManager.getInstance(activity8).setTags(pushAlias);
                            }

                            activity8.startActivity(new Intent(activity8, RegisterSuccessActivity.class));
                            // Finishing removes the registration form, so Back from the success
                            // screen does not return to it.
                            activity8.finish();
                            break;
                        default:
                            break;
                    }

                }
                break;
            default:
                break;
        }
    }
    
}
