// Replacement for the xUtils 2 library (not app code): HttpUtils.send, written for this app's calls.
// The request runs on a background thread through Apache httpclient; the callback's methods run on
// the main thread.
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.StatusLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {

    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils");
            t.setDaemon(true);
            return t;
        }
    });

    private static CloseableHttpClient client;

    private static synchronized CloseableHttpClient client() {
        if (client == null) {
            RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
                    .setSocketTimeout(TIMEOUT_MS).setConnectionRequestTimeout(TIMEOUT_MS).build();
            // Own connection manager for plain http: the builder's default one initialises httpclient's
            // SSL socket factory, which clashes with the org.apache.http.conn.ssl classes in android.jar.
            PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(
                    RegistryBuilder.<ConnectionSocketFactory>create()
                            .register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
            // Only the http scheme is registered, so an https URL throws inside execute and
            // reaches onFailure. xUtils registers an SSL socket factory for https.
            connections.setDefaultMaxPerRoute(10);
            connections.setMaxTotal(20);
            client = HttpClientBuilder.create().setDefaultRequestConfig(config)
                    .setConnectionManager(connections).build();
        }
        return client;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * This stub returns nothing, unlike xUtils, whose send returns an HttpHandler that can cancel
     * the request; a request sent here cannot be cancelled.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        // onStart comes first, once, even when the answer is delivered before its own post ran
        final Runnable start = new Runnable() {
            private boolean started;

            @Override
            public synchronized void run() {
                if (!started) {
                    started = true;
                    callBack.onStart();
                }
            }
        };
        mainHandler.post(start);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                execute(method, url, params == null ? new RequestParams() : params, callBack, start);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void execute(HttpRequest.HttpMethod method, String url, RequestParams params,
            final RequestCallBack<T> callBack, final Runnable start) {
        try {
            if (!params.getQueryStringParams().isEmpty()) {
                url += (url.indexOf('?') < 0 ? "?" : "&")
                        + URLEncodedUtils.format(params.getQueryStringParams(), Consts.UTF_8);
            }
            RequestBuilder builder = RequestBuilder.create(method.name()).setUri(url);
            for (Header header : params.getHeaders()) {
                builder.addHeader(header);
            }
            HttpEntity body = params.getEntity();
            if (body != null) {
                builder.setEntity(body);
            }
            CloseableHttpResponse response = client().execute(builder.build());
            try {
                StatusLine status = response.getStatusLine();
                final String text = readBody(response.getEntity());
                final long length = text.length();
                if (status.getStatusCode() < 300) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            start.run();
                            // onLoading runs once, after the whole body is read, with the decoded
                            // text's character count as both total and current. xUtils calls it
                            // repeatedly with byte counts as data arrives.
                            callBack.onLoading(length, length, false);
                            callBack.onSuccess(new ResponseInfo<T>((T) text));
                        }
                    });
                } else {
                    fail(callBack, start, new HttpException(status.getStatusCode(), status.getReasonPhrase()), text);
                }
            } finally {
                response.close();
            }
        } catch (Exception e) {
            HttpException error = new HttpException(e);
            fail(callBack, start, error, error.getMessage());
        }
    }

    private static String readBody(HttpEntity entity) throws IOException {
        if (entity == null) {
            return "";
        }
        Charset charset = null;
        ContentType type = ContentType.get(entity);
        if (type != null) {
            charset = type.getCharset();
        }
        InputStream in = entity.getContent();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return new String(out.toByteArray(), charset == null ? Consts.UTF_8 : charset);
    }

    private <T> void fail(final RequestCallBack<T> callBack, final Runnable start, final HttpException error,
            final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                start.run();
                callBack.onFailure(error, msg);
            }
        });
    }
}
