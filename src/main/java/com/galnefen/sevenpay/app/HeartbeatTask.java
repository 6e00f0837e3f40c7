/*
 * TimerTask that on each tick increments the activity's pollCount and runs its queryTask on a new
 * thread, so each tick starts a separate query.
 */
package com.galnefen.sevenpay.app;

import java.util.TimerTask;

/**
 * 心跳定时器类
 */
class HeartbeatTask extends TimerTask {
	final PayActivity activity;

	/** 构造函数 */
	HeartbeatTask(PayActivity activity) {
		this.activity = activity;
	}

	/** 累加查询次数，并启动查询线程 */
	@Override
	public void run() {
		activity.pollCount++;
		new Thread(activity.queryTask).start();
	}

}
