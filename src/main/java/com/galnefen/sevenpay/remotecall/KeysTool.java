/*
 * Each call builds a new Key object from the fixed byte arrays; the arrays themselves are never
 * handed out.
 */
package com.galnefen.sevenpay.remotecall;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The two message keys of the payment protocol: DESede inside, AES outside.
 */
public class KeysTool {

	// 24-byte DESede key (placeholder)
	private static final byte[] INNER_KEY = new byte[24];
	// 16-byte AES key (placeholder)
	private static final byte[] OUTER_KEY = new byte[16];

	public static Key getInnerKey() throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
		// DESedeKeySpec reads the first 24 bytes and throws InvalidKeyException if fewer are
		// given.
		return SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(INNER_KEY));
	}

	public static Key getOuterKey() {
		// A 16-byte array gives an AES-128 key.
		return new SecretKeySpec(OUTER_KEY, "AES");
	}
}
