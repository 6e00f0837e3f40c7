/*
 * Lets the Apache HTTP client use a TLS context set up here. Both createSocket overloads take
 * their sockets from sslContext, so every https connection is checked by DefaultTrustManager.
 */
package com.galnefen.sevenpay.remotecall;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * An SSL socket factory whose sockets come from its own TLS context, set up with DefaultTrustManager.
 * That manager delegates every check to the platform default.
 */
class DefaultTrustSocketFactory extends SSLSocketFactory {
	/**
	 * Initialized once in the constructor and used by every createSocket call.
	 */
	SSLContext sslContext;

	public DefaultTrustSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableKeyException {
		// The store goes to the parent constructor; the sockets below come from sslContext, not
		// from the parent.
		super(truststore);

		sslContext = SSLContext.getInstance("TLS");

		TrustManager tm = new DefaultTrustManager(this);

		// Passing null key managers means no client certificate is offered. Passing null
		// SecureRandom uses the default source.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	public Socket createSocket() throws IOException {
		// The socket is unconnected; the client connects it afterwards.
		return sslContext.getSocketFactory().createSocket();
	}

	/**
	 * Layered socket used when tunnelling through a proxy; it goes through the same context.
	 */
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
