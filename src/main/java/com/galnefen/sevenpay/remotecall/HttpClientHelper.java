/*
 * Each call makes a new client, with schemes for http on port 80 and https on 443.
 */
package com.galnefen.sevenpay.remotecall;

import java.security.KeyStore;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;

/**
 * Builds the client of the payment server: https through DefaultTrustSocketFactory, plain http.
 */
public class HttpClientHelper {

	public HttpClient createHttpClient() {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// A KeyStore must be loaded before use; null arguments give an empty store.
			trustStore.load(null, null);
			registry.register(new Scheme("https", new DefaultTrustSocketFactory(trustStore), 443));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// BasicClientConnectionManager keeps a single connection, so one client serves one request
		// at a time.
		return new DefaultHttpClient(new BasicClientConnectionManager(registry));
	}
}
