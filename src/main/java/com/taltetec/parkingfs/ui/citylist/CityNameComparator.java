package com.taltetec.parkingfs.ui.citylist;

import java.util.Comparator;

/**
 * Compare the items in the city list.<br>
 * Returns a negative integer, zero, or a positive integer as this
 * object(argue1) is less than, equal to, or greater than the specified
 * object(argue2).
 * 
 */
@SuppressWarnings("unchecked")
public class CityNameComparator implements Comparator {

    public int compareSpells(CityEntry s1, CityEntry s2) {
        // A null spell always sorts first, even against another null, so the ordering is not
        // symmetric.
        if (s1.getSpell() == null || s2.getSpell() == null)
            return -1;
        return s1.getSpell().compareTo(s2.getSpell());
    }



    @Override
    public int compare(Object o1, Object o2) {
        return compareSpells((CityEntry) o1, (CityEntry) o2);
    }

}
