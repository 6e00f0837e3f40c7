/*
 * Screen that pairs with one parking lock over Bluetooth and lets the user lower or raise it.
 * onCreate reads the order passed in the intent, fills the labels, builds a BleHelper and starts
 * connecting. The helper's status codes come back through DeviceStatusListener to
 * setConnectionStatus, showHelpLinear, canClick and the progress bar. The lock buttons act only
 * once the helper reports state 2, and onDestroy disconnects.
 */
package com.taltetec.parkingfs.ui.closedevice;

import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.info.ScheduleOrderInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;

public class CloseDevice extends BaseActivity {
    @ViewInject(R.id.closedevice_number)
    private TextView closedevice_number;
    @ViewInject(R.id.available_time)
    private TextView available_time;//可用时间
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.connection_status)
    private TextView connection_status;
    @ViewInject(R.id.bottom_center_image)
    private ImageView bottom_center_image;
    @ViewInject(R.id.bottom_right_image)
    private ImageView bottom_right_image;
    @ViewInject(R.id.bottom_left_image)
    private ImageView bottom_left_image;
    @ViewInject(R.id.contact_customer_service)
    private TextView contact_customer_service;
    @ViewInject(R.id.reconnect)
    private TextView reconnect;
    @ViewInject(R.id.help_linear)
    LinearLayout help_linear;
    @ViewInject(R.id.progress)
    ProgressBar progress;

    private BleHelper myBleHelper;

    /**
     * Read from the intent extra "scheduleOrderInfo" in init; setText and startConnect both read
     * it, so init loads it first.
     */
    private ScheduleOrderInfo scheduleOrderInfo;//传递过来的订单信息

    private void init() {
        setTopTitle(getResources().getString(R.string.closedevice));
        scheduleOrderInfo = (ScheduleOrderInfo) getIntent().getSerializableExtra("scheduleOrderInfo");
        setText();
        myBleHelperInstance();
        startConnect();

    }


    /**
     * Slides the centre image sideways by the gap between its left edge and the tapped button's
     * left edge, over one second. For a button at left 600 and a centre image at 300, it moves 300
     * pixels right. No fill-after is set, so the image snaps back when the animation ends.
     */
    private void move(View view) {
        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, view.getLeft() - bottom_center_image.getLeft(), TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f);
        mAnimation.setDuration(1000);
        bottom_center_image.startAnimation(mAnimation);

    }

    private void myBleHelperInstance() {
        myBleHelper = new BleHelper(CloseDevice.this, new DeviceStatusListener(this));
    }


    /**
     * 连接状态： 0：失败；    1：连接中;   2:连接成功
     */
    final void setConnectionStatus(int status) {
        // status is used as an index into the connection_status array, so it has to stay within
        // that array's length.
        connection_status.setText(getResources().getStringArray(R.array.connection_status)[status]);
    }

    /**
     * 显示帮助连接
     */
    final void showHelpLinear() {
        help_linear.setVisibility(View.VISIBLE);
    }

    private void setText() {
        address.setText(scheduleOrderInfo.getParkAddr());
        available_time.setText(AppUpdateHelper.formatDateTime(scheduleOrderInfo.getEndTime()));
        closedevice_number.setText(scheduleOrderInfo.getBlueToothName());
    }

    /**
     * 0 shows only the left button and 1 only the right; any other value changes nothing.
     */
    final void canClick(int pos) {
        switch (pos) {
            case 0:
                bottom_left_image.setVisibility(View.VISIBLE);
                bottom_right_image.setVisibility(View.INVISIBLE);
                break;
            case 1:
                bottom_right_image.setVisibility(View.VISIBLE);
                bottom_left_image.setVisibility(View.INVISIBLE);
                break;
        }
    }



    private void startConnect() {
        setConnectionStatus(1);//连接中

        // The MAC has its colons stripped before connecting, and the order's Bluetooth key is
        // passed as the pairing password.
        myBleHelper.connect(AppUpdateHelper.removeColons(scheduleOrderInfo.getBlueToothMac()), scheduleOrderInfo.getBlueToothKey());
        // DeviceStatusListener hides the spinner again on connect success or failure.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.closedevice);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disconnect reports code 7, which DeviceStatusListener does not handle, so the screen
        // does not change.
        myBleHelper.disconnect();
    }

    @OnClick({R.id.reconnect, R.id.contact_customer_service,R.id.bottom_left_image, R.id.bottom_right_image})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.reconnect:
                // Restarts the whole connect, which resets the status text to connecting.
                startConnect();
                break;
            case R.id.contact_customer_service:
                AppUpdateHelper.callHelpNumber(this);
                break;
            case R.id.bottom_left_image:
                // 2：已连接
                if (myBleHelper.getConnectState() == 2) {
                    // Only acts when connected; taps while connecting or after a failure are
                    // ignored.
                    myBleHelper.lock();
                    move(view);

                }
                break;
            case R.id.bottom_right_image:
                if (myBleHelper.getConnectState() == 2) {
                    myBleHelper.unlock();
                    move(view);
                }
                // Runs whether or not the helper is connected, so the left button shows after any
                // tap here.
                bottom_left_image.setVisibility(View.VISIBLE);


                break;

        }
    }


}
