/*
 * Login screen: checks the phone and password fields, sends a LoginCheck request and leaves the
 * reply to UserLoginResponseHandler. showRedPacket, queryCar and hascode are package-visible hooks
 * that nothing in this class calls; the first two send follow-up requests and the third records
 * whether a password passes AppUpdateHelper.isValidPassword. State is shared through the INIT
 * preferences, where isLogin, mobileVerified and code_isok decide whether onResume shows the
 * unverified-phone dialog and what it says. Intent extras pick the exit route and whether the car
 * query runs right away.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.AuxiliaryFuncBean;
import com.dratavik.parkingwelogic.bean.request.CarManageQueryBean;
import com.dratavik.parkingwelogic.bean.request.LoginCheckBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.ui.querytrafficviolations.CarManagerRequester;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.PasswordVisibilityUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

public class UserLogin extends BaseActivity {

    // top
    @ViewInject(R.id.base_top_title_tv)
    private TextView base_top_title_tv;
    @ViewInject(R.id.base_top_right_tv)
    private TextView base_top_right_tv;
    // 中间
    @ViewInject(R.id.username_delete)
    ImageView username_delete;
    @ViewInject(R.id.sign_name)
    EditText sign_name;
    @ViewInject(R.id.wipe_password_date)
    ImageView wipe_password_date;
    @ViewInject(R.id.sign_pwd)
    EditText sign_pwd;
    @ViewInject(R.id.change_password)
    private ImageView change_password;
    @ViewInject(R.id.user_login)
    Button user_login;
    @ViewInject(R.id.user_register)
    private TextView user_register;
    @ViewInject(R.id.error_info)
    TextView error_info;
    @ViewInject(R.id.find_code)
    private TextView find_code;

    /**
     * Reused for each screen started from onClick.
     */
    Intent intent;
    /**
     * Login progress dialog; it is shown and made non-cancelable before the LoginCheck request is
     * sent.
     */
    Dialog mProgressDialog;
    /**
     * Holds the last unverified-phone dialog; onResume checks it so that a dialog already on
     * screen is not stacked with another.
     */
    UtilDialog dialogUtil;
    boolean jumpToMyRent = false;
    /**
     * Set from the querytrafficviolations extra in initView, and read by onCreate.
     */
    boolean jumpToMyTrafficViolations = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_login);

        // initView must run before the check below because it fills jumpToMyTrafficViolations from
        // the intent.
        initView();
        // Already logged in: the traffic-violation query opens on the user's cars without a log-in.
        if (jumpToMyTrafficViolations && PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false)) {
            // The car query starts before finish, and CarQueryResultCallback receives this
            // activity.
            hasCar();
            finish();
        }

    }

    private void initView() {
        jumpToMyRent = getIntent().getBooleanExtra("jumpToMyRent", false);
        jumpToMyTrafficViolations = getIntent().getBooleanExtra("querytrafficviolations", false);
        base_top_title_tv.setText("登录");
        base_top_right_tv.setText("用户注册");
        mProgressDialog = new Dialog(UserLogin.this, R.style.MyDialogTheme);
        mProgressDialog.setContentView(R.layout.sign_progress_dialog);
        WindowManager.LayoutParams wl = mProgressDialog.getWindow().getAttributes();
        wl.x = 0;
        wl.y = -1;
        mProgressDialog.onWindowAttributesChanged(wl);
        // Each field gets its own watcher holding this activity.
        sign_name.addTextChangedListener(new SignNameTextWatcher(this));
        sign_pwd.addTextChangedListener(new UserLoginTextWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean flag = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
        boolean mobileVerified = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("mobileVerified", false);
        // Only a logged-in user whose phone is unverified gets the dialog; both flags default to
        // false when absent.
        if (flag && !mobileVerified) {
            // An existing dialog is replaced only once it has closed; one still on screen is left
            // alone so that repeated resumes don't stack copies.
            if (null != dialogUtil) {
                if (!dialogUtil.isShowing()) {
                    toCheckMobile();
                }

                return;
            }

            // 手机号码未验证！！
            toCheckMobile();
        }
    }

    @OnClick({R.id.username_delete, R.id.user_login, R.id.user_register, R.id.wipe_password_date,
            R.id.change_password, R.id.find_code, R.id.top_right_layout })
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.user_register: // 注册
                // Sign-up opens RegisterActivity with classid 1 and cmd 1 and closes the login
                // screen, unlike find_code, which keeps it on the stack.
                intent = new Intent(UserLogin.this, RegisterActivity.class);
                intent.putExtra("classid", 1);
                intent.putExtra("cmd", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.user_login:
                signToServerMethod();

                break;

            case R.id.username_delete:
                sign_name.setText("");
                break;
            case R.id.change_password:
                PasswordVisibilityUtil.toggleVisibility(sign_pwd,
                        (ImageView) v);
                break;

            case R.id.wipe_password_date:
                sign_pwd.setText("");
                break;
            case R.id.find_code: // 找回密码
                // Password recovery needs the network; without it only a toast appears.
                if (!AppUpdateHelper.isNetworkAvailable(UserLogin.this)) {// 如果没网络
                    ToastUtils.showToast(getResources().getString(R.string.no_network), UserLogin.this);
                    return;
                }
                // UserRegister with classid 2 runs the recovery flow, which uses the image code.
                intent = new Intent(UserLogin.this, UserRegister.class);
                intent.putExtra("classid", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // top_left_onClick runs first, so the isJPush route to MainMapActivity happens before the
        // default back handling.
        top_left_onClick();
        super.onBackPressed();
    }

    protected void signToServerMethod() {
        // Checks run in order: network, then empty fields after trimming. Either failure stops
        // before the progress dialog or the request.
        if (!AppUpdateHelper.isNetworkAvailable(UserLogin.this)) {// 如果没网络
            ToastUtils.showToast(getResources().getString(R.string.no_network), UserLogin.this);
            return;
        }
        final String phone = sign_name.getText().toString().trim(); // 获取输入的手机号
        final String password = sign_pwd.getText().toString().trim(); // 获取输入的密码

        if (phone.equals("") || password.equals("")) {// 如果用户名或者密码为空
            error_info.setText("用户名和密码不能为空");
            error_info.setVisibility(View.VISIBLE);
            return;
        }

        // The dialog is shown before the request so it covers the wait; UserLoginResponseHandler
        // receives this activity as both arguments.
        mProgressDialog.show();
        mProgressDialog.setCancelable(false); // 不能取消
        LoginCheckBean loginCheckBean = new LoginCheckBean();
        loginCheckBean.setUsername(phone);
        loginCheckBean.setUserpass(password);
        LogicManager.getInstance().sendWithHandler(LogicEnum.LoginCheck.setRequestData(loginCheckBean),
                new UserLoginResponseHandler(this, UserLogin.this));
    }


    void toCheckMobile() {
        // The body is the unverified-phone message alone, or that message plus the weak-password
        // line when code_isok is false or unset; code_isok is the value hascode stores.
        String info = "你的手机号码未验证,请验证";
        dialogUtil = new UtilDialog(UserLogin.this, R.style.setdialog,
                new RegisterDialogListener(this));

        dialogUtil.setBodyText(info, 0);
        if (!PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("code_isok", false)) {
            info += "\n您的密码安全等级过低，请重置";
            dialogUtil.setBodyText(info, 0);
        }
        dialogUtil.hideTitleLine();
        dialogUtil.setTitleText("温馨提示", 0);
        dialogUtil.addColoredButtons(new String[]{"确定"},
                new int[]{R.color.green});

        // The dialog is built with setCanceledOutside(false), and RegisterDialogListener handles
        // its single button.
        dialogUtil.setCanceledOutside(false);
        dialogUtil.show();
    }

    @Override
    protected void top_left_onClick() {
        // When the isJPush extra is true, MainMapActivity is opened with outApp set before this
        // screen closes; otherwise the screen just closes.
        if (getIntent().getBooleanExtra("isJPush", false)) {
            Intent intent = new Intent(UserLogin.this, MainMapActivity.class);
            intent.putExtra("outApp", true);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void hasNoNetwork() {
        // Shows a toast only when the network is down; otherwise nothing happens.
        if (!AppUpdateHelper.isNetworkAvailable(UserLogin.this)) {// 如果没网络
            ToastUtils.showToast(
                    getResources().getString(R.string.no_network),
                    UserLogin.this);
        }
    }

    final void showRedPacket() {
        // The safecode input is the integer 2 joined with the stored version and a fixed suffix,
        // e.g. version "1.0" gives an input starting "21.0". A missing version or user ID falls
        // back to an empty string.
        String version_name = PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "");
        AuxiliaryFuncBean auxiliary_bean = new AuxiliaryFuncBean();
        auxiliary_bean.setSysType(2);
        auxiliary_bean.setAppVer(version_name);
        auxiliary_bean.setSafecode(SafeCodeUtil.encode(2 + version_name + "AUX_FUNC_SALT_PLACEHOLDER"));
        auxiliary_bean.setUserId(PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));

        // The reply goes to AuxiliaryInfoCallback through LogicListenerRegistry rather than
        // LogicManager.
        LogicListenerRegistry.register(LogicEnum.AuxiliaryFunc.setRequestData(auxiliary_bean), new
                AuxiliaryInfoCallback(UserLogin.this));
    }

    final void hascode(String token) {
        // toCheckMobile reads the stored flag to decide whether to add the weak-password line.
        if (AppUpdateHelper.isValidPassword(token)) {
            PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("code_isok", true).commit();
        } else {
            PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("code_isok", false).commit();
        }

    }

    private void hasCar() {
        LogUtils.i("开始进入查询");
        // Asks CarManagerRequester for the user's cars; CarQueryResultCallback receives this
        // activity for the result.
        CarManagerRequester carManagerRequester = CarManagerRequester.create();
        carManagerRequester.queryCars(this, new CarQueryResultCallback(this));
    }

    final void queryCar() {
        CarManageQueryBean carManageQueryBean = new CarManageQueryBean();
        // setBase runs first because the safecode is built from the sysType and appVer it leaves
        // in the bean, plus a fixed suffix.
        carManageQueryBean.setBase();
        carManageQueryBean.setSafecode(SafeCodeUtil.encode(carManageQueryBean.getSysType() + carManageQueryBean
                .getAppVer() + "CAR_QUERY_SALT_PLACEHOLDER"));

        LogicListenerRegistry.register(LogicEnum.CarManageQuery.setRequestData(carManageQueryBean), new
                CarManageCallback(this));
    }
}
