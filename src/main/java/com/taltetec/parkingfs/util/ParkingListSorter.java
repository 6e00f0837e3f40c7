/*
 * Sorts a parking list in place by one named field and an order string, using FieldComparator for
 * each comparison.
 */
package com.taltetec.parkingfs.util;

import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean.ParkingListInfo;

import java.util.Collections;
import java.util.List;

public class ParkingListSorter<T> {


    public static void sortParkingList(List<ParkingListInfo> parkingList, String fieldName,
			String sortOrder) {
		
		FieldComparator comparator = new FieldComparator(fieldName, sortOrder);
	        
		// Collections.sort is stable, so entries that compare equal keep their order.
		Collections.sort(parkingList, comparator);
	}

}
