/*
 * Screen for the code request step of four flows chosen by the classid extra: 1 register, 2
 * recover password, 3 change phone, 4 update account. The phone field's watcher and the click
 * handler gate the get-code button. Pressing it validates the phone, shows a progress dialog and
 * calls send, which hands the request and a RegisterCodeCallback to
 * AppUpdateHelper.sendSmsRequest. Flow 2 first fetches an image code token with gettoken and
 * requires a four-digit code; flow 1 requires isCheck. Package-visible fields are read and written
 * by PhoneTextWatcher and RegisterCodeCallback.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.dratavik.parkingwelogic.logic.ActivityHandler;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.setting.SettingsDisclaimer;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ClickThrottle;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.ViewLayoutUtils;

public class UserRegister extends BaseActivity {

    @ViewInject(R.id.base_top_left_iv)
    private ImageView base_top_left_iv;

    @ViewInject(R.id.findcode_imagecode)
    ImageView findcode_imagecode;

    @ViewInject(R.id.base_top_title_tv)
    private TextView mTitle;

    @ViewInject(R.id.error_info)
    TextView error_info;

    @ViewInject(R.id.findcode_code_layout)
    private LinearLayout findcode_code_layout;

    @ViewInject(R.id.findcode_code_layout_left)
    private LinearLayout findcode_code_layout_left;

    @ViewInject(R.id.findcode_code_layout_right)
    LinearLayout findcode_code_layout_right;

    @ViewInject(R.id.protocol_layout)
    private LinearLayout protocol_layout;

    @ViewInject(R.id.findcode_code)
    EditText findcode_code;

    @ViewInject(R.id.sign_name)
    EditText register_phone;

    @ViewInject(R.id.user_rules)
    private TextView user_rules;

    @ViewInject(R.id.protocol_check)
    private CheckBox protocol_check;

    @ViewInject(R.id.username_delete)
    ImageView username_delete;
    @ViewInject(R.id.get_auth_code)
    Button get_auth_code;
    /**
     * Trimmed phone from the last isPhoneNO call; it is sent with the request and passed to the
     * next screen.
     */
    String phone_input;
    /**
     * Sent with the request and forwarded as the codeToken extra; no code in this class assigns
     * it.
     */
    String codeToken;

    /**
     * Flow selector from the intent, default 1; PhoneTextWatcher and RegisterCodeCallback also
     * switch on it.
     */
    int classid;
    private Dialog mProgressDialog = null;

    /**
     * Starts true; PhoneTextWatcher and the classid 1 click path both require it before a code can
     * be requested.
     */
    boolean isCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_register);
        // classid must be set before initView, which picks the title and visible sections from it.
        classid = getIntent().getIntExtra("classid", 1);
        initView();
        initWidget();
        setWidget();
    }

    private void initView() {
        // Each flow hides the sections it doesn't use; a classid outside 1 to 4 changes nothing
        // here.
        switch (classid) {
            case 1:
                mTitle.setText(R.string.register_title);
                findcode_code_layout.setVisibility(View.GONE);
                break;
            case 2:
                mTitle.setText(R.string.find_code);
                protocol_layout.setVisibility(View.GONE);
                // Recovery is the only flow that fetches an image code token when the screen
                // opens.
                gettoken();
                break;
            case 3:
                mTitle.setText(R.string.change_mobile);
                protocol_layout.setVisibility(View.GONE);
                findcode_code_layout.setVisibility(View.GONE);
                break;
            case 4:
                mTitle.setText(R.string.update_account);
                protocol_layout.setVisibility(View.GONE);
                findcode_code_layout.setVisibility(View.GONE);
                break;
        }

    }

    private void initWidget() {

        ViewLayoutUtils.setWidthRatio(this, findcode_code_layout_left, 3, 2, -28);
        ViewLayoutUtils.setWidthRatio(this, findcode_code_layout_right, 3, 1, -14);
        mProgressDialog = new Dialog(UserRegister.this, R.style.MyDialogTheme);
        mProgressDialog.setCancelable(false);
        protocol_check.setOnCheckedChangeListener(new RegisterCheckChangeListener(this));
        user_rules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The listeners get this activity so they can update its package-visible fields and views.
        register_phone.addTextChangedListener(new PhoneTextWatcher(this));

        findcode_code.addTextChangedListener(new FindCodeTextWatcher(this));
    }

    private void setWidget() {
        mProgressDialog.setContentView(R.layout.custom_progress_dialog);
        WindowManager.LayoutParams wl = mProgressDialog.getWindow().getAttributes();
        wl.x = 0;// 这里设置X方向上的偏移量
        wl.y = 260;
        mProgressDialog.onWindowAttributesChanged(wl);
        // phone_input starts as the field's text at creation; isPhoneNO overwrites it before each
        // request.
        phone_input = register_phone.getText().toString();
    }

    @OnClick({R.id.user_rules, R.id.findcode_code_layout_right, R.id.get_auth_code,
            R.id.username_delete, R.id.findcode_reget})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.username_delete: // 输入框后面的删除按钮
                register_phone.setText("");
                // All three are reset because PhoneTextWatcher leaves the button state alone when
                // the text is empty.
                phone_input = "";
                get_auth_code.setEnabled(false);
                break;
            case R.id.findcode_code_layout_right: // 换一张验证码
                // Tapping the image area requests a fresh image code token.
                gettoken();
                break;
            case R.id.user_rules:
                Intent intent = new Intent(UserRegister.this, SettingsDisclaimer.class);
                intent.putExtra("classid", 2);
                startActivity(intent);
                break;
            case R.id.get_auth_code: // 获取短信验证码
                // isPhoneNO also refreshes phone_input, which send uses.
                if (isPhoneNO()) { // 判断手机号码是否是十一位
                    // Progress is shown before the flow checks, so the terms and code checks
                    // dismiss it again when they fail.
                    ProgressDialogUtil.showProgress("处理中...", this);
                    switch (classid) {
                        case 1:
                            // In the register flow, a click that ClickThrottle counts as rapid
                            // sends nothing.
                            if (ClickThrottle.isRapidClick()) {
                            } else {
                                if (!isCheck) {
                                    ProgressDialogUtil.dismissProgress();
                                    error_info.setText("请选择用户条款！");
                                    error_info.setVisibility(View.VISIBLE);
                                } else {
                                    send(null);
                                }
                            }
                            break;
                        case 2:
                            // The image code must be exactly four digits: "0427" passes, while
                            // "427" and "04a7" fail.
                            String code = findcode_code.getText().toString().trim();
                            String reg_exp = "[0-9]{4}"; // 正则 判断验证码是否是数字 而且是4位
                            hascode(code, reg_exp);
                            break;
                        case 3:
                        case 4:
                            send(null);
                            break;

                    }

                }
                break;

        }
    }

    /**
     * 判断手机号码是否是11位
     */
    public boolean isPhoneNO() {
        boolean flag = false;
        // Only the length is checked, after trimming, and eleven characters pass. On failure the
        // field is cleared and a hint and error_info ask for a real number; clearing also fires
        // PhoneTextWatcher, which hides the clear icon.
        phone_input = register_phone.getText().toString().trim();
        if (phone_input.length() == 11 && !phone_input.equals("")) { // 11位手机号码
            flag = true;

        } else {
            register_phone.setText("");
            register_phone.setHintTextColor(Color.parseColor("#55FF0000"));
            register_phone.setHint("请认真填写您的电话号码");
            error_info.setText("请认真填写您的电话号码");
            error_info.setVisibility(View.VISIBLE);
        }
        return flag;
    }

    // 获取令牌
    void gettoken() {
        // An empty ParkingListBean is sent for GetCode, and UserRegisterGetCodeHandler gets the
        // reply.
        ParkingListBean bean = new ParkingListBean();
        LogicManager.getInstance().sendWithHandler(LogicEnum.GetCode.setRequestData(bean),
                new UserRegisterGetCodeHandler(this, this));
    }

    // 判断验证码输入是否是四位数字
    boolean codeisok(String codeinput) {
        // matches needs the whole string to fit, so "1234" gives true while "12345" and "123" give
        // false.
        boolean flag = codeinput.matches("[0-9]{4}");
        return flag;
    }

    void hascode(String encode, String reg_exp) {
        // The caller passes "[0-9]{4}", so this applies the same rule as codeisok; a failure
        // closes progress and shows an error instead of sending.
        if (encode.matches(reg_exp)) {
            send(encode);

        } else {
            ProgressDialogUtil.dismissProgress();
            error_info.setText("请正确填写验证码");
            error_info.setVisibility(View.VISIBLE);
        }
    }

    void send(String encode) {
        // With no network, progress is closed and a toast is shown, and no request goes out.
        if (!AppUpdateHelper.isNetworkAvailable(UserRegister.this)) {// 如果没网络
            ProgressDialogUtil.dismissProgress();
            ToastUtils.showToast(getResources().getString(R.string.no_network), UserRegister.this);
            return;
        }
        // A new callback per request captures the image code so that the reply can forward it.
        ActivityHandler handler = new RegisterCodeCallback(UserRegister.this, this, encode);

        // Sends the image code (null outside flow 2), the flow, the phone and codeToken; the reply
        // lands in RegisterCodeCallback.
        AppUpdateHelper.sendSmsRequest(encode, classid, phone_input, codeToken, handler);
    }

    /**
     * AppUpdateHelper loads the bitmap for token and hands it to UserRegisterBitmapListener, which
     * holds this activity.
     */
    void setimagebitmap(String token) {
        AppUpdateHelper.loadBitmap(token, new UserRegisterBitmapListener(this));
    }
}
