/*
 * Builds signed SOAP requests and sends them through one of two transports held by a lazily
 * created single instance. Each request gets an AuthInfo as its first property, carrying
 * credentials, a timestamp and an MD5 signature over them. The caller's fields follow. dispatch
 * then picks the SOAP or REST sender by the request's type and wraps the result callback so the
 * reply arrives already converted.
 */
package com.dratavik.soap;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.format.DateFormat;

import com.dratavik.code.CityCode;
import com.dratavik.app.callback.Operation;
import com.dratavik.app.callback.ResultCallback;
import com.dratavik.app.http.client.HttpRequestClient;
import com.dratavik.app.model.response.QueryResponse;
import com.dratavik.sdk.soap.model.auth.AuthInfo;
import com.dratavik.soap.client.request.QueryRequest;
import com.dratavik.util.Md5Util;

import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class SoapClient {

    private static SoapClient instance;

    private com.dratavik.app.http.soap.SoapClient soapSender;
    private HttpRequestClient restSender;

    private SoapClient() {

        if (soapSender == null) {
            soapSender = new com.dratavik.app.http.soap.SoapClient();
        }

        if (restSender == null) {
            restSender = new HttpRequestClient();
        }

    }

    public static SoapClient getInstance() {
        if (instance == null) {
            instance = new SoapClient();
        }
        return instance;
    }

    /**
     * Slots 2 and 3 share one timestamp value so the signature covers exactly the time sent;
     * reading the clock twice could cross a second boundary and make them disagree.
     */
    private AuthInfo buildAuthInfo(boolean isQuery) {
        AuthInfo authInfo = new AuthInfo();
        authInfo.setProperty(0, "YOUR_APP_ID");
        authInfo.setProperty(1, "YOUR_APP_SECRET");
        String t = timestamp();
        authInfo.setProperty(2, sign(t, isQuery));
        authInfo.setProperty(3, t);
        return authInfo;
    }

    private String sign(String tamp, boolean isQuery) {
        // Joins app id, secret, timestamp and API key. For the query operation it also appends the
        // five characters at indexes 3 to 7 of the secret literal, so query and other signatures
        // differ for the same timestamp.
        String str = "YOUR_APP_ID" + "YOUR_APP_SECRET" + tamp + "YOUR_API_KEY" + (isQuery ? "YOUR_APP_SECRET".substring(3, 8) : "");
        return Md5Util.md5(str).toUpperCase(Locale.getDefault());
    }

    /**
     * SoapObject requests go to the SOAP sender with a SoapCallback; any other request object goes
     * to the HTTP client with a StringCallback that parses JSON.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private <T> void dispatch(Operation op, Object r, ResultCallback<T> callback) {
        if (r instanceof SoapObject) {
            soapSender.execute(op, r, new SoapCallback(this, callback));
        } else {
            restSender.execute(op, r, new StringCallback(this, callback));
        }
    }

    private String timestamp() {
        // Yields 14 digits, year through second, in the device's default time zone.
        CharSequence sequence = DateFormat.format("yyyyMMddHHmmss", System.currentTimeMillis());
        return sequence.toString();
    }

    public String errorMessage(int code) {
        return CityCode.getCityName(code);
    }

    protected SoapObject buildRequest(Operation operation) {

        SoapObject soapObject = new SoapObject(operation.getNamespace(), operation.getMethodName());

        // This flag decides whether sign adds the extra query suffix.
        boolean isQuery = Operation.queryIllegalInfo.equals(operation);
        AuthInfo authInfo = this.buildAuthInfo(isQuery);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("arg0");
        pi.setValue(authInfo);
        pi.setType(authInfo.getClass());
        soapObject.addProperty(pi);

        return soapObject;
    }

    public void queryIllegal(QueryRequest queryRequest, ResultCallback<QueryResponse> callback) {
        Operation operation = Operation.queryIllegalInfo;
        // The caller's fields are appended after arg0, so the body lists auth first, then arg1 to
        // arg5 in this order.
        SoapObject r = buildRequest(operation);
        r.addProperty("arg1", queryRequest.getArg1());
        r.addProperty("arg2", queryRequest.getArg2());
        r.addProperty("arg3", queryRequest.getArg3());
        r.addProperty("arg4", queryRequest.getArg4());
        r.addProperty("arg5", queryRequest.getArg5());

        dispatch(operation, r, callback);
    }

}
