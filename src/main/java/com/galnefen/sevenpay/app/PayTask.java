/*
 * pay stores the order info, clears the sevenPayResult preference and starts CreateOrderTask on a
 * new thread. It then blocks the calling thread, reading that preference every 500 ms until it is
 * non-empty, and returns it; CircleLoading writes that value when PayActivity returns. The
 * constructor passes its second argument to SevenPayConstants.setEnvironment, so only "00" selects
 * production.
 */
package com.galnefen.sevenpay.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

import com.galnefen.sevenpay.SevenPayConstants;
import com.galnefen.sevenpay.remotecall.bean.CreateTradeOrderResponse;
import com.galnefen.sevenpay.util.DeviceInfo;

public class PayTask {

    /** TAG */
    private final String TAG = "PayTask";
    /** 版本号 */
    private final String VERSION = "1.1";
    /** 未支付即结束时交给调用方的结果 */
    static final String UNPAID_RESULT = "resultStatus={6001};memo={null};result={null}";
    /** Activity */
    Activity act;

    String orderInfo ;
    /**
     * Assigned by CreateOrderTask on its worker thread and null until then, so startChashier
     * depends on that thread having run first.
     */
    Handler mHandler ;

    /**
     * 构造函数
     *
     * @param act
     *            Activity
     */
    public PayTask(Activity act,String serverUrl) {
        this.act = act;
        SevenPayConstants.setEnvironment(serverUrl);
    }

    /**
     * 检测用户是否登录
     */
    private boolean checkCust() {
        boolean rtnValue = false;
        String token = DeviceInfo.getPreference(act,
                "DXCFG_SEVENPAY_LOGIN_TOKEN");
        if (token != null && !token.equals("")) {
            rtnValue = true;
        }
        return rtnValue;
    }

    /**
     * 检测账户是否存在（固定返回false）
     */
    public boolean checkAccountIfExist() {

        return false;
    }

    /**
     * Scans every installed package in turn; a null packageName always gives false.
     */
    private boolean isInstalled(Context context,String packageName)
    {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (PackageInfo p : pinfo)
        {
            System.out.println(p.packageName);
            if(packageName!=null && packageName.equals(p.packageName))
                return true;
        }

        return false;
    }

    /**
     * 获取版本号
     *
     * @return String 版本号
     */
    public String getVersion() {
        return VERSION;
    }

    /**
     * 客户调用支付插件进行支付处理
     *
     *            orderInfo:订单信息<br>
     * @return String 支付结果
     * @throws InterruptedException
     */

    public synchronized String pay(String orderInfo) throws InterruptedException {

        // The method is synchronized, so a second call on the same PayTask waits for the first. It
        // sleeps in a loop with no timeout until some result is written.
        Log.i("PayTask","PayTask-pay");
        this.orderInfo = orderInfo;
        int endIndex=0;
        // Clearing first stops a result left from an earlier payment from ending this wait at
        // once.
        DeviceInfo.setPreference(act,"sevenPayResult","");
        new Thread(worker).start();
        String sevenPayResult="";
        while(endIndex==0){

            Thread.sleep(500);

            sevenPayResult = DeviceInfo.getPreference(act,"sevenPayResult");
            // Both null and empty reads keep the loop waiting.
            if(sevenPayResult!=null&&!"".equals(sevenPayResult)){
                endIndex=1;
            }
        }
        return sevenPayResult;

    }

    final void startChashier(CreateTradeOrderResponse createTradeOrderResponse){

        // The install check is only logged; message 202 is sent either way.
        Log.i("MainActivity","payThread-isInstalledPayApp="+isInstalled(act, "com.stc_android"));

        Message msg = new Message();
        msg.what = 202;
        msg.obj = createTradeOrderResponse;
        mHandler.sendMessage(msg);

    }

    /**
     * Created once per PayTask, so every pay call runs this same CreateOrderTask on a new thread,
     * and each run replaces mHandler.
     */
    Runnable worker = new CreateOrderTask(this);

}
