/*
 * Screen for setting or changing the cloud-lock gesture password. onCreate reads rest_type into
 * mtype, and initView picks the title and resetType and builds a GestureContentView whose
 * GestureCallBack handles drawn patterns. LockIndicator previews the pattern through
 * updateCodeList. save sends the first password, encoded, together with the stored old one, and
 * SetCloudLockCallback handles the reply. The reset link opens VerifyCloudLockActivity in reset
 * mode.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.request.CloudLockResetBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

public class SetCloudLockActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 提示文本
     */
    @ViewInject(R.id.text_tip)
    TextView tip;
    /**
     * Read from the "rest_type" extra; stays 0 when the extra is absent.
     */
    int mtype;
    @ViewInject(R.id.gesture_container)
    private FrameLayout mGestureContainer;
    boolean mIsFirstInput = true;
    /**
     * 第一次输入的密码
     */
    String mFirstPassword = null;
    /**
     * 手势密码容器
     */
    GestureContentView mGestureContentView;
    /**
     * 手势提示按钮
     */
    @ViewInject(R.id.lock_indicator)
    private LockIndicator mLockIndicator;


    /**
     * 重设密码按钮：  更新手势密码
     */
    @ViewInject(R.id.text_reset)
    TextView reset;
    /**
     * 手势密码重置类型
     */
    private int resetType = 1;
    Handler handler = new SetCloudLockHandler(this);


    /**
     * 是否将设置或者重置密码
     */
    final boolean isInputPassValidate(String pwd) {
        // A pattern needs at least 4 characters: "123" fails and "1235" passes, and null or empty
        // input also fails.
        return (TextUtils.isEmpty(pwd) || pwd.length() < 4) ? false : true;
    }

    private void initView() {
        switch (mtype) {
            //首次设置
            case 1:
                setTopTitle(getResources().getString(R.string.setcloudlock));
                resetType = mtype;
                break;
            //修改密码
            case 2:
                setTopTitle(getResources().getString(R.string.resetcloudlock));
                // When no gesture password is stored, a change request falls back to type 1 and is
                // sent as a first setup.
                if ("".equals(PrefsUtils.getPrefs(PrefsFile.INIT).getString("cloudlock_pw", ""))) {
                    resetType = 1;
                } else
                    resetType = mtype;
                break;
            default:
                // Any other mtype, including 0 when no extra was passed, keeps resetType at its
                // default of 1.
                setTopTitle(getResources().getString(R.string.resetcloudlock));

                break;
        }
        reset.setOnClickListener(this);
        // false puts the view in drawing mode with no expected password; GestureCallBack receives
        // each finished pattern.
        mGestureContentView = new GestureContentView(this, false, "", new GestureCallBack(this));
        mGestureContentView.setParentView(mGestureContainer);
        // Clears the preview so no node shows as pressed.
        updateCodeList("");
    }


    /**
     * 上传服务器
     */
    final void save() {

        // Without a network only a toast appears and nothing is sent.
        if (!AppUpdateHelper.isNetworkAvailable(this))
            ToastUtils.showToast(this.getResources().getString(R.string.no_network), this);
        else {
            // Nothing is sent until a first pattern has been recorded.
            if (mFirstPassword == null) return;
            CloudLockResetBean resetBean = new CloudLockResetBean();
            resetBean.setBase();
            LogUtils.i("SysType===="+resetBean.getSysType()+ ",appVer===" + PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "")+",userID====="+ PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
            String safeCode = String.valueOf(resetBean.getSysType()) + resetBean.getAppVer()+ "<SAFECODE_SALT_RESET>";
            resetBean.setSafecode(SafeCodeUtil.encode(safeCode));

            resetBean.setResetType(resetType);
            // The old password is sent exactly as stored, while the new one is encoded before
            // sending.
            resetBean.setOldPwd(PrefsUtils.getPrefs(PrefsFile.INIT).getString("cloudlock_pw", ""));
            resetBean.setNewPwd(SafeCodeUtil.encode(mFirstPassword));

            LogicListenerRegistry.register(LogicEnum.CloudLockReset.setRequestData(resetBean),
                    new SetCloudLockCallback(this));
        }

    }

    /**
     * 更新手势提示图案
     */
    final void updateCodeList(String path) {
        // 更新选择的图案
        mLockIndicator.setPath(path);
    }

    /**
     * 取得上个页面传递过来的数据
     */
    private void recvBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("rest_type")) {
            mtype = extras.getInt("rest_type");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_reset:
                Intent intent = new Intent(SetCloudLockActivity.this, VerifyCloudLockActivity.class);
                // The verify screen opens in reset mode and asks for the original pattern.
                intent.putExtra("type", VerifyCloudLockActivity.ResetType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setcloudlock);
        // recvBundleData has to run before initView, which switches on mtype.
        recvBundleData();
        initView();
    }


}
