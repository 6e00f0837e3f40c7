/*
 * Handles the server's reply to the SMS code request sent by UserRegister.send, turning each
 * status into a dialog, an inline error or a move to FindcodeaAuthcodeActivity. The reply's type
 * depends on UserRegister.classid, which is read when the reply arrives: New1GetCodeRespBean for
 * classid 1 and CheckCodeRespBean for 2 to 4. Network failures come through onMessage instead.
 * Both paths close the progress dialog that UserRegister opened before sending.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.CheckCodeRespBean;
import com.dratavik.parkingwelogic.bean.response.New1GetCodeRespBean;
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

class RegisterCodeCallback extends ActivityHandler {

    final UserRegister register;
    /**
     * Image code sent with the request: four digits for classid 2 and null for the others. It is
     * passed on as the "code" extra.
     */
    private final String code;

    /**
     * UserRegister.send passes the same activity as both arguments; the Activity goes to the
     * ActivityHandler constructor and the UserRegister gives access to its fields.
     */
    RegisterCodeCallback(UserRegister register, Activity userRegister, String code) {
        super(userRegister);
        this.register = register;
        this.code = code;
    }

    @Override
    public void checkActivityAlive() {
    }

    /**
     * Failure path: shows a network error toast and closes the progress dialog, with no status
     * handling and no change to the error text.
     */
    @Override
    public void onMessage(String _message) {
        ToastUtils.showToast("网络错误", this.register);
        ProgressDialogUtil.dismissProgress();
    }

    @Override
    public void handleMessage(Message msg) {
        // Closed first so that every reply, including a status with no case below, removes the
        // progress dialog.
        ProgressDialogUtil.dismissProgress();
        UtilDialog dialog;
        // A classid outside 1 to 4 only closes the progress dialog.
        switch (this.register.classid) {
            case 1: // 注册
                // For classid 1, msg.obj must be this type; any other object makes the cast throw
                // ClassCastException.
                New1GetCodeRespBean bean_register = (New1GetCodeRespBean) msg.obj;
                LogUtils.v("--注册的bean--" + bean_register);
                // A status not listed below changes nothing on screen.
                switch (bean_register.getStatus()) {
                    // 103 shows the server's own message in a one-button dialog.
                    case 103:
                        LogUtils.v("----103");
                        dialog = new UtilDialog(this.register, R.style.setdialog, new NewCodeDialogListener(this));
                        dialog.setBodyText(bean_register.getMessage(), 0);
                        dialog.hideTitleLine();
                        dialog.setTitleText("温馨提示", 0);
                        dialog.addColoredButtons(new String[]{"确定"}, new int[]{R.color.green});

                        dialog.setCanceledOutside(true);
                        dialog.show();
                        break;
                    // Statuses 104, 106, 107 and 102 each set error_info to one string resource
                    // and make it visible.
                    case 104:
                        this.register.error_info.setText(this.register
                                .getResources().getString(
                                        R.string.phone_has_not_registered));
                        this.register.error_info.setVisibility(View.VISIBLE);
                        break;

                    // No break: status 0 falls into the 105 branch, so both open the code entry
                    // screen.
                    case 0:
                        LogUtils.v("--服务器响应成功--0");
                        // 成功时同样进入验证码页面
                    case 105:
                        LogUtils.v("----105");
                        // The next screen gets the flow type, the phone checked by isPhoneNO, the
                        // reply's token and time, the stored codeToken and the image code.
                        Intent intent = new Intent(
                                this.register,
                                FindcodeaAuthcodeActivity.class);
                        intent.putExtra("classid", this.register.classid);
                        intent.putExtra("phone",
                                this.register.phone_input);
                        intent.putExtra("token",
                                bean_register.getToken());
                        intent.putExtra("codeToken",
                                this.register.codeToken);
                        intent.putExtra("time",
                                bean_register.getSecTotal());
                        intent.putExtra("code", code);
                        this.register.startActivity(intent);
                        break;
                    case 106:
                        this.register.error_info.setText(this.register
                                .getResources().getString(
                                        R.string.regain_code));
                        this.register.error_info.setVisibility(View.VISIBLE);
                        break;
                    case 107:
                        this.register.error_info.setText(this.register
                                .getResources().getString(
                                        R.string.auth_code_error));
                        this.register.error_info.setVisibility(View.VISIBLE);
                        break;
                    case 102:
                        this.register.error_info.setText(this.register
                                .getResources().getString(
                                        R.string.wrong_phone_number));
                        this.register.error_info.setVisibility(View.VISIBLE);
                        break;

                }
                break; // 注册
            case 2:// 找回密码
            case 3:// 修改手机
            case 4:
                // Classid 2, 3 and 4 share one branch, which expects a CheckCodeRespBean; statuses
                // map the same way as in the classid 1 branch.
                CheckCodeRespBean bean_findcode = (CheckCodeRespBean) msg.obj;
                LogUtils.v("--4的status--" + bean_findcode);
                switch (bean_findcode.getStatus()) {
                    case 103:
                        LogUtils.v("----103");
                        // Here the dialog button goes to CheckCodeDialogListener instead of
                        // NewCodeDialogListener.
                        dialog = new UtilDialog(this.register,
                                R.style.setdialog, new CheckCodeDialogListener(this
                        ));
                        dialog.setBodyText(bean_findcode.getMessage(),
                                0);
                        dialog.hideTitleLine();
                        dialog.setTitleText("温馨提示", 0);
                        dialog.addColoredButtons(new String[]{"确定"},
                                new int[]{R.color.green});

                        dialog.setCanceledOutside(true);
                        dialog.show();
                        break;
                    case 104:
                        this.register.error_info.setText(this.register
                                .getResources().getString(
                                        R.string.phone_has_not_registered));
                        this.register.error_info.setVisibility(View.VISIBLE);
                        break;
                    // Falls through to 105, as in the classid 1 branch.
                    case 0:
                        LogUtils.v("--服务器响应成功--0");
                        // 成功时同样进入验证码页面
                    case 105:
                        LogUtils.v("----105");
                        Intent intent = new Intent(
                                this.register,
                                FindcodeaAuthcodeActivity.class);
                        intent.putExtra("classid", this.register.classid);
                        intent.putExtra("phone",
                                this.register.phone_input);
                        intent.putExtra("token",
                                bean_findcode.getToken());
                        intent.putExtra("codeToken",
                                this.register.codeToken);
                        intent.putExtra("time",
                                bean_findcode.getSecTotal());
                        // code holds the four-digit image code only when classid is 2; flows 3 and
                        // 4 pass null.
                        intent.putExtra("code", code);
                        this.register.startActivity(intent);
                        break;
                    case 106:
                        this.register.error_info.setText(this.register
                                .getResources().getString(
                                        R.string.regain_code));
                        this.register.error_info.setVisibility(View.VISIBLE);
                        break;
                    case 107:
                        this.register.error_info.setText(this.register
                                .getResources().getString(
                                        R.string.auth_code_error));
                        this.register.error_info.setVisibility(View.VISIBLE);
                        break;
                    case 102:
                        this.register.error_info.setText(this.register
                                .getResources().getString(
                                        R.string.wrong_phone_number));
                        this.register.error_info.setVisibility(View.VISIBLE);
                        break;

                }
                break; // 找回密码
        }
    }
}
