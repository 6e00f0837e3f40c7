/*
 * Takes a city and district picked by the user and writes them into the publish activity. It
 * stores both in rent_city and rent_district, then shows the city name, the character 市 and the
 * district name in the area view.
 */
package com.taltetec.parkingfs.ui.tools;

import com.dratavik.parkingwelogic.bean.data.City;
import com.dratavik.parkingwelogic.bean.data.District;
import com.taltetec.parkingfs.ui.city.CitySelectListener;

class CityDistrictListener implements CitySelectListener {
    final RentPublishUIActivity publishActivity;
    
    CityDistrictListener ( RentPublishUIActivity publishActivity ) {
        this.publishActivity = publishActivity;
    }
    
    @Override
    public void onCitySelected ( City city, District district ) {
        this.publishActivity.rent_city = city;
        this.publishActivity.rent_district = district;
        this.publishActivity.area.setText( new StringBuilder( String.valueOf( city.getCityName() ) ).append( "市" )
                .append( district.getDistrictName() ).toString() );
        // Called after both fields are set, so buttonCanEnabled sees the new city and district.
        publishActivity.buttonCanEnabled();
    }
}
