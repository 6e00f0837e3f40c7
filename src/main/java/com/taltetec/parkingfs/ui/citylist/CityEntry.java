/*
 * Gives a city's display name and its spelling, used for sorting, sectioning and search.
 */
package com.taltetec.parkingfs.ui.citylist;

/**
 * 
 * CityEntry Interface<br>
 *
 */
public interface CityEntry {
    public String getSpell();

    public String getName();
}
