/*
 * Reads the default display's pixel width and height through the given Activity's window manager.
 * It stores them in the INIT preferences under "width" and "height", each written with its own
 * commit.
 */
package com.taltetec.parkingfs.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

public class DisplayMetricsSaver {
	public static void saveScreenSize(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		PrefsUtils.getEditor(PrefsFile.INIT).putInt("width", screenWidth)
				.commit();
		PrefsUtils.getEditor(PrefsFile.INIT).putInt("height", screenHeight)
				.commit();
	}
}
