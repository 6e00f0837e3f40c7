/*
 * Lazily built singleton around one folder: the external "images" files directory, or an internal
 * "images" folder when the external one is null. createImageFile makes sure the folder exists and
 * returns a File that has not been created yet.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where taken or picked photos are written: a time-named JPEG in the app's picture folder.
 */
public class ImageFileManager {
	private static ImageFileManager instance;
	private final File dir;

	private ImageFileManager(Context context) {
		File base = context.getExternalFilesDir("images");
		dir = base != null ? base : new File(context.getFilesDir(), "images");
	}

	public static ImageFileManager getInstance(Context context) {
		if (instance == null) {
			instance = new ImageFileManager(context.getApplicationContext());
		}
		return instance;
	}

	public File createImageFile() {
		dir.mkdirs();
		// The millisecond time in the name keeps files apart; two calls in the same millisecond
		// get the same name.
		String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
		return new File(dir, "IMG_" + name + ".jpg");
	}
}
