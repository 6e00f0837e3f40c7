/*
 * Distribution channels; each channelCode equals the constant's name unless the constructor is
 * given an explicit code.
 */
package com.taltetec.parkingfs.channel;

public enum ChannelType {
	DEFAULT,
	BAIDU,
	aiya,
	anzhi,
	anzhuo,
	anzhuoyuan,
	appchina,
	autohome,
	calendar,
	chelianwang,
	dianzigou,
	duopinche,
	gfan,
	googleplay,
	hiapk,
	huawei,
	kaizhuo,
	lenovo,
	lezyo,
	m3g,
	m91,
	m360,
	mumayi,
	nduo,
	other,
	pogo,
	portal,
	ppassistant,
	qiugonglue,
	qq,
	soargift,
	szpolice,
	/**
	 * Given an explicit code, so its channelCode differs from its constant name.
	 */
	szhinengyujing("3szhinengyujing"),
	uc,
	umeng,
	wangyi,
	wo,
	wzautohome,
	xiaomi,
	yangchebao,
	yingyongbao,
	yingyonghui,
	zhizun,
	vv,
	sina,
	meizu,
	wandoujia,
	oppo;//47
	
	public String channelCode;
	private ChannelType() {
		channelCode = name();
	}
	private ChannelType(String code) {
		channelCode = code;
	}
			
}
