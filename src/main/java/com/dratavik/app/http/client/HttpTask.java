/*
 * Runs one POST on a pool thread and sends one message to the handler: what 1 with the body on
 * status 200, the status code with a fixed failure text on any other status, or 0 with that text
 * on an IOException. HTTP status codes are never 0 or 1, so the handler can tell these cases apart
 * by what.
 */
package com.dratavik.app.http.client;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

import com.dratavik.app.callback.Operation;

class HttpTask implements Runnable {

	final HttpRequestClient owner;
	final Handler handler;
	private final Operation endpoint;
	private final Object params;

	HttpTask(HttpRequestClient owner, Handler handler, Operation endpoint, Object params) {
		this.owner = owner;
		this.handler = handler;
		this.endpoint = endpoint;
		this.params = params;
	}

	@Override
	public void run() {
		owner.client = owner.getOrCreateClient();
		try {
			HttpResponse response = owner.client.execute(owner.buildRequest(endpoint.buildUrl(), params));
			int statusCode = response.getStatusLine().getStatusCode();
			Message msg = handler.obtainMessage();
			if (HttpStatus.SC_OK == statusCode) {
				// UTF-8 is only the fallback used when the response declares no charset.
				String result = EntityUtils.toString(response.getEntity(), "UTF-8");
				msg.what = 1;
				msg.obj = result;
			} else {
				msg.what = statusCode;
				msg.obj = "The request is failed!";
				if (response.getEntity() != null) {
					// Consuming the unused error body releases the connection back to the
					// connection manager.
					response.getEntity().consumeContent();
				}
			}
			handler.sendMessage(msg);
		} catch (IOException e) {
			// A failure message is sent here, so the callback gets onError.
			e.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = 0;
			msg.obj = "The request is failed!";
			handler.sendMessage(msg);
		}
	}
}
