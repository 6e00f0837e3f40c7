/*
 * Screen that checks the user's gesture password, either as a plain check (type 1) or before a
 * reset (type 2). onCreate reads the type, then initView sets the texts and builds a
 * GestureContentView in verify mode with the stored pattern. Its VerifyGestureListener receives
 * each attempt. check sends the encoded password with a safecode, and VerifyCloudLockCallback
 * handles the reply. The forget link hands over to VerifyUserActivity.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.request.CloudLockCheckBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

/**
 * 验证手势密码 重置<BR>
 */
public class VerifyCloudLockActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "VerifyCloudLockActivity";
    /**
     * 验证手势密码
     */
    public final static int VerifyType = 1;
    /**
     * 重置手势密码
     */
    public final static int ResetType = 2;
    /**
     * 输入次数限制
     */
    int number = 3;
    /**
     * Read from the "type" extra; when the extra is absent it stays 0 and the layout's default
     * texts remain.
     */
    int mtype;
    /**
     * 提示文字
     */
    @ViewInject(R.id.text_tip)
    TextView tip;
    /**
     * 忘记手势密码
     */
    @ViewInject(R.id.text_forget_gesture)
    private TextView forget;

    @ViewInject(R.id.gesture_container)
    private FrameLayout mGestureContainer;
    GestureContentView mGestureContentView;
    Handler handler = new VerifyCloudLockHandler(this);

    /**
     * 核对手势密码
     */
    final void check(String password) {
        // Without a network a toast appears and no request is sent.
        if (!AppUpdateHelper.isNetworkAvailable(this))
            ToastUtils.showToast(this.getResources().getString(R.string.no_network), this);
        else {
            CloudLockCheckBean checkBean = new CloudLockCheckBean();
            checkBean.setBase();
            // The password is encoded before sending, and the safecode is built the same way as in
            // the other cloud-lock requests: system type, app version and a fixed salt, encoded.
            checkBean.setCloudLockPwd(SafeCodeUtil.encode(password));
            String safeCode = String.valueOf(checkBean.getSysType()) + checkBean.getAppVer() + "<SAFECODE_SALT_CHECK>";
            checkBean.setSafecode(SafeCodeUtil.encode(safeCode));
            LogicListenerRegistry.register(LogicEnum.CloudLockCheckPWD.setRequestData(checkBean),
                    new VerifyCloudLockCallback(this));
        }
    }


    /**
     * 初始化
     */
    private void initView() {
        switch (mtype) {
            case 1:
                setTopTitle(getResources().getString(R.string.verifycloudlock));
                forget.setText("忘记手势密码？");
                break;
            case 2:
                setTopTitle(getResources().getString(R.string.verifycOldloudlock));
                tip.setText("请输入原手势密码");
                forget.setText("验证登录密码");
                break;
            default:
                break;
        }
        String gesturePassword = PrefsUtils.getPrefs(PrefsFile.INIT).getString("cloudlock_pw", "");
        // true puts the view in verify mode, and the same stored pattern goes to both the view and
        // its listener.
        mGestureContentView = new GestureContentView(this, true, gesturePassword, new VerifyGestureListener(this, gesturePassword));
        mGestureContentView.setParentView(mGestureContainer);
    }

    /**
     * 取得上个页面传递过来的数据
     */
    private void recvBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("type")) {
            mtype = extras.getInt("type");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_forget_gesture:
                Intent intent = new Intent(VerifyCloudLockActivity.this, VerifyUserActivity.class);
                startActivity(intent);
                // Finishes this screen, so going back from user verification does not return here.
                VerifyCloudLockActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifycloudlock);
        // recvBundleData runs first because initView switches on mtype.
        recvBundleData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The forget link gets its listener only while attempts remain (number above 0); nothing
        // here removes the listener once it is set.
        if (number > 0) {
            forget.setOnClickListener(this);
        }
    }

}
