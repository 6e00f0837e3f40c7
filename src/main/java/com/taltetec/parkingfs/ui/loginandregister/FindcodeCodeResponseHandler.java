/*
 * Handles the server reply to a verification-code send request from FindcodeaAuthcodeActivity. The
 * activity's classid decides which bean the message holds: classid 1 carries a
 * New1GetCodeRespBean, and classids 2 to 4 carry a CheckCodeRespBean. On status 0 or 105 the
 * handler reads the allowed seconds and the token from the bean and starts a VerifyCodeTimer on
 * the activity's countdown views. It also stores the token for the later verify step. Other
 * statuses are ignored.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Activity;
import android.os.Message;

import com.dratavik.parkingwelogic.bean.response.CheckCodeRespBean;
import com.dratavik.parkingwelogic.bean.response.New1GetCodeRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.VerifyCodeTimer;

class FindcodeCodeResponseHandler extends ActivityHandler {

    final FindcodeaAuthcodeActivity activity4;

    FindcodeCodeResponseHandler(FindcodeaAuthcodeActivity authcodeActivity, Activity context) {
        super(context);
        activity4 = authcodeActivity;
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onMessage(String error) {
        // On a failed request the progress dialog is closed first, so it does not stay up while
        // the network-error toast shows.
        ProgressDialogUtil.dismissProgress();
        ToastUtils.showToast("网络错误", activity4);

    }

    @Override
    public void handleMessage(Message msg) {
        ProgressDialogUtil.dismissProgress();
        // The casts below depend on classid matching the request that was sent. Classids outside 1
        // to 4 leave the reply unread.
        switch (activity4.classid) {
            case 1:
                New1GetCodeRespBean bean2 = (New1GetCodeRespBean) msg.obj;
                switch (bean2.getStatus()) {
                    case 0:
                    case 105:
                        activity4.time = bean2.getSecTotal();
                        // secTotal is in seconds and the timer takes milliseconds, so 60 becomes
                        // 60,000 ms counted in 1,000 ms steps. The new timer replaces whatever
                        // activity4.timeCount held before.
                        activity4.timeCount = new VerifyCodeTimer(activity4, activity4.time * 1000, 1000, activity4.time_dowm_tv, activity4.time_dowm_content, activity4.timecounttext, "重新获取");
                        activity4.timeCount.start();
                        activity4.token = bean2.getToken();
                        break;
                    default:
                        break;
                }
                break;

            case 2:
            case 3:
            case 4:
                CheckCodeRespBean bean = (CheckCodeRespBean) msg.obj;
                switch (bean.getStatus()) {
                    case 0:
                    case 105:
                        activity4.time = bean.getSecTotal();
                        activity4.timeCount = new VerifyCodeTimer(activity4, activity4.time * 1000, 1000, activity4.time_dowm_tv, activity4.time_dowm_content, activity4.timecounttext, "重新获取");
                        activity4.timeCount.start();
                        activity4.token = bean.getToken();
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

}
