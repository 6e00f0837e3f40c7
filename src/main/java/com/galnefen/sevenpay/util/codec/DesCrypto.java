/*
 * Encrypts a UTF-8 string with the DESede cipher under the class's 24-byte key and returns the
 * ciphertext as uppercase hex. encrypt drives the steps, desEncryptBytes does the cipher work, and
 * bytesToHex formats the result.
 */
package com.galnefen.sevenpay.util.codec;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DesCrypto {

	// 24-byte DESede key (placeholder)
	private static byte[] key = new byte[24];

	public static String encrypt(String msg) throws Exception {
		String result = "";
		try {
            // Null and empty input return an empty string without touching the cipher.
            if (msg == null || "".equals(msg)) {
                return "";
            }

            result = bytesToHex(desEncryptBytes(msg.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
		return result;
	}

	private static byte[] desEncryptBytes(byte[] plainData) {

        SecretKey secretKey = null;
        try {
            secretKey = new SecretKeySpec(key, "DESede");
            // Only the algorithm name is given, so the provider's default mode and padding apply.
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] cipherByte = cipher.doFinal(plainData);
            return cipherByte;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	private static String bytesToHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte to 0..255, so -1 becomes ff. One-digit values
            // get a leading zero, so 10 becomes 0a and every byte takes two characters.
            String hexStr = Integer.toHexString(bytes[i] & 0xFF);
            if (hexStr.length() == 1) {
                result += "0" + hexStr;
            } else {
                result += hexStr;
            }
        }
        return result.toUpperCase();
    }

}
