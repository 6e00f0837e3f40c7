/*
 * Screen helpers that convert density-independent pixels to pixels and fit a bitmap to the default
 * display by appending a uniform scale to a caller-supplied Matrix.
 */
package com.galnefen.sevenpay.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Display;

public class ScreenUtils {

	public static int dipToPx(Context c, float dip) {
		final float scale = c.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dip at density
		// 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dip * scale + 0.5f);
	}

	public static boolean scaleBitmapToScreen(Bitmap bitmap, Activity activity, Matrix matrix) {

		Display d = activity.getWindowManager().getDefaultDisplay();

		// Returns true with the matrix left untouched; a false result means a scale was appended.
		if (bitmap.getWidth() == d.getWidth()) {
			return true;
		}

		System.out.println("s ->w" + d.getWidth() + "p ->w" + bitmap.getWidth() + "/n"
				+ "s ->h" + d.getHeight() + "p ->h" + bitmap.getHeight());

		float scaleFactor;

		// 放大
		if (d.getWidth() > bitmap.getWidth()) {
			System.out.println("放大");
			scaleFactor = (float) d.getWidth() / (float) bitmap.getWidth();
		} else {
			System.out.println("缩小");
			scaleFactor = (float) d.getHeight() / (float) bitmap.getHeight();
		}

		System.out.println("scaleFactor:" + scaleFactor);

		matrix.postScale(scaleFactor, scaleFactor);
		return false;
	}

}
