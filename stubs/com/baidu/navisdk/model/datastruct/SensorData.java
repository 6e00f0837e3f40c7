/* Stand-in for the Baidu navigation SDK's sensor sample (not app code). */
package com.baidu.navisdk.model.datastruct;

public class SensorData {
    public float heading;
    public float pitch;
    public float roll;
}
