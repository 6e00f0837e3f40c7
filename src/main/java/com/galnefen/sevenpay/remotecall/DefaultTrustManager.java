/*
 * Built once per DefaultTrustSocketFactory and installed into its TLS context. It searches the
 * platform trust managers for the first X509 one and forwards client checks, server checks and the
 * issuer list to it unchanged. A rejected chain surfaces as a CertificateException, which fails
 * the handshake.
 */
package com.galnefen.sevenpay.remotecall;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates all certificate checks to the system's default X509 trust manager, so chains are
 * checked against the device's installed CAs.
 */
class DefaultTrustManager implements X509TrustManager {
	final DefaultTrustSocketFactory socketFactory;
	// 系统默认的证书校验
	private final X509TrustManager defaultTrustManager;

	DefaultTrustManager(DefaultTrustSocketFactory socketFactory) throws NoSuchAlgorithmException, KeyStoreException {
		this.socketFactory = socketFactory;
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory load the platform's default trust store.
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// The factory may return several managers; only the first X509 one is used.
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		// Construction fails instead of keeping a null delegate, which would otherwise throw on
		// the first handshake.
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		this.defaultTrustManager = found;
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		defaultTrustManager.checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Throws when the server chain does not lead to an installed CA or fails validation, which
		// aborts the connection.
		defaultTrustManager.checkServerTrusted(chain, authType);
	}

	public X509Certificate[] getAcceptedIssuers() {
		return defaultTrustManager.getAcceptedIssuers();
	}
}
