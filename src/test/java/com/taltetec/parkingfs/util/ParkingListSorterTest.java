/*
 * Checks `ParkingListSorter.sortParkingList`, which sorts the given list in place by a field name
 * and an "asc" or "desc" order. Entries are built from strings, so the expected orders only come
 * out if the strings are read as numbers.
 */
package com.taltetec.parkingfs.util;

import static org.junit.Assert.assertEquals;

import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean.ParkingListInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The nearby list's orders: by distance as a number of metres, and by price. */
public class ParkingListSorterTest {

	/**
	 * Distance and price are stored as strings, the form in which the sorter receives them.
	 */
	private static ParkingListInfo park(String name, String distance, String price) {
		ParkingListInfo info = new ParkingListInfo();
		info.setName(name);
		info.setDistance(distance);
		info.setPrice(price);
		return info;
	}

	private static List<String> names(List<ParkingListInfo> list) {
		List<String> names = new ArrayList<>();
		for (ParkingListInfo info : list) {
			names.add(info.getName());
		}
		return names;
	}

	@Test
	public void distanceSortsByTheNumberNotTheText() {
		// Compared as text, "1200m" < "350m" < "95m", so near, mid, far only results from
		// comparing the numbers.
		List<ParkingListInfo> list = new ArrayList<>(Arrays.asList(
				park("far", "1200m", "5"), park("near", "95m", "6"), park("mid", "350m", "4")));
		ParkingListSorter.sortParkingList(list, "distance", "asc");
		assertEquals(Arrays.asList("near", "mid", "far"), names(list));
	}

	@Test
	public void priceSortsFreeFirstAndDescendingReverses() {
		// Compared as text, the order would be "0", "10", "4.5", giving free, a, b. Compared as
		// numbers it is free, b, a.
		List<ParkingListInfo> list = new ArrayList<>(Arrays.asList(
				park("a", "1m", "10"), park("free", "2m", "0"), park("b", "3m", "4.5")));
		ParkingListSorter.sortParkingList(list, "price", "asc");
		assertEquals(Arrays.asList("free", "b", "a"), names(list));
		// The same list is sorted again, and "desc" gives the exact reverse.
		ParkingListSorter.sortParkingList(list, "price", "desc");
		assertEquals(Arrays.asList("a", "b", "free"), names(list));
	}
}
