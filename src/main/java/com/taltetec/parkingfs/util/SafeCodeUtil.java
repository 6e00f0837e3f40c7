/*
 * Returns Md5Util's MD5 digest of the payload exactly as passed, with nothing added to it.
 */
package com.taltetec.parkingfs.util;

import com.dratavik.parkingwelogic.network2.Md5Util;

/**
 * Request signature: the safecode sent with a request is the MD5 of its payload followed by the
 * request's salt.
 */
public class SafeCodeUtil {

	public static String encode(String payload) {
		return Md5Util.md5(payload);
	}
}
