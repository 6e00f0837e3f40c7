package com.taltetec.parkingfs.ui.parkingrecords;

import com.taltetec.parkingfs.util.DateTimeUtil;

import java.sql.Timestamp;
import java.util.Comparator;

/**
 * Comparator for sorting records by date string.
 * <p>
 * Used in ParkingDetailsInfoActivity; the most recent entries come first.
 */
class InfoDateComparator implements Comparator{

	final ParkingDetailsInfoActivity activity;

	InfoDateComparator(ParkingDetailsInfoActivity activity){
		this.activity = activity;
	}
	public int compare(String d1, String d2) {
		int val = 1;
		Timestamp t1 = DateTimeUtil.parseDateTime(d1);
		Timestamp t2 = DateTimeUtil.parseDateTime(d2);
		// Later dates come first; equal dates yield -1 regardless of argument order.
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
