/* Stand-in (not app code) for the Baidu location SDK: one position fix. */
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    float radius;
    String addrStr;
    String city;
    String district;
    String street;
    String province;
    String time;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getProvince() {
        return province;
    }

    public String getTime() {
        return time;
    }

    /**
     * Always a network fix (161), whatever the mode; the Baidu SDK also reports GPS and error
     * types.
     */
    public int getLocType() {
        return TypeNetWorkLocation;
    }
}
