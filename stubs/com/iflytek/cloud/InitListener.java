/* Stand-in (not app code) for the iFlytek MSC speech SDK. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
