/* Stand-in for the Baidu SDK key-check callback (not app code). */
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {

    void onAuthResult(int status, String msg);
}
