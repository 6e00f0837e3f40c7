/*
 * Posts an Operation's params to its URL. execute reports onStart synchronously, then queues an
 * HttpTask that takes the client from getOrCreateClient, builds the request with buildRequest and
 * reports through ResponseHandler. The client field is shared by every task of this instance and
 * built on first use.
 */
package com.dratavik.app.http.client;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import com.dratavik.app.callback.Operation;
import com.dratavik.app.http.ApiCallback;
import com.dratavik.app.http.ThreadPoolManager;
import com.dratavik.util.JsonUtil;

/**
 * Runs requests on the shared pool; each execute makes a handler for its own callback, so the
 * callback runs on the Looper of the thread that called execute.
 */
public class HttpRequestClient {
	protected DefaultHttpClient client;
	/**
	 * Both timeouts are in milliseconds: 60 s to connect, and 30 s of socket inactivity while
	 * reading (setSoTimeout).
	 */
	private int connectTimeout = 60000;
	private int readTimeout = 30000;

	/**
	 * synchronized so tasks on different pool threads build one client, which later callers reuse.
	 */
	final synchronized DefaultHttpClient getOrCreateClient() {
		if (null == client) {
			BasicHttpParams httpParams = new BasicHttpParams(); // 创建HttpParams以用来设置HTTP参数
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
			schemeRegistry.register(new Scheme("https", sslSocketFactory, 443)); // https使用默认端口443
			HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParams, readTimeout);
			// A thread-safe connection manager lets several pool threads send through the one
			// client at the same time.
			ThreadSafeClientConnManager connectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
			this.client = new DefaultHttpClient(connectionManager, httpParams);
		}
		return client;
	}

	/**
	 * Always a POST whose body is String params unchanged or anything else as JSON text in UTF-8;
	 * if the charset fails, the request goes out without a body.
	 */
	protected HttpUriRequest buildRequest(String url, Object params) {
		HttpUriRequest request = new HttpPost(url);
		try {
			String paramString = (params instanceof String) ? (String) params : JsonUtil.toJson(params).toString();
			((HttpPost) request).setEntity(new StringEntity(paramString, "UTF-8"));
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Must run on a thread with a Looper, because the ResponseHandler made here binds to it; a
	 * null callback skips onStart and every result.
	 */
	public void execute(Operation operation, Object params, ApiCallback<String> callback) {
		if (null != callback) {
			callback.onStart();
		}
		ThreadPoolManager.getInstance().execute(new HttpTask(this, new ResponseHandler(callback), operation, params));
	}
}
