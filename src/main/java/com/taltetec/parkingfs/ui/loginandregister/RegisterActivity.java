/*
 * Drives phone-number registration: the user enters an 11-digit number, requests an SMS code, then
 * types that code and a password and submits. Three text watchers keep the clear icons and the
 * submit button in step with the fields. Each network call builds a ParkingListBean, picks a
 * LogicEnum operation from classid and hands both to LogicManager with a handler that is given
 * this activity, so results arrive through those handlers rather than as return values. The
 * top-left back button and the back key share the same cmd-based exit.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.setting.SettingsDisclaimer;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.PasswordVisibilityUtil;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.ViewLayoutUtils;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    @ViewInject(R.id.base_top_left_iv)
    private ImageView base_top_left_iv;// 箭头
    @ViewInject(R.id.base_top_title_tv)
    private TextView mTitle;// 标题

    @ViewInject(R.id.sign_name)
    EditText register_phone;// 手机号
    @ViewInject(R.id.username_delete)
    private ImageView username_delete;// 删除

    @ViewInject(R.id.sign_verification_code)
    private EditText verification_code;// 验证码


    @ViewInject(R.id.code_delete)
    private ImageView code_delete;// 删除


    @ViewInject(R.id.button_register_getcode)
    Button button_register_getcode;// 获取验证码


    @ViewInject(R.id.sign_pwd)
    EditText sign_pwd;// 密码输入框

    @ViewInject(R.id.pwd_clear_all_text)
    private ImageView clear_all_text;// 密码清除键

    @ViewInject(R.id.register_change_password)
    ImageView change_password;// 是否显示密码

    @ViewInject(R.id.get_auth_code)
    Button get_auth_code;// 提交按钮

    @ViewInject(R.id.user_rules)
    private TextView user_rules;// 用户协议


    @ViewInject(R.id.protocol_check)
    private CheckBox protocol_check;// 协议按钮


    @ViewInject(R.id.protocol_layout)
    private LinearLayout protocol_layout;// 协议布局

    @ViewInject(R.id.findcode_code)
    private EditText findcode_code;

    @ViewInject(R.id.findcode_code_layout)
    private LinearLayout findcode_code_layout;


    @ViewInject(R.id.error_info)
    TextView error_info;


    @ViewInject(R.id.findcode_imagecode)
    ImageView findcode_imagecode;


    @ViewInject(R.id.findcode_code_layout_left)
    private LinearLayout findcode_code_layout_left;


    @ViewInject(R.id.findcode_code_layout_right)
    LinearLayout findcode_code_layout_right;

    /**
     * Non-cancelable dialog created in initWidget and laid out in setWidget; it is separate from
     * the progress indicator shown through ProgressDialogUtil.
     */
    private Dialog mProgressDialog;// 对话框

    /**
     * Sent with the SMS request together with the image code.
     */
    String codeToken;
    /**
     * Put into the check-code and registration requests only when non-null, and the code or
     * password is added only in that case.
     */
    String token;
    // 输入电话号码
    String phone_input;
    // 是否勾选协议
    boolean isCheck = true;

    // 密码
    private int min = 6;
    /**
     * Together with min, spliced into the password patterns in hascodepwd, so a password must be 6
     * to 24 characters long.
     */
    private int max = 24;
    /**
     * Screen mode read from the intent, defaulting to 1; only the value 1 selects behavior in this
     * class's switches.
     */
    int classid;
    int flag = 1;//按钮标志

    /**
     * 获取token
     */
    void gettoken() {
        // Requests a fresh image code with an empty bean; RegisterVerifyImageHandler, given this
        // activity, handles the reply.
        ParkingListBean parkingWeLogicBean = new ParkingListBean();
        LogicEnum logicEnum = LogicEnum.GetCode
                .setRequestData(parkingWeLogicBean);
        LogicManager.getInstance().sendWithHandler(logicEnum, new RegisterVerifyImageHandler(this, this));

    }

    /**
     * 发送网络请求，获取验证码
     *
     * @param code 图形验证码
     */
    void send(String code) {
        // Callers show the progress indicator before calling send, so the offline branch must
        // dismiss it or it would stay on screen.
        if (!AppUpdateHelper.isNetworkAvailable(this)) {
            ToastUtils.showToast(getResources().getString(R.string.no_network), RegisterActivity.this);
            ProgressDialogUtil.dismissProgress();
        } else {



            // code may be null, as the get-code button passes; classid, the trimmed phone from
            // isPhoneNO and codeToken go with it, and RegisterGetCodeHandler receives the reply.
            AppUpdateHelper.sendSmsRequest(code, classid, phone_input, codeToken, new RegisterGetCodeHandler(this,this));
        }
    }

    /**
     * 校验验证码格式，合格则发起请求
     *
     * @param code （图形验证码）
     * @param codereg 验证码格式
     */
    void hascode(String code, String codereg) {

        // String.matches requires the whole code to fit codereg, e.g. "0427" fits "[0-9]{4}" but
        // "04275" does not; progress is shown before send because send dismisses it when offline.
        if (code.matches(codereg)) {
            ProgressDialogUtil.showProgress("处理中...", RegisterActivity.this);
            send(code);// 发起网络请求
        } else {
            // Only this path makes the message visible; a match leaves error_info as it was.
            error_info.setText("请正确填写验证码");

            error_info.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 判断电话号码是否合理
     *
     * @return 填写的号码是否合理
     */
    public boolean isPhoneNO() {
        boolean isPhoneNO = true;

        // Stores the trimmed number in phone_input, which send and gotonext later read, so this
        // has to run before a code is requested.
        phone_input = register_phone.getText().toString().trim();

        // The length test alone already rejects the empty string; e.g. a 10-digit entry fails, the
        // field is cleared, a semi-transparent red hint and an error text appear, and flag returns
        // to 1.
        if (phone_input.length() != 11 || phone_input.equals("")) {
            isPhoneNO = false;
            register_phone.setText("");
            register_phone.setHintTextColor(Color.parseColor("#55FF0000"));
            register_phone.setHint("请认真填写您的电话号码");
            error_info.setText("请认真填写您的电话号码");
            flag = 1;

        }

        return isPhoneNO;

    }


    /**
     * 监听用户按钮触发事件
     *
     * @param v
     */
    @OnClick({R.id.username_delete, R.id.button_register_getcode,
            R.id.code_delete, R.id.pwd_clear_all_text,
            R.id.register_change_password, R.id.findcode_code_layout_right, R.id.get_auth_code, R.id.user_rules,
            R.id.base_top_left_rl})
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.get_auth_code:
                // Submits only the trimmed SMS code for checking; the password is not sent on this
                // click.
                gotonext(verification_code.getText().toString().trim());
                break;

            case R.id.username_delete:

                //删除电话文本框
                register_phone.setText("");
                // Resetting phone_input too keeps a later request from using the removed number.
                phone_input = "";
                get_auth_code.setEnabled(false);
                break;

            //发起网络请求，获取验证码
            case R.id.button_register_getcode:

                if (isPhoneNO()) {


                    // Only classid 1 requests a code, and it passes no image code (null).
                    switch (classid) {
                        case 1:
                            ProgressDialogUtil.showProgress("处理中...", RegisterActivity.this);
                            send(null);

                            break;
                    }

                }
                break;

            //清楚验证码文本框
            case R.id.code_delete:
                verification_code.setText("");
                get_auth_code.setEnabled(false);

                break;

            //清除密码文本框
            case R.id.pwd_clear_all_text:

                sign_pwd.setText("");
                get_auth_code.setEnabled(false);

                break;

            //密码文，显示和隐藏切换
            case R.id.register_change_password:

                PasswordVisibilityUtil.toggleVisibility(sign_pwd, (ImageView) v);
                break;

            //用来获取 新的图形验证码
            case R.id.findcode_code_layout_right:
                gettoken();
                break;

            //点击“用户协议，跳转到 SettingsDisclaimer 界面
            case R.id.user_rules:

                Intent mIntent = new Intent(this, SettingsDisclaimer.class);
                mIntent.putExtra("classid", 2);
                startActivity(mIntent);


                break;

            //点击 标题列的 返回按钮， cmd 为 1 时跳转到UserLogin（用户登录）
            case R.id.base_top_left_rl:
                // cmd 1 opens the login screen before this one finishes; any other value just
                // finishes.
                switch (cmd) {
                    case 1:
                        startActivity(new Intent(this, UserLogin.class));
                        break;
                    default:
                }
                finish();
                break;
        }

    }


    /**
     * Read from the intent in onCreate with default 0; both the top-left back button and the back
     * key consult it.
     */
    private int cmd = 0;// 决定返回时的跳转

    /**
     * 返回键：cmd 为 1 时先跳转到登录界面，然后关闭本界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed by returning true, so the default back handling does not also
        // run; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (cmd) {
                case 1:
                    startActivity(new Intent(this, UserLogin.class));
                    break;
                default:
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Both extras are read before initView, whose switch depends on classid; missing extras
        // give classid 1 and cmd 0.
        classid = getIntent().getIntExtra("classid", 1);
        cmd = getIntent().getIntExtra("cmd", 0);// 主要是判断按back后那个
        initView();
        // initWidget must run before setWidget, which configures the dialog that initWidget
        // creates.
        initWidget();
        setWidget();

    }

    private void initView() {
        switch (classid) {
            case 1:
                mTitle.setText(R.string.register_title);
                // The image-code row is hidden for registration.
                findcode_code_layout.setVisibility(View.GONE);

                break;



        }

    }

    private void initWidget() {

        // 设置按钮的布局
        ViewLayoutUtils.setWidthRatio(this, findcode_code_layout_left, 3, 2, -28);
        ViewLayoutUtils.setWidthRatio(this, findcode_code_layout_right, 3, 1, -14);
        // 发送验证码对话框
        mProgressDialog = new Dialog(this, R.style.MyDialogTheme);
        mProgressDialog.setCancelable(false);
        protocol_check
                .setOnCheckedChangeListener(new RegisterCheckedChangeListener(this));// 监听CheckBox选择事件
        user_rules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 为文本框添加下划线
        // Each field gets its own watcher, but every instance re-evaluates all three fields, so
        // editing any one updates all clear icons and the submit button.
        register_phone.addTextChangedListener(new RegisterInputWatcher());
        verification_code.addTextChangedListener(new RegisterInputWatcher());
        sign_pwd.addTextChangedListener(new RegisterInputWatcher());





    }

    private void setWidget() {
        mProgressDialog.setContentView(R.layout.custom_progress_dialog);
        WindowManager.LayoutParams params = mProgressDialog.getWindow()
                .getAttributes();
        params.x = 0;// 设置x坐标
        // Offsets the dialog window vertically; the values only take effect once passed to
        // onWindowAttributesChanged.
        params.y = 260;// 设置y坐标
        mProgressDialog.onWindowAttributesChanged(params);
        // Seeds phone_input with the untrimmed initial text; isPhoneNO later replaces it with the
        // trimmed value.
        phone_input = register_phone.getText().toString();
    }

    /**
     * 检查验证码是否合理
     *
     * @param code 验证码
     * @return 验证码是否合理
     */
    boolean codeisok(String code) {
        // Exactly four digits: "0427" passes, while "427" and "04a7" fail.
        return code.matches("[0-9]{4}");
    }

    /**
     * 用户注册
     *
     * @param pwd 密码
     */
    final void getpwd(final String pwd) {

        // Offline only shows a toast; otherwise this sends New3Stepwd with the password, the token
        // when present, and a safecode made by encoding the password plus a fixed suffix, and
        // RegisterLoginHandler handles the reply.
        if (!AppUpdateHelper.isNetworkAvailable(this)) {
            ToastUtils.showToast(getResources().getString(R.string.no_network), RegisterActivity.this);

        } else {

            ParkingListBean parkingWeLogicBean = new ParkingListBean();
            LogicEnum logicEnum = null;
            if (token != null) {
                parkingWeLogicBean.setToken(token);
                parkingWeLogicBean.setPwd(pwd);
            }
            switch (classid) {

                case 1:

                    parkingWeLogicBean.setSafecode(SafeCodeUtil.encode(pwd + "NEW3STEPWD_SALT_PLACEHOLDER"));
                    logicEnum = LogicEnum.New3Stepwd
                            .setRequestData(parkingWeLogicBean);
                    break;

                default:
            }

            LogicManager.getInstance().sendWithHandler(logicEnum, new RegisterLoginHandler(this, this));

        }

    }

    /**
     * 得到下一个界面
     *
     * @param code 验证码
     */
    private void gotonext(final String code) {

        // Offline only shows a toast; otherwise the bean gets the mobile from phone_input, the
        // token and code when a token is held, and a safecode from encoding the code plus a fixed
        // suffix, then New2CheckCode goes to RegisterCheckCodeHandler.
        if (!AppUpdateHelper.isNetworkAvailable(this)) {
            ToastUtils.showToast(getResources().getString(R.string.no_network), RegisterActivity.this);
        } else {

            ParkingListBean parkingWeLogicBean = new ParkingListBean();
            LogicEnum logicEnum = null;
            parkingWeLogicBean.setMobile(phone_input);
            if (token != null) {
                parkingWeLogicBean.setToken(token);
                parkingWeLogicBean.setCode(code);
            }
            switch (classid) {
                case 1:
                    parkingWeLogicBean.setSafecode(SafeCodeUtil.encode(code
                            + "NEW2CHECKCODE_SALT_PLACEHOLDER"));
                    logicEnum = LogicEnum.New2CheckCode
                            .setRequestData(parkingWeLogicBean);
                    break;

                default:
            }

            LogicManager.getInstance().sendWithHandler(logicEnum, new RegisterCheckCodeHandler(this,this));

        }

    }

    /**
     * 判断密码是否合格
     *
     * @param text 密码
     */
    void hascodepwd(String text) {

        // All three patterns are anchored and allow min to max characters, e.g. "abc123" passes,
        // while "abc12" (too short) and "abc_123" (underscore) fail and show a toast.
        String numAndLetter = "^[a-zA-Z0-9]{" + min + "," + max + "}$";
        String Num = "^[0-9]{" + min + "," + max + "}$";
        String Letter = "^[a-zA-Z]{" + min + "," + max + "}$";
        if (text.matches(numAndLetter) || text.matches(Num)
                || text.matches(Letter)) {
            getpwd(text);// 请求网络
        } else {
            ToastUtils.showToast("密码格式错误", RegisterActivity.this);
        }
    }

    /**
     * Loads the image at url through the helper; RegisterBitmapListener, tied to this activity,
     * receives the result.
     */
    void setimagebitmap(String url) {
        // 加载图片并且显示
        AppUpdateHelper.loadBitmap(url, new RegisterBitmapListener(this));


    }









    /**
     * 输入框监听事件
     */
    private class RegisterInputWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Each clear icon is shown only while its field has non-blank text.
            if (register_phone.getText().toString().trim().length() > 0) {
                username_delete.setVisibility(View.VISIBLE);
            } else {
                username_delete.setVisibility(View.GONE);
            }

            if (verification_code.getText().toString().trim().length() > 0) {
                code_delete.setVisibility(View.VISIBLE);
            } else {
                code_delete.setVisibility(View.GONE);
            }

            if (sign_pwd.getText().toString().trim().length() > 0) {
                clear_all_text.setVisibility(View.VISIBLE);
            } else {
                clear_all_text.setVisibility(View.GONE);
            }

            // register_phone.length() counts untrimmed characters, unlike the trimmed checks on
            // the code and password; submit also needs isCheck to be true.
            if (register_phone.length() == 11 && isCheck
                    && verification_code.getText().toString().trim().length() > 0
                    && sign_pwd.getText().toString().trim().length() > 0) {

                get_auth_code.setEnabled(true);
            } else {

                get_auth_code.setEnabled(false);

            }

        }
    }
}
