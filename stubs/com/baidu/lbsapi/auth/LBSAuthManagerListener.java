/* Stand-in (not app code) for the Baidu LBS SDK: the key check result. */
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
    void onAuthResult(int status, String message);
}
