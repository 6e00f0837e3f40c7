package com.taltetec.parkingfs.ui.tools;

import com.dratavik.parkingwelogic.bean.data.City;
import com.dratavik.parkingwelogic.bean.data.District;
import com.taltetec.parkingfs.ui.city.CitySelectListener;

/**
 * Stores the chosen city and district on the publish form and shows them as a single area label.
 */
class CityDistrictListener implements CitySelectListener {
    final RentPublishUIActivity publishActivity;
    
    CityDistrictListener ( RentPublishUIActivity paramRentPublishUIActivity ) {
        this.publishActivity = paramRentPublishUIActivity;
    }
    
    @Override
    public void onCitySelected ( City paramCity, District paramDistrict ) {
        this.publishActivity.rent_city = paramCity;
        this.publishActivity.rent_district = paramDistrict;
        // Same text format as when a saved entry is loaded, so both paths look identical.
        this.publishActivity.area.setText( new StringBuilder( String.valueOf( paramCity.getCityName() ) ).append( "市" )
                .append( paramDistrict.getDistrictName() ).toString() );
        // Called after the fields are set, because the button state depends on them.
        publishActivity.buttonCanEnabled();
    }
}
