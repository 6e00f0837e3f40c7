package com.taltetec.parkingfs.util;

import android.content.Context;

/**
 * dp to pixel conversion for the screen's density.
 */
public class DensityUtil {

	public static int dipToPx(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds instead of truncating: 3 dp at density 1.5 gives 5 px.
		return (int) (dip * density + 0.5f);
	}
}
