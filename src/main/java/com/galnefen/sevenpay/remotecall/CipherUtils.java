/*
 * Static helpers with no shared state; each crypt call builds its own Cipher. Outgoing text goes
 * through encryptInner, encryptOuter, then encode; incoming text is undone in reverse with decode,
 * decryptOuter and decryptInner.
 */
package com.galnefen.sevenpay.remotecall;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import android.util.Base64;

/**
 * Wire format of the payment protocol: a 32-character MD5 digest before the JSON, encrypted with
 * the inner key, then the outer key, then Base64.
 */
public class CipherUtils {

	/**
	 * Hashes the UTF-8 bytes; the 16-byte MD5 hash becomes 32 lowercase hex characters.
	 */
	public static String digest(String message) throws NoSuchAlgorithmException {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(message.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				// Masking gives 0 to 255, so each byte prints as exactly two digits, e.g. -1
				// becomes 255 ("ff") and 10 becomes "0a".
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this is not expected to be reached.
			throw new IllegalStateException(e);
		}
	}

	public static byte[] encryptInner(String message, Key key) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
		try {
			// Text is encoded as UTF-8 first; decryptInner returns raw bytes, which the caller
			// must decode back to text.
			return crypt(Cipher.ENCRYPT_MODE, "DESede/ECB/PKCS5Padding", message.getBytes("UTF-8"), key);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] decryptInner(byte[] data, Key key) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
		return crypt(Cipher.DECRYPT_MODE, "DESede/ECB/PKCS5Padding", data, key);
	}

	public static byte[] encryptOuter(byte[] data, Key key) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
		return crypt(Cipher.ENCRYPT_MODE, "AES/ECB/PKCS5Padding", data, key);
	}

	public static byte[] decryptOuter(byte[] data, Key key) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
		return crypt(Cipher.DECRYPT_MODE, "AES/ECB/PKCS5Padding", data, key);
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		// Whitespace around the text is trimmed first, such as a trailing newline in a response
		// body.
		return Base64.decode(text.trim(), Base64.NO_WRAP);
	}

	private static byte[] crypt(int mode, String transformation, byte[] data, Key key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
		// A wrong key type or length fails in init with InvalidKeyException; a wrong key or
		// corrupted data on decryption usually fails in doFinal with BadPaddingException.
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(mode, key);
		return cipher.doFinal(data);
	}
}
