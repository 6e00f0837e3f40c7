/*
 * Turns a Base64 string or a raw byte array into an Android Bitmap; decodeBase64Bitmap decodes the
 * text through Base64Utils and hands the bytes to decodeBitmap.
 */
package com.galnefen.sevenpay.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galnefen.sevenpay.util.codec.Base64Utils;

public class ImageUtils {

	public static Bitmap decodeBase64Bitmap(String bitmapBase64Str) {
		byte[] bitmapData = null;
		Bitmap bitmap = null;
		try {
			bitmapData = Base64Utils.decodeBase64(bitmapBase64Str);
			bitmap = decodeBitmap(bitmapData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap decodeBitmap(byte[] bitmapData) {
		if (bitmapData != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0,
					bitmapData.length);
			return bitmap;
		}
		return null;
	}

}
