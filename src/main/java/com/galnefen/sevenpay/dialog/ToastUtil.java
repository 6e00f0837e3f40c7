/*
 * Shows short toasts whose text falls back from a primary message to a secondary one, and then to
 * a fixed network-error text.
 */
package com.galnefen.sevenpay.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * @Description: 系统弹出框工具类
 */
public class ToastUtil {
	/**
	 * 确定消息内容：主消息为空时使用备用消息，两者都为空时使用默认提示
	 */
	private static String chooseMessage(String primaryMessage,
			String secondaryMessage) {
		String message;
		// Whitespace-only counts as empty: a primary of "  " with a secondary of "Timeout" yields
		// "Timeout".
		if (primaryMessage == null || "".equals(primaryMessage.trim())) {
			if (secondaryMessage == null || "".equals(secondaryMessage.trim())) {
				message = "您当前网络异常，请稍后再试！";
			} else {
				message = secondaryMessage;
			}
		} else {
			message = primaryMessage;
		}
		return message;
	}

	/**
	 * 显示消息提示框
	 */
	public static void showToast(Context context, String primaryMessage,
			String secondaryMessage) {
		// LENGTH_SHORT keeps the toast on screen briefly, and the call returns at once without
		// waiting for it.
		Toast.makeText(context, chooseMessage(primaryMessage, secondaryMessage),
				Toast.LENGTH_SHORT).show();
	}
}
