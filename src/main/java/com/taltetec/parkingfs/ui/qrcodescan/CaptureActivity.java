/*
 * Polls camera frames on the main looper until one decodes. onResume opens the camera and posts
 * scanFrame. Each scan either finishes with the decoded text or reposts itself after
 * FRAME_INTERVAL_MS. onPause removes the pending post before closing the camera, so no scan runs
 * against a closed device. Every frame is turned into a luminance bitmap for the one shared
 * MultiFormatReader, which gets its hints once in onCreate and is reset after each attempt.
 */
package com.taltetec.parkingfs.ui.qrcodescan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.taltetec.parkingfs.R;

import java.util.EnumMap;
import java.util.Map;

import device.camera.CameraDevice;

/**
 * 二维码扫描: reads camera frames until one holds a code, then returns its text as "result_ok".
 * The "parkingQr" extra tells a parking-spot scan (true) from a find-car scan (false).
 */
public class CaptureActivity extends Activity implements View.OnClickListener {

	/** Time between two frames while no code is seen. */
	private static final long FRAME_INTERVAL_MS = 500;

	private CameraDevice camera;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MultiFormatReader reader = new MultiFormatReader();
	private ImageView preview;
	private TextView status;

	private final Runnable scanFrame = new Runnable() {
		@Override
		public void run() {
			scan();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.capture);
		preview = (ImageView) findViewById(R.id.capture_preview);
		status = (TextView) findViewById(R.id.capture_status);
		TextView title = (TextView) findViewById(R.id.capture_title);
		// A missing "parkingQr" extra counts as false and shows the find-car title.
		title.setText(getIntent().getBooleanExtra("parkingQr", false) ? R.string.capture_parking_title
				: R.string.capture_find_title);
		findViewById(R.id.capture_cancel).setOnClickListener(this);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// TRY_HARDER trades more time per frame for better results on poor images; the hints stay
		// in force for every later decodeWithState call.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = CameraDevice.open();
		status.setText(R.string.capture_tip);
		// Posting instead of calling scan directly runs the first scan after onResume has
		// returned.
		handler.post(scanFrame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(scanFrame);
		if (camera != null) {
			camera.close();
			camera = null;
		}
	}

	private void scan() {
		// Returning without a repost ends the loop, as when CameraDevice.open gave null.
		if (camera == null) {
			return;
		}
		Bitmap frame = camera.readFrame();
		// A null frame changes nothing on screen; the loop simply tries again after the interval.
		if (frame != null) {
			preview.setImageBitmap(frame);
			String text = decode(frame);
			if (text != null) {
				Intent data = new Intent();
				data.putExtra("result_ok", text);
				setResult(RESULT_OK, data);
				finish();
				// Returning skips the repost, so no further frame is read once the result is set.
				return;
			}
			status.setText(R.string.capture_not_found);
		}
		handler.postDelayed(scanFrame, FRAME_INTERVAL_MS);
	}

	/** The text of the code in the frame, or null when the frame holds none. */
	private String decode(Bitmap frame) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			// decodeWithState uses the hints from setHints. The reset in finally clears the reader
			// for the next frame whether a code was found or not.
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))));
			return result.getText();
		} catch (NotFoundException e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	@Override
	public void onClick(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}
}
