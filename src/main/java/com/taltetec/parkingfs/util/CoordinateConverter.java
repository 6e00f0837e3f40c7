/*
 * Converts a latitude and longitude pair in three steps: it subtracts fixed offsets, moves to
 * polar form with small sine and cosine corrections scaled by xPi, and converts back. The result
 * is returned as {latitude, longitude} in that order.
 */
package com.taltetec.parkingfs.util;

public class CoordinateConverter {
	/**
	 * Equals π × 3000 / 180, about 52.36.
	 */
	private static double xPi = 3.1415926535897932384626 * 3000.0 / 180.0;

	public static double[] bd09ToGcj02(double bd_lat, double bd_lon) {
		double x = bd_lon - 0.0065;// 经度
		double y = bd_lat - 0.0060;// 纬度
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);// 角度
		double gg_lon = z * Math.cos(theta);// 变换后的经度
		double gg_lat = z * Math.sin(theta);// 变换后的纬度
		return new double[] { gg_lat, gg_lon };

	}
}
