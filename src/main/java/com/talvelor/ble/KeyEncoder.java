/*
 * Returns the first 16 characters of a longer key for mode 0, and the key unchanged otherwise.
 */
package com.talvelor.ble;

/**
 * Encodes a hex key for sending: mode 0 keeps its first 8 bytes, any other mode the whole key.
 */
public class KeyEncoder {

    static String encode(String key, int mode) {
        return mode == 0 && key.length() > 16 ? key.substring(0, 16) : key;
    }
}
