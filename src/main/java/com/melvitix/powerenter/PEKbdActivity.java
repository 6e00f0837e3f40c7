/*
 * Full-screen activity that draws the password keyboard with OpenGL through a native handle built
 * from the launching field's extras. onCreate reads the extras, builds a secure layout with a
 * translucent GL view on top, and wires KbdRenderer for drawing and KbdTouchListener for input. On
 * SDK 10 it also adds a hint TextView, changed by two delayed runnables. onStart and onDestroy
 * broadcast StartInfo and CloseInfo with the field name so the matching PEEditText can track
 * kbdStation, and onPause and onResume forward to the GL view.
 */
package com.melvitix.powerenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PEKbdActivity extends Activity {

	/**
	 * 0 for portrait, 1 for landscape, set by KbdRenderer from screenWidth and screenHeight.
	 */
	int orientation;
	float screenWidth;
	float screenHeight;
	/**
	 * Created only on the SDK 10 path; the touch listener and delayed fills that use it also run
	 * only there.
	 */
	TextView hintView;// 显示blank
	protected Vibrator vibrator;// 短按振动
	protected boolean vibrateEnabled;// 是否振动
	private RelativeLayout layout;
	private GLSurfaceView glView;
	PEJNILib jni;
	String editName;// EditText name
	boolean closeWhenMax;
	int maxLength;

	/**
	 * Field initialisers run before onCreate, so these hold this activity while jni is still null;
	 * it is assigned in readExtras.
	 */
	private GLSurfaceView.Renderer renderer = new KbdRenderer(this);

	private View.OnTouchListener touchListener = new KbdTouchListener(this);

	public static int getSdkVersion() {
		// Build.VERSION.SDK holds the API level as a string, e.g. "10" gives 10.
		return Integer.valueOf(Build.VERSION.SDK);
	}

	/**
	 * The activity must be started with extras, as PEEditText.onTouchEvent does, since the bundle
	 * is dereferenced directly. The same saEditTextName names the native handle and tags every
	 * broadcast back to the field.
	 */
	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		jni = new PEJNILib(extras.getString("saEditTextName"));
		editName = extras.getString("saEditTextName");
		vibrateEnabled = extras.getBoolean("kbdVibrator");
		closeWhenMax = extras.getBoolean("whenMaxCloseKbd");
		maxLength = extras.getInt("maxLength");
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// E.g. 1920x1080 forces keyboard type 0, while 1080x1920 leaves the type unset here.
		if (screenWidth > screenHeight) {
			jni.setSoftKbdType((short) 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Android 2.3.x
		if (getSdkVersion() == 10) {
			// 创建layout
			layout = new RelativeLayout(this);
			// 禁止截屏
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
			this.setContentView(layout);
			readExtras();// 从EditText取出值给键盘
			glView = new GLSurfaceView(this);
			glView.setZOrderOnTop(true);// OpenGL始终显示在最上层
			// 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil;
			// the alpha bits pair with the translucent holder format.
			glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);// 颜色设置
			glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);// 显示模式为半透明
			glView.setRenderer(renderer);// 渲染
			glView.setOnTouchListener(touchListener);
			glView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));// 设置视图的布局属性
			layout.addView(glView);
			hintView = new TextView(this);
			hintView.setFocusable(false);
			hintView.setGravity(Gravity.TOP);
			hintView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Starts as "a"; DelayedFillA at 50 ms and DelayedFillB at 100 ms each append two more
			// and reset it to one space, and touches later replace it with one space per typed
			// character.
			hintView.setText("a");
			layout.addView(hintView);

			new Handler().postDelayed(new DelayedFillA(this), 50);
			new Handler().postDelayed(new DelayedFillB(this), 100);

		} else {
			layout = new RelativeLayout(this);
			// Same screen-capture block as on the SDK 10 path.
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
			this.setContentView(layout);
			readExtras();// 从EditText取出值给键盘
			glView = new GLSurfaceView(this);
			glView.setZOrderOnTop(true);
			glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);// 设置OpenGL配置
			glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
			glView.setRenderer(renderer);// 渲染设置
			glView.setOnTouchListener(touchListener);// 专门来监听一个View被触摸的事件
			layout.addView(glView);
		}
	}

	@Override
	protected void onDestroy() {
		// Sent before super.onDestroy; the PEEditText with a matching name sets kbdStation back to
		// 0.
		Intent intent1 = new Intent();
		intent1.setAction("com.melvitix.powerenter.action.Send_msg");
		intent1.setPackage(getPackageName());
		intent1.putExtra("PEKbdName", editName);
		intent1.putExtra("PEKbdInfo", "CloseInfo");
		sendBroadcast(intent1);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The GL thread pauses and resumes with the activity; glView exists on both onCreate
		// paths.
		glView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate, so editName is already set when StartInfo goes out; the
		// matching field sets kbdStation to 1.
		Intent intent = new Intent();
		intent.setAction("com.melvitix.powerenter.action.Send_msg");
		intent.setPackage(getPackageName());
		intent.putExtra("PEKbdName", editName);
		intent.putExtra("PEKbdInfo", "StartInfo");
		sendBroadcast(intent);
	}
}
