/*
 * Parses each date-time string with DateTimeUtil.parseDateTime and compares the resulting
 * Timestamps. The raw Comparator entry point casts both arguments to String and passes them to the
 * typed overload.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import com.taltetec.parkingfs.util.DateTimeUtil;

import java.sql.Timestamp;
import java.util.Comparator;

/**
 * Comparator for sorting parking time strings in descending order,
 * most recent first.
 */
class DescendingDateComparator implements Comparator{

	final ParkingDetailsActivity activity;

	DescendingDateComparator(ParkingDetailsActivity activity){
		this.activity = activity;
	}
	/**
	 * Returns 1 when d1 is earlier than d2 and -1 otherwise, so a later d1 is placed ahead of d2.
	 */
	public int compare(String d1, String d2) {
		int val = 1;
		Timestamp t1 = DateTimeUtil.parseDateTime(d1);
		Timestamp t2 = DateTimeUtil.parseDateTime(d2);
		if (t1.before(t2))
			val = 1;
		else
			val = -1;
		return val;
	}

	@Override
	public int compare(Object o1, Object o2) {
		String d1,d2;
		d1 = (String)o1;
		d2 = (String)o2;
		return compare(d1,d2);
	}
}
