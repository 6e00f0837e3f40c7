/* Stand-in for the Baidu navigation SDK's location sample (not app code). */
package com.baidu.navisdk.model.datastruct;

public class LocData {
    public double latitude;
    public double longitude;
    public float speed;
    public float direction;
    public float accuracy;
}
