/*
 * Adapts a SOAP transport callback onto a ResultCallback. Start and error events pass straight
 * through. A successful reply object is mapped by SoapMapper into the result type the caller's
 * callback declares, and then delivered. When the wrapped callback is null, every event is
 * dropped.
 */
package com.dratavik.soap;

import com.dratavik.app.callback.ResultCallback;
import com.dratavik.app.http.ApiCallback;
import com.dratavik.util.SoapMapper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class SoapCallback implements ApiCallback<Object> {

    private final ResultCallback callback;
    final SoapClient outer;

    SoapCallback(SoapClient outer, ResultCallback callback) {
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
        // The numeric code is dropped here, so only the message text reaches the caller's
        // callback.
        if (callback != null) {
            callback.onError(msg);
        }
    }

    /**
     * The target class is the first type argument of the first interface that the callback's class
     * declares. For example, an anonymous new ResultCallback<QueryResponse>(){...} makes the reply
     * map to QueryResponse.
     */
    @Override
    public void onSuccess(Object object) {
        if (callback != null) {
            Class brc = callback.getClass();
            Type[] genericInterfaces = brc.getGenericInterfaces();
            if (genericInterfaces != null && genericInterfaces.length > 0) {
                ParameterizedType parameterized = (ParameterizedType) genericInterfaces[0];
                Type[] typeArguments = parameterized.getActualTypeArguments();

                try {
                    Object t = SoapMapper.parseSoap(object, (Class) typeArguments[0]);
                    if (callback != null) {
                        callback.onSuccess(t);
                    }

                } catch (InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
