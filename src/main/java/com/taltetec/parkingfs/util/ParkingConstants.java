/*
 * Holds shared app constants: two fixed map points, an apk file name, storage paths and a retry
 * count.
 */
package com.taltetec.parkingfs.util;

import android.os.Environment;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class ParkingConstants {
	 public static final GeoPoint DEFAULT_GEO_POINT = new GeoPoint(22549297, 114064392);
	 public static final GeoPoint FALLBACK_GEO_POINT=new GeoPoint(23549297, 115064392);
	 public static String apkFileName="parkingwe.apk";
	 /**
	  * Both paths are built once, when the class loads, from the external storage directory at
	  * that moment.
	  */
	 public static final String WELCOME_IMAGE_PATH=Environment.getExternalStorageDirectory().getAbsoluteFile()
				+"/.parkingwe/welcome.png";

	 public static final String APP_DIR_PATH=Environment.getExternalStorageDirectory().getAbsoluteFile()
				+"/.parkingwe";

	public static int retryCount=2;

}
