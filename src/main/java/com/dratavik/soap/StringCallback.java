/*
 * Adapts a string-reply transport callback onto a ResultCallback, forwarding start and error
 * events unchanged. A successful reply is turned into the caller's declared result type through
 * JsonUtil. A reply that does not parse is reported through onError, with the raw reply text as
 * the message.
 */
package com.dratavik.soap;

import com.dratavik.app.callback.ResultCallback;
import com.dratavik.app.http.ApiCallback;
import com.dratavik.util.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class StringCallback implements ApiCallback<String> {

    private final ResultCallback callback;
    final SoapClient outer;

    StringCallback(SoapClient outer, ResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    /**
     * The target class comes from the first type argument of the callback class's first declared
     * interface; ResultCallback<QueryResponse>, for example, yields QueryResponse.
     */
    @Override
    public void onSuccess(String object) {
        if (callback != null) {
            Class brc = callback.getClass();
            Type[] genericInterfaces = brc.getGenericInterfaces();
            if (genericInterfaces != null && genericInterfaces.length > 0) {
                ParameterizedType parameterized = (ParameterizedType) genericInterfaces[0];

                Type[] typeArguments = parameterized.getActualTypeArguments();
                Object t = JsonUtil.fromJson(object, (Class) typeArguments[0], null);
                // JsonUtil gives null when the reply cannot be read: that is an error, not a result.
                if (t == null) {
                    callback.onError(object);
                } else if (callback != null) {
                    callback.onSuccess(t);
                }
            }
        }
    }
}
