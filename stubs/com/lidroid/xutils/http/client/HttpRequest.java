// Replacement for the xUtils 2 library (not app code): holds the HTTP method names used with HttpUtils.send.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE, PATCH
    }
}
