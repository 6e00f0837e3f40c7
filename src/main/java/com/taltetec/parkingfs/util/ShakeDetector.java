/*
 * Detects shakes from the accelerometer. The constructor registers for sensor updates at game
 * rate. Each update that comes at least 70 ms after the last accepted one estimates a speed from
 * the change in acceleration, and an estimate of 4000 or more notifies the shake listener. The
 * last sample and its time persist between updates, so the first accepted sample is compared
 * against zeros.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇动监听类
 *
 */
public class ShakeDetector implements SensorEventListener {

	// 速度阈值，当摇晃速度达到这值后产生作用
	private static final int SPEED_SHRESHOLD = 4000;

	// 两次检测的时间间隔
	private static final int UPTATE_INTERVAL_TIME = 70;

	// 传感器管理器
	private SensorManager sensorManager;

	// 传感器
	private Sensor sensor;

	// 上下文对象
	private Context context;

	/**
	 * Time of the last accepted sample, not of the last shake; it starts at 0, so the first event
	 * always passes the interval check, and its huge interval keeps its speed tiny.
	 */
	private long lastShakeTime;

	// 上次检测时的加速度值
	private float lastX;
	private float lastY;
	private float lastZ;

	private OnShakeListener shakeListener;

	public ShakeDetector(Context context) {
		this.context = context;

		// 得到一个传感器实例
		registerListeners();
	}

	/**
	 * When there is no sensor manager or no accelerometer, sensor stays null and nothing is
	 * registered.
	 */
	public void registerListeners() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			// 获取加速度传感器
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void setShakeListener(OnShakeListener shakeListener) {
		this.shakeListener = shakeListener;
	}

	/**
	 * Relies on the sensor manager obtained in registerListeners.
	 */
	public void unregister() {
		// 取消监听
		sensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		// 现在检测时间
		long currentUpdateTime = System.currentTimeMillis();
		// 两次检测的时间间隔
		long timeInterval = currentUpdateTime - lastShakeTime;
		// 判断是否达到了检测时间间隔
		if (timeInterval < UPTATE_INTERVAL_TIME) {
			// Updates that arrive closer than 70 ms apart are dropped without touching the stored
			// sample.
			return;
		}
		// 现在的时间变成last时间
		lastShakeTime = currentUpdateTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		// 获得x,y,z的变化值
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;
		// The length of the acceleration change per millisecond, scaled by 10000; for example, a
		// change of (3,4,0) over 100 ms gives 5 / 100 * 10000 = 500, which is below the threshold.
		double speed = Math.sqrt((double) (deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)) / timeInterval * 10000;

		// 达到速度阀值，发出提示
		if (speed >= SPEED_SHRESHOLD) {
			// A shake listener must be set before a qualifying shake arrives.
			this.shakeListener.onShake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public interface OnShakeListener {
		void onShake();
	}
}
