/*
 * Handles the reply to requesting an SMS code during registration. On success it saves the token
 * and uses activity6.flag as a guard. flag is expected to be 1 when a reply arrives; a success
 * raises it to 2 and starts a countdown on the get-code button. The countdown's finish listener
 * sets flag back to 1. Each listed error status resets flag to 1 and shows the reason inline, in a
 * dialog or as a toast.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.New1GetCodeRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

class RegisterGetCodeHandler extends ActivityHandler
{

    final RegisterActivity activity6;
    
    RegisterGetCodeHandler(RegisterActivity registerActivity, Activity context) {
        super(context);
        activity6 = registerActivity;
    }

    @Override
    public void onRequestStart()
    {

    }
    
    @Override
    public void onMessage(String error)
    {
        // The progress dialog is closed here as well as in handleMessage, so it closes on both
        // failure and reply.
        ToastUtils.showToast("网络错误，请重试", activity6);
        ProgressDialogUtil.dismissProgress();
    }

    @Override
    public void handleMessage(Message msg) 
    {
        ProgressDialogUtil.dismissProgress();
        // Only classid 1 is handled. Replies for other classids just close the progress dialog.
        switch (activity6.classid) {
        
            case 1:
                New1GetCodeRespBean bean = (New1GetCodeRespBean) msg
                        .obj;
                LogUtils.v("--注册的bean--" + bean);
                // Statuses not listed below leave flag and the screen unchanged.
                switch (bean.getStatus()) {
                    case 0:// 成功
                        LogUtils.v("--服务器响应成功--0");
                        activity6.token = bean.getToken();
                        // For example, flag 1 becomes 2 and the countdown starts. A success
                        // arriving while flag is already 2 makes it 3, which resets it to 1
                        // without a second countdown.
                        activity6.flag++;
                        if (activity6.flag == 2)// 开始60秒倒计时
                        {
                            CountdownButton countdownHelper = new CountdownButton(
                                    activity6.button_register_getcode,
                                    "重新获取", 60, 1);
                            // The finish listener is attached before startCountdown, so the flag
                            // reset is in place when the countdown ends.
                            countdownHelper
                                    .setListener(new RegisterGetCodeFinishListener(this));
                            countdownHelper.startCountdown();
                        } else
                        {
                            activity6.flag = 1;
                        }
                        break;
                    case 102:
                        activity6.flag = 1;
                        activity6.error_info.setText(activity6.getResources()
                                .getString(R.string.wrong_phone_number));
                        activity6.error_info.setVisibility(View.VISIBLE);
                        break;
                    case 103:
                        activity6.flag = 1;
        
                        LogUtils.v("----103");
        
                        // Status 103 shows the server's own message in a dialog that can also be
                        // closed by touching outside. Its button callback takes no further action.
                        UtilDialog dialog2 = new UtilDialog(activity6,
                                R.style.setdialog, new RegisterTipDismissListener(this));
                        dialog2.setBodyText(bean.getMessage(), 0);
                        dialog2.hideTitleLine();
                        dialog2.setTitleText("温馨提示", 0);
                        dialog2.addColoredButtons(new String[] { "确定" },
                                new int[] { R.color.orange });
                        dialog2.setCanceledOutside(true);
                        dialog2.show();
                        break;
                    case 104:
                        activity6.flag = 1;
                        activity6.error_info.setText(activity6.getResources()
                                .getString(R.string.phone_has_not_registered));
                        activity6.error_info.setVisibility(View.VISIBLE);
                        break;
                    case 105:
                        // Status 105 reports that an earlier code is still valid, so no countdown
                        // starts and flag returns to 1.
                        LogUtils.v("----105");
                        ToastUtils.showToast("您获取的短信验证码还没过有效期!", activity6);
                        activity6.flag = 1;
                        break;
                    case 106:
                        activity6.flag = 1;
                        activity6.error_info.setText(activity6.getResources()
                                .getString(R.string.regain_code));
                        activity6.error_info.setVisibility(View.VISIBLE);
                        break;
                    case 107:
                        activity6.flag = 1;
                        activity6.error_info.setText(activity6.getResources()
                                .getString(R.string.auth_code_error));
                        activity6.error_info.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            default:
                break;
        }
    }
    
}
