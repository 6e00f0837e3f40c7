/*
 * Wraps a BleLockConnection for one lock screen. connect starts pairing with a ConnectCallback,
 * and lock and unlock register action callbacks. Those callbacks write connectState and lockState
 * back into this helper and report numeric codes through the shared StatusListener. connectState
 * is 0 when idle or failed, 1 while connecting and 2 once the lock's key has arrived, and callers
 * only allow lock actions at 2.
 */
package com.taltetec.parkingfs.ui.closedevice;

import android.app.Activity;

import com.lidroid.xutils.util.LogUtils;
import com.talvelor.ble.BleLockConnection;

/**
 * 锁控制工具
 */
public class BleHelper {
    private Activity activity;
    private BleLockConnection bleClient;
    /**
     * 0 idle or failed, 1 connecting, 2 connected; written by connect, disconnect and
     * ConnectCallback.
     */
    private int connectState;
    StatusListener listener;
    private int lockState;

    public int getConnectState() {
        return connectState;
    }


    public BleHelper(Activity activity, StatusListener listener) {
        this.bleClient = new BleLockConnection(activity);
        this.activity = activity;
        this.listener = listener;
    }

    private String password;

    /**
     * Only levels 0 to 3 produce text, which is stored through setPassword; any other value leaves
     * the previous text.
     */
    final void showBattery(int info) {
        switch (info) {
            //没电
            case 0:
                setPassword("电量0,没电了");
                break;
            //满格
            case 3:
                setPassword("电量3,满格");
                break;
            case 1:
            case 2:
                setPassword("电量" + info);
                break;

        }
    }

    public void setConnectState(int code) {
        connectState = code;
    }

    /**
     * 锁状态
     */
    public void setLockState(int info) {
        lockState = info;
    }

    /**
     * 发送 开锁命令
     */
    public void unlock() {
        // Registers a RightActionCallback, which on success sets lockState to 1 and reports code
        // 3.
        bleClient.setLockListener(new RightActionCallback(this));
    }


    public void setPassword(String password) {

        this.password = password;
    }

    /**
     * 发送 闭锁命令
     */
    public void lock() {
        // Registers a LeftActionCallback, which on success sets lockState to 0 and reports code 5.
        bleClient.setUnlockListener(new LeftActionCallback(this));
    }

    public interface StatusListener {
        void onStatusChanged(int status);
    }


    /**
     * 进入连接
     */
    public void connect(String code, String pwd) {
        LogUtils.i("------mac--" + code);
        // Set before the call, so a callback that fires during connectWithPassword can still
        // overwrite it.
        setConnectState(1);//连接中
        bleClient.connectWithPassword(code, pwd, new ConnectCallback(this));

    }

    public void disconnect() {
        bleClient.disconnect(false);
        setConnectState(0);
        // Code 7 is reported after the state is reset to idle.
        listener.onStatusChanged(7);
    }


}
