/*
 * Reports the device's current connection as a code and as a label. getNetworkType requires an
 * active network, prefers a connected Wi-Fi, and otherwise maps the connected mobile subtype
 * through getNetworkTypeFromSubtype. getNetworkTypeName turns that code into text. Codes are 0 for
 * none or unknown, 1 for 2G, 2 for 3G, 3 for 4G and 4 for Wi-Fi.
 */
package com.dratavik.parkingwelogic.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络类型<br>
 * Requires Permission:<br>
 * android.Manifest.permission#ACCESS_NETWORK_STATE<br>
 * 
 *
 */

public class NetworkUtils {

    /**
     * Subtypes that are not listed, including unknown ones, give 0.
     */
    public static int getNetworkTypeFromSubtype(int activeNetworkInfo) {
        // 根据移动网络子类型返回网络类型
        int netWorkType = 0;

        switch (activeNetworkInfo) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                netWorkType = 1; // 2G
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                netWorkType = 2; // 3G
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                netWorkType = 3; // 4G
                break;
        }

        return netWorkType;
    }

    /**
     * True only when an active network exists and reports itself connected; the context must
     * provide the connectivity service.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * 需添加权限 ACCESS_NETWORK_STATE
     *
     * @param context 上下文对象
     * @return 网络类型
     */
    public static int getNetworkType(Context context) {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
        NetworkInfo mobNetInfo = connectivity
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivity
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // 如果连接网络失败
        if (activeNetworkInfo == null) {
            // With no active network the result is 0, even if a Wi-Fi or mobile record exists.
            return 0;
        }
        // Wi-Fi is checked before mobile, so with both connected the result is 4.
        if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            // Wifi网络
            return 4;
        }
        if (mobNetInfo != null && mobNetInfo.isConnected()) {
            // For example, a connected mobile network with the LTE subtype gives 3.
            return getNetworkTypeFromSubtype(mobNetInfo.getSubtype());
        }
        // Reached when a network is active but neither Wi-Fi nor mobile reports connected.
        return 0;
    }

    /**
     * 1 2G, 2 3G, 3 4G, 4 WiFi
     *
     * @param context context
     * @return a String type of network
     */
    public static String getNetworkTypeName(Context context) {
        // Code 0 and any code outside 1 to 4 stay UNKNOWN; for example, code 2 gives 3G.
        String string = "UNKNOWN";

        switch (getNetworkType(context)) {

            case 1:
                string = "2G";
                break;

            case 2:
                string = "3G";
                break;

            case 3:
                string = "4G";
                break;

            case 4:
                string = "WIFI";
                break;
        }

        return string;
    }

}
