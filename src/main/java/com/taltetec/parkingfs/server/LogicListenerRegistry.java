/*
 * Static helper that registers a typed callback for a logic key by handing both to the shared
 * LogicManager instance's sendWithCallback.
 */
package com.taltetec.parkingfs.server;

import com.dratavik.parkingwelogic.bean.LogicBeanInterface;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;

/**
 * 逻辑注册帮助类
 *
 */

public class LogicListenerRegistry {
    /**
     * T ties the callback to a LogicBeanInterface subtype.
     */
    public static <T extends LogicBeanInterface> void register(LogicEnum logicKey,
                                                               LogicCallback<T> callback) {

        LogicManager.getInstance().sendWithCallback(logicKey, callback);
    }
}
