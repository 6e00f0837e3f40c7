/*
 * Orders date-time strings newest first: each string is parsed with DateTimeUtil, and an earlier
 * first date returns 1, placing it after the later one.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import java.util.Comparator;
import java.util.Date;

import com.taltetec.parkingfs.util.DateTimeUtil;

class DateStringComparator implements Comparator{
    final ParkingRecordsQueryDetail detail;
    DateStringComparator(final ParkingRecordsQueryDetail detail) {
        this.detail = detail;
    }

    public int compareDates(String date1, String date2) {
        Date dt1 = DateTimeUtil.parseDateTime(date1);
        Date dt2 = DateTimeUtil.parseDateTime(date2);
        if (dt1.before(dt2)) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        String stda = (String)obj1;
        String stdb = (String)obj2;
        return this.compareDates(stda, stdb);
    }
}
