package com.melvitix.powerenter;

import android.graphics.Color;

/**
 * Defaults applied by PEEditText.applyConfig; change fields before passing the object in.
 */
public class KbdConfig {

	/* 以下为基本属性值 */
	// 输入框标识
	public String name = "CSII-POWERENTER";
	// 文本颜色
	public int textColor = Color.BLACK;
	// 屏蔽符
	public char maskChar = '*';
	// 密码限制
	public String acceptPattern = "[:print:]+";
	// 最大长度
	public int maxLength = 12;
	// 最小长度
	public int minLength = 6;

	/* 以下为密码安全相关配置 */
	// 加密类型
	public int encryptType = 0;
	// 随机键盘
	public boolean randomKbd = true;

	/* 以下为键盘专属配置 */
	// 是否开启键盘按键振动
	public boolean vibrate = false;
	// 是否在打开PE键盘时，清空原来的密码
	public boolean clearWhenOpen = true;
	// 是否在密码输满时，关闭PE键盘
	public boolean closeWhenMax = false;
	// 软键盘类型
	public short softKbdType = 0;
	// 键盘模式
	public short softKbdMode = 0;

}
