/*
 * Password field that shows a mask of '*' characters while the typed text is held in a native
 * handle named after the config; a tap opens PEKbdActivity instead of the system keyboard.
 * applyConfig must run first: it creates the handle, pushes the settings to it, sets ready and
 * registers a receiver for this app's broadcasts. Until then the guarded getters return -11 or
 * null and touches are swallowed. The keyboard activity sends "kbdchanged", "StartInfo" and
 * "CloseInfo" messages tagged with the field name, which redraw the mask or set kbdStation.
 * release unregisters the receiver and destroys the handle.
 */
package com.melvitix.powerenter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PEEditText extends EditText {

	private String editName;
	private boolean vibrate;// 是否震动
	private int textColor;// 字体颜色
	private boolean clearWhenOpen;// 打开键盘时，清空内容
	private boolean closeWhenMax;// 当输满时，关闭键盘
	private boolean ready = false;
	private int maxLength;// 输入的最大长度
	private short softKbdType;
	private PEJNILib jni;
	private KbdConfig config;
	private int kbdStation = 0;
	public MsgReceiver receiver;
	public Context context;
	private String sendAction = "com.melvitix.powerenter.action.Send_msg";

	public PEEditText(Context context) {
		super(context);
		this.context = context;
	}

	public String encrypt(String plaintext) {
		return (ready) ? jni.encrypt(plaintext) : null;
	}

	/**
	 * Must follow applyConfig, the only place receiver and jni are assigned; afterwards ready is
	 * false, so the guarded getters return -11 or null again.
	 */
	public void release() {
		context.unregisterReceiver(receiver);
		this.jni.destroy();
		this.ready = false;
	}

	/**
	 * Order matters: the handle must exist before settings are pushed to it, ready is set before
	 * refreshMask reads the length, and the receiver is registered last. Each call creates a new
	 * handle and registers a new receiver, and release unregisters only the one held in the field.
	 */
	public void applyConfig(KbdConfig config) {
		this.config = config;
		this.jni = new PEJNILib(this.config.name);
		setSingleLine(true);
		setTextColor(this.config.textColor);
		this.jni.setEncryptType(this.config.encryptType);
		this.jni.setSoftKbdType(this.config.softKbdType);
		this.jni.setKbdRandom(this.config.randomKbd);
		this.jni.setMaxLength(this.config.maxLength);// 键盘可输入的最大长度
		this.jni.setMinLength(this.config.minLength);// 最小长度
		this.jni.setSoftKbdMode(this.config.softKbdMode);
		this.jni.setAcceptType(this.config.acceptPattern);
		this.editName = this.config.name;
		this.textColor = this.config.textColor;
		this.vibrate = this.config.vibrate;// 是否震
		this.softKbdType = this.config.softKbdType;
		this.clearWhenOpen = this.config.clearWhenOpen;// 打开键盘时，清空内容
		this.closeWhenMax = this.config.closeWhenMax;// 当输满时，关闭键盘
		this.maxLength = this.config.maxLength;
		this.ready = true;
		refreshMask();

		receiver = new MsgReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(sendAction);
		// Android 13 (TIRAMISU) added the exported flag; RECEIVER_NOT_EXPORTED limits the receiver
		// to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * Keys must match what PEKbdActivity.readExtras reads back: saEditTextName, kbdVibrator,
	 * whenMaxCloseKbd and maxLength.
	 */
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("saEditTextName", this.editName);
		bundle.putBoolean("kbdVibrator", this.vibrate);
		bundle.putInt("textColor", this.textColor);
		bundle.putShort("softkbdType", this.softKbdType);
		bundle.putBoolean("clearWhenOpenKbd", this.clearWhenOpen);
		bundle.putBoolean("whenMaxCloseKbd", this.closeWhenMax);
		bundle.putInt("maxLength", this.maxLength);
		return bundle;
	}

	// 不同的操作对应密码屏蔽符的变化
	public void refreshMask() {
		// Rebuilds the mask from scratch: clears, then appends one '*' per character the native
		// handle reports, e.g. length 4 gives "****". Needs jni, so it must run after applyConfig.
		setText("");
		for (int i = 0; i < jni.getPlaintextLength(); i++)
			this.append("*", 0, 1);
	}

	public int getValidity() {
		// -11 marks a field not yet configured or already released; getContentType, getLength and
		// getkbdStation use the same sentinel.
		return ready ? this.jni.checkValidity() : -11;
	}

	public void clearText() {
		setText("");
		this.jni.clearPlaintext();
	}

	public int getContentType() {
		return ready ? jni.getContentType() : -11;
	}

	public String getHash() {
		return ready ? jni.getPlainHash() : null;
	}

	public int getLength() {
		return ready ? jni.getPlaintextLength() : -11;
	}

	public int getkbdStation() {
		return ready ? this.kbdStation : -11;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// On focus gain the system input method is hidden; on focus loss it is hidden and then
		// shown again for this view.
		if (focused) {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getWindowToken(), 0);
			this.setCursorVisible(true);
		} else {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			this.setCursorVisible(false);
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);

		}

	}

	// 打开安全键盘
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Before applyConfig every touch is consumed with no effect.
		if (!ready)
			return true;
		switch (event.getAction()) {
		// Only finger-up opens the keyboard: an optional native clear, a mask redraw, then
		// PEKbdActivity starts with this field's settings as extras.
		case MotionEvent.ACTION_UP:
			if (this.clearWhenOpen) {
				this.jni.clearPlaintext();
			}
			this.refreshMask();
			Intent intent = new Intent(context, PEKbdActivity.class);
			intent.putExtras(this.toBundle());
			context.startActivity(intent);
			break;
		default:
			break;
		}
		// super still runs for every event so EditText keeps its normal touch handling; afterwards
		// the cursor is pinned to the end and the system input method is hidden again.
		super.onTouchEvent(event);
		this.setSelection(this.length());// 光标移到末尾
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		return true;

	}

	// 设置公钥
	public void setPublicKey(String publicKeyType) {
		// Silently ignored before applyConfig, as is setWEEncryptFactor.
		if (ready) {
			this.jni.setPublicKeyType(publicKeyType);
		}

	}

	// 设置工作密钥
	public void setWEEncryptFactor(String encryptFactor) {
		if (ready) {
			this.jni.setEncryptFactor(encryptFactor);
		}

	}

	/**
	 * Matches on PEKbdName first, so several fields can share the one broadcast action and
	 * messages for other fields are ignored. Every broadcast on this action must carry PEKbdName
	 * and PEKbdInfo strings, since both are dereferenced directly.
	 */
	public class MsgReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (bundle.getString("PEKbdName").equals(editName)) {
				String str = bundle.getString("PEKbdInfo");
				if (str.equals("kbdchanged")) {
					refreshMask();
				}
				if (str.equals("StartInfo")) {
					// kbdStation is 1 from the keyboard activity's onStart and 0 after its
					// onDestroy, as read by getkbdStation.
					kbdStation = 1;
				}
				if (str.equals("CloseInfo")) {
					kbdStation = 0;
				}

			}

		}

	}

}
