/*
 * Turns a challenge into a 32-character uppercase hex string of its MD5 digest.
 */
package com.talvelor.ble;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives the session key from the lock's challenge: the hex MD5 of the challenge bytes.
 */
public class KeyDerivation {

    static String derive(byte[] challenge) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(challenge);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking gives a value from 0 to 255, so each of the 16 bytes yields exactly two
            // digits, e.g. 0x0A gives "0A".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
