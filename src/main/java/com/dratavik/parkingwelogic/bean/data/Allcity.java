/*
 * Keeps one shared list of city names: Allcityinit makes the instance, and getallcity fills the
 * list from the all_city string array.
 */
package com.dratavik.parkingwelogic.bean.data;

import android.content.Context;

import com.taltetec.parkingfs.R;

import java.util.ArrayList;

public class Allcity {
    Context context;
    private static Allcity allcity = null;
    public ArrayList<String> allcitylist;

    public Allcity(Context context) {
        this.context = context;
        allcitylist = new ArrayList<>();
    }

    /**
     * Later calls ignore their Context and return the first instance.
     */
    public static Allcity Allcityinit(Context context) {
        if (allcity == null) {
            allcity = new Allcity(context);
        }
        return allcity;
    }

    public void addallcity(String city) {
        allcitylist.add(city);
    }

    public ArrayList<String> getallcity() {
        // Loads only while the list is empty, so a city added earlier stops the array from being
        // read.
        if (allcitylist.size() == 0) {
            for (int i = 0; i < context.getResources().getStringArray(R.array.all_city).length; i++) {
                allcitylist.add(context.getResources().getStringArray(R.array.all_city)[i]);
            }
        }
        return allcitylist;

    }
}
