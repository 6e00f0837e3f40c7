/*
 * Bridge activity that copies the five order extras into a new Intent aimed explicitly at
 * PayActivity in package com.stc_android and starts it with request code 36551. When that result
 * comes back, it writes the sevenPayResult string into preferences, where PayTask.pay polls for
 * it, and then finishes. The static instance refers to the most recently created CircleLoading.
 */
package com.galnefen.sevenpay.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.galnefen.sevenpay.util.DeviceInfo;

/**
 * 支付异步调用类：启动支付控件的PayActivity，并保存其返回结果。
 */
public class CircleLoading extends Activity {
    /**
     * Set on every onCreate and never cleared here.
     */
    public static CircleLoading instance = null;

    /** 订单内容 */
    private String orderInfo = null;

    /** 订单号 */
    private String orderId = null;

    /** 商户号 */
    private String merchant = null;

    /** 商品名称 */
    private String prodName = null;

    /** 交易金额 */
    private String orderAmount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = CircleLoading.this;
        
        orderInfo = getIntent().getStringExtra("orderInfo");
        orderId = getIntent().getStringExtra("orderId");
        merchant = getIntent().getStringExtra("merchant");
        prodName = getIntent().getStringExtra("prodName");
        orderAmount = getIntent().getStringExtra("orderAmount");

        Intent intent = new Intent();
        try {
            intent.putExtra("orderId", orderId);
            intent.putExtra("merchant", merchant);
            intent.putExtra("prodName", prodName);
            intent.putExtra("orderAmount", orderAmount);
            intent.putExtra("orderInfo", orderInfo);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // An explicit component, so the target must be installed under this package name; no
        // intent filter is involved.
        intent.setComponent(new ComponentName("com.stc_android","com.galnefen.sevenpay.app.PayActivity"));
        // 扫码页面请求值 36551
        startActivityForResult(intent,36551);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 36551) {
            DeviceInfo.setPreference(CircleLoading.this,"sevenPayResult",
                    data != null ? data.getStringExtra("sevenPayResult") : PayTask.UNPAID_RESULT);
            CircleLoading.this.finish();
        }

    }

}
