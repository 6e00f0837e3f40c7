/*
 * Gets a photo from the gallery or the camera, writes it as a JPEG to a new file from
 * ImageFileManager, and shows a square crop of it in an ImageView. pickImage and takePhoto start
 * activities with request codes 1 and 2. The host Activity must forward its onActivityResult here.
 * The result goes through loadFromUri or handleDataIntent to saveBitmap, which sets currentPath,
 * and then to showImage, which reads that path. context must be an Activity.
 */
package com.taltetec.parkingfs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoPicker {
	private Context context;
	private String currentPath = "";
	private boolean cropToSquare = true;

	public PhotoPicker(Context context) {
		this.context = context;
	}

	public static PhotoPicker create(Context context) {
		PhotoPicker take = new PhotoPicker(context);
		return take;
	}

	/**
	 * Used when the camera returns no URI, so the photo arrives as a bitmap in the "data" extra,
	 * which is a small thumbnail when no output file was requested.
	 */
	private void handleDataIntent(Intent data, ImageView photoImage) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = (Bitmap) extras.get("data");
			File destFile = ImageFileManager.getInstance(context)
					.createImageFile();
			saveBitmap(photo, destFile);
			if (!"".equals(getCurrentPath())) {
				showImage(photoImage);
			}
		} else {
			setCurrentPath("");
			ToastUtils.showToast(
					context.getResources().getString(R.string.photos_not_exist),
					context);
		}
	}

	private void saveBitmap(Bitmap photo, File destFile) {
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(destFile);
			// Quality 10 of 100 keeps files small at a visible loss of detail. currentPath changes
			// only after the stream is flushed and closed, so a failed write leaves it as it was.
			photo.compress(Bitmap.CompressFormat.JPEG, 10, fOut);
			fOut.flush();
			fOut.close();

			setCurrentPath(destFile.getAbsolutePath());

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void loadFromUri(ImageView photoImage, Uri uri) {
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(context
					.getContentResolver(), uri);

			File destFile = ImageFileManager.getInstance(context)
					.createImageFile();
			saveBitmap(bitmap, destFile);

			if (!"".equals(getCurrentPath())) {
				showImage(photoImage);
			}
		} catch (Exception e) {
			e.printStackTrace();

			setCurrentPath("");
			ToastUtils.showToast(
					context.getResources().getString(R.string.photos_not_exist),
					context);
		}
	}

	public void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// 请求码1：从相册选择
		((Activity) context).startActivityForResult(intent,
				1);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data,
			ImageView photoImage) {
		// A null data, as a cancelled pick returns, is ignored, and so are request codes other
		// than 1 and 2.
		if (data != null) {
			Uri uri = data.getData();
			if (requestCode == 1) {
				loadFromUri(photoImage, uri);
			} else if (requestCode == 2) {
				if (uri == null) {
					handleDataIntent(data, photoImage);
				} else {
					loadFromUri(photoImage, uri);
				}
			}
		}
	}

	public void showImage(ImageView imageView) {
		LogUtils.i("-----------000000000----");
		BitmapFactory.Options opts = new BitmapFactory.Options(); 
		opts.inJustDecodeBounds = true;   
		BitmapFactory.decodeFile(getCurrentPath(), opts); 
		opts.inJustDecodeBounds = false; 
		// Picks a sample size from the bounds-only decode by dividing each side by the target size
		// w and keeping the smaller quotient, or 1 when both are 0. For a 1200x900 image and a w
		// of 300, be is 4 and h is 3, so the image is decoded with sample size 3.
		int w = context.getResources().getDimensionPixelSize(R.dimen.error_image_height);
		int h = opts.outHeight/w;   
		int be = opts.outWidth/w;
		
		if (be <= 0 && h <= 0) {
			be = 1;
		}else {
			if (be >= h) {
				be = h;
			}
			
		}
		opts.inSampleSize = be;
		
		LogUtils.i("-----------11111111----"+getCurrentPath());
		Bitmap bitmap = BitmapFactory.decodeFile(getCurrentPath(),opts);
			
			if (cropToSquare != false) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				int newWidth = width;
				int newHeight = height;
				int cropW = 0, cropH = 0;
				// Crops the longer side down to the shorter one, centred. A 400x600 bitmap gives
				// cropH 100 and newHeight 500, so the rect runs from y 100 to y 500 and is
				// 400x400.
				if (width <= height) {
					newWidth = width;
					cropH = (height - width) / 2;
					newHeight = newWidth + cropH;
				} else {
					newHeight = height;
					cropW = (width - height) / 2;
					newWidth = newHeight + cropW;
				}
				imageView.setImageBitmap(Bitmap.createBitmap(bitmap, cropW, cropH,
						newWidth - cropW, newHeight - cropH));
			} else {
				imageView.setImageBitmap(bitmap);
			}
		
	}
	public void setCurrentPath(String path) {
		currentPath = path;
	}

	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 请求码2：拍照
		((Activity) context).startActivityForResult(intent,
				2);
	}

	public String getCurrentPath() {
		return currentPath;
	}
}
