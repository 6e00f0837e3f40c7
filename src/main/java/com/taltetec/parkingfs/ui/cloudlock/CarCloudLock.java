/*
 * Lists the user's cars for cloud lock and sends batch lock commands. init builds the adapter over
 * carInfoList, wires the gesture-settings link and the slider, and onResume asks the server for
 * the car list while the local list is empty. Each server request is built from a bean and signed
 * with a safecode made from the system type, app version and a fixed salt. It is then handed to
 * LogicListenerRegistry with a callback object that receives the reply.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.request.CarManageQueryBean;
import com.dratavik.parkingwelogic.bean.request.CloudLockBatchBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.UtilDialog;

import java.util.ArrayList;
import java.util.List;

public class CarCloudLock extends BaseActivity {
    Handler handler = new CarLockHandler(this);

    /**
     * Receives the lock result code on success or a message on failure.
     */
    interface CarLockListener {
        void onLockSuccess(String code);

        void onLockFailure(String msg);
    }

    /**
     * 本地列表
     */
    List<CarInfo> carInfoList;
    /**
     * 参数列表
     */
    List<String> carID;
    @ViewInject(R.id.carlist)
    private ListView carlist;
    CarCloudLockAdapter carCloudLockAdapter;
    @ViewInject(R.id.no_msg)
    LinearLayout no_msg;
    @ViewInject(R.id.no_net)
    LinearLayout no_net;

    private UtilDialog dialogUtilgps;


    /**
     * 一键开关锁
     */
    final void batch(final int opType) {
        // batch sends whatever car IDs carID holds at call time, with opType as the cloud-lock
        // flag.
        CloudLockBatchBean request = new CloudLockBatchBean();
        request.setBase();
        request.setCarIDJson(carID);
        request.setIsCloudLock(opType);
        // The safecode is the system type, then the app version, then a fixed salt, passed through
        // SafeCodeUtil.encode; it is built after setBase.
        String safeCode = String.valueOf(request.getSysType()) + request.getAppVer() + "<SAFECODE_SALT_BATCH>";
        request.setSafecode(SafeCodeUtil.encode(safeCode));
        // opType is passed to BatchLockCallback so the reply handler knows which operation
        // finished.
        LogicListenerRegistry.register(LogicEnum.CloudLockBatch.setRequestData(request),
                new BatchLockCallback(this, opType));
    }


    /**
     * 车辆列表
     */
    final void queryCar() {
        CarManageQueryBean request = new CarManageQueryBean();
        request.setBase();
        String safeCode = String.valueOf(request.getSysType()) + request.getAppVer() + "<SAFECODE_SALT_QUERY>";
        request.setSafecode(SafeCodeUtil.encode(safeCode));
        LogicListenerRegistry.register(LogicEnum.CarManageQuery.setRequestData(request),
                new CarQueryCallback(this));
    }


    /**
     * Builds a fresh one-button prompt on each call; tapping outside dismisses it, and
     * DialogClickCallback handles the button.
     */
    final void dialog(String dialog) {
        dialogUtilgps = new UtilDialog(CarCloudLock.this,
                R.style.setdialog, new DialogClickCallback(this));
        dialogUtilgps.hideTitleLine();
        dialogUtilgps.setTitleText("提示", 0);
        dialogUtilgps.setBodyText(dialog, R.color.gray);
        dialogUtilgps.addColoredButtons(new String[]{"确定"}, new int[]{R.color.green});
        dialogUtilgps.setCanceledOutside(true);
        dialogUtilgps.show();

    }

    private void init() {
        setTopTitle(getResources().getString(R.string.my_cloudlock));
        top_right_tv.setText("手势设置");
        top_right_tv.setVisibility(View.VISIBLE);
        // The top-right link opens gesture settings through CarSetting.
        top_right_tv.setOnClickListener(new CarSetting(this));
        carInfoList = new ArrayList<CarInfo>();
        carID = new ArrayList<String>();
        carCloudLockAdapter = new CarCloudLockAdapter(this, carInfoList, new CarLockToggleListener(this));
        carlist.setAdapter(carCloudLockAdapter);
        switchLock();
    }

    private void switchLock() {
        ImageView iv = (ImageView) findViewById(R.id.bottom_left_image);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // 滑块可到达的最右位置
        int maxRight = getResources().getDisplayMetrics().widthPixels - layoutParams.leftMargin;
        ImageButton ib = (ImageButton) findViewById(R.id.bottom_center_image);
        // The centre button's touch listener receives the left image's layout params and this
        // limit.
        ib.setOnTouchListener(new LockTouchListener(this, layoutParams, maxRight));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudlock_car);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries only while the list is empty, so returning to this screen after a list has
        // loaded does not refresh it.
        if (carInfoList.size() == 0)
            queryCar();
    }


}
