/* Stand-in (not app code) for the Baidu search SDK: the address of a point. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        /**
         * Always empty in this stub, since reverseGeoCode never sets it, while the SDK fills it
         * when the address has a number.
         */
        public String streetNumber = "";
    }

    String address;
    LatLng location;
    AddressComponent detail = new AddressComponent();

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }
}
