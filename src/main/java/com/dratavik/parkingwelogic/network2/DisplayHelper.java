/*
 * Caches screen DisplayMetrics read once from the first Activity passed to getInstance. Later
 * calls return those same metrics, whatever Activity they pass.
 */
package com.dratavik.parkingwelogic.network2;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 获取显示屏相关信息
 * 
 *
 */
public class DisplayHelper {
	
	private static DisplayHelper instance;
	private static DisplayMetrics metrics;
	
	public static DisplayHelper getInstance(Activity context) {
		if (instance == null) {
			instance = new DisplayHelper();
			metrics = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		}
		return instance;
	}

	public DisplayMetrics getMetrics2() {
		return metrics;
	}

}
