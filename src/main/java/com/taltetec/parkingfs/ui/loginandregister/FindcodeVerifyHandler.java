/*
 * Handles the server reply to checking a verification code in FindcodeaAuthcodeActivity and
 * decides where the user goes next. classid picks the bean type: New2CheckCodeRespBean for 1,
 * CommonResponseBean for 2 to 4. It also picks the next step. Classid 3 saves the new mobile and
 * returns to PersonCenter. Classid 4 either ends on MainMapActivity or goes on to
 * UserCodeActivity, depending on the stored code_isok flag. Other classids go on to
 * UserCodeActivity with token, classid and phone. Any non-zero status shows an error on the form
 * instead.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;
import com.dratavik.parkingwelogic.bean.response.New2CheckCodeRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.ui.mycenter.PersonCenter;
import com.taltetec.parkingfs.util.ToastUtils;

class FindcodeVerifyHandler extends ActivityHandler {

    final FindcodeaAuthcodeActivity activity3;

    FindcodeVerifyHandler(FindcodeaAuthcodeActivity retrievePwdActivity, Activity context) {
        super(context);
        activity3 = retrievePwdActivity;
    }

    @Override
    public void onRequestStart() {

    }

    /**
     * A request error produces no message and no navigation from this handler.
     */
    @Override
    public void onMessage(String error) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Each case casts msg.obj, so the bean type must match the request the activity sent for
        // its classid.
        switch (activity3.classid) {
            case 1:
                New2CheckCodeRespBean bean = (New2CheckCodeRespBean) msg.obj;
                switch (bean.getStatus()) {
                    case 0:
                        LogUtils.v("--验证码验证成功--下一步");
                        // Inside the classid 1 branch this switch sees classid 1, so it reaches
                        // its default branch and opens UserCodeActivity.
                        switch (activity3.classid) {
                            case 3:// 更改手机号
                                Intent intent_1 = new Intent(activity3, PersonCenter.class);
                                Bundle bundle_1 = new Bundle();
                                bundle_1.putString("result_ok", activity3.phone);
                                intent_1.putExtras(bundle_1);
                                // back to the profile that started the change, which keeps its avatar
                                intent_1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // -1 equals Activity.RESULT_OK, and it is returned together with
                                // the intent that carries the new phone under result_ok.
                                activity3.setResult(-1, intent_1);
                                // commit() writes the new mobile synchronously, so it is already
                                // stored before the next screen opens.
                                PrefsUtils.getEditor(PrefsFile.INIT).putString("mobile", activity3.phone)
                                        .commit();
                                activity3.startActivity(intent_1);
                                ToastUtils.showToast("更改成功", activity3);
                                break;
                            case 4:
                                // code_isok reads as false when it was never written. Only a
                                // stored true, such as the one RegisterLoginHandler writes after
                                // registering, skips the code screen.
                                boolean code_isok = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("code_isok",
                                        false);
                                // With code_isok true the phone is marked verified and saved, and
                                // the user goes straight to the map screen. Otherwise the flow
                                // continues to UserCodeActivity, as in the default case.
                                if (code_isok == true) {
                                    PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("mobileVerified", true)
                                            .commit();
                                    PrefsUtils.getEditor(PrefsFile.INIT).putString("mobile", activity3.phone)
                                            .commit();
                                    Intent intent_login = new Intent(activity3, MainMapActivity.class);
                                    activity3.startActivity(intent_login);

                                } else {
                                    Intent intent2 = new Intent(activity3, UserCodeActivity.class);
                                    intent2.putExtra("token", activity3.token);
                                    intent2.putExtra("classid", activity3.classid);
                                    intent2.putExtra("phone", activity3.phone);
                                    activity3.startActivity(intent2);
                                }
                                break;
                            default:
                                // token comes from the earlier code-send reply, so
                                // UserCodeActivity gets that same token together with classid and
                                // phone.
                                Intent intent2 = new Intent(activity3, UserCodeActivity.class);
                                intent2.putExtra("token", activity3.token);
                                intent2.putExtra("classid", activity3.classid);
                                intent2.putExtra("phone", activity3.phone);
                                activity3.startActivity(intent2);
                                break;
                        }
                        break;
                    default:
                        // Any status other than 0 keeps the user on this screen and shows the
                        // retry message in error_tips.
                        activity3.error_tips.setText("验证失败请重试");
                        activity3.error_tips.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 2:
            case 3:
            case 4:
                // Classids 2 to 4 navigate exactly like the classid 1 branch but read a
                // CommonResponseBean. Keep both branches in step when changing either one.
                CommonResponseBean bean2 = (CommonResponseBean) msg.obj;
                switch (bean2.getStatus()) {
                    case 0:
                        LogUtils.v("--验证码验证成功--下一步");

                        // Here classids 3 and 4 do reach their own cases, unlike in the classid 1
                        // branch.
                        switch (activity3.classid) {
                            case 3:// 更改手机号
                                Intent intent_1 = new Intent(activity3, PersonCenter.class);
                                Bundle bundle_1 = new Bundle();
                                bundle_1.putString("result_ok", activity3.phone);
                                intent_1.putExtras(bundle_1);
                                // back to the profile that started the change, which keeps its avatar
                                intent_1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                activity3.setResult(-1, intent_1);
                                PrefsUtils.getEditor(PrefsFile.INIT).putString("mobile", activity3.phone)
                                        .commit();
                                activity3.startActivity(intent_1);
                                ToastUtils.showToast("更改成功", activity3);
                                break;
                            // Same code_isok check as above. True saves mobileVerified and mobile
                            // and opens MainMapActivity. False passes token, classid and phone to
                            // UserCodeActivity.
                            case 4:
                                boolean code_isok = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("code_isok",
                                        false);
                                if (code_isok == true) {
                                    PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("mobileVerified", true)
                                            .commit();
                                    PrefsUtils.getEditor(PrefsFile.INIT).putString("mobile", activity3.phone)
                                            .commit();
                                    Intent intent_login = new Intent(activity3, MainMapActivity.class);
                                    activity3.startActivity(intent_login);

                                } else {
                                    Intent intent2 = new Intent(activity3, UserCodeActivity.class);
                                    intent2.putExtra("token", activity3.token);
                                    intent2.putExtra("classid", activity3.classid);
                                    intent2.putExtra("phone", activity3.phone);
                                    activity3.startActivity(intent2);
                                }
                                break;
                            default:
                                // Only classid 2 reaches this default, continuing to
                                // UserCodeActivity.
                                Intent intent2 = new Intent(activity3, UserCodeActivity.class);
                                intent2.putExtra("token", activity3.token);
                                intent2.putExtra("classid", activity3.classid);
                                intent2.putExtra("phone", activity3.phone);
                                activity3.startActivity(intent2);
                                break;
                        }
                        break;
                    default:
                        activity3.error_tips.setText("验证失败请重试");
                        activity3.error_tips.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            default:
                break;
        }

    }

}
