/* Stand-in for the Baidu navigation SDK's engine manager (not app code): only its init callback. */
package com.baidu.navisdk;

public class BNaviEngineManager {

    public interface NaviEngineInitListener {
        void engineInitStart();

        void engineInitSuccess();

        void engineInitFail();
    }
}
