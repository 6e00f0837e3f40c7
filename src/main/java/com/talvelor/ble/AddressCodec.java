/*
 * Converts the text forms used for lock addresses and commands: a bare hex address gets colons,
 * and a hex string becomes bytes.
 */
package com.talvelor.ble;

import android.annotation.SuppressLint;

@SuppressLint("DefaultLocale")
public class AddressCodec {

    /**
     * Example: "AABBCCDDEEFF" gives "AA:BB:CC:DD:EE:FF". The method returns null when
     * StringUtil.isEmpty reports the input empty.
     */
    public static String formatAddress(String address){
        if(!StringUtil.isEmpty(address)){
            char[] chars = address.toCharArray();
            StringBuffer sb = new StringBuffer();
            int len=chars.length;
            for (int idx = 0; idx < len; idx++){
                sb.append(chars[idx]);   // a colon after every second character
                if (((idx & 1) == 1) &&(idx != len - 1))sb.append(":");
            }
            return sb.toString();
        }else{
            return null;
        }
    }

    /**
     * Reads two hex digits per byte, so "0aff" gives {10, -1}. An odd trailing digit is dropped,
     * and a non-hex pair throws NumberFormatException.
     */
    public static byte[] parseHexBytes(String hexBytes) {
        int sz = hexBytes.length() / 2;
        byte[] raw = new byte[sz];
        for (int i = 0; i < sz; i++) {
            raw[i] = Integer.decode("0x" + hexBytes.substring(2 * i, 2 * i + 2)).byteValue();
        }
        return raw;
    }
}
