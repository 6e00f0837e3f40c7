/*
 * Actions a map pop-up card offers: navigation, details, destination.
 */
package com.taltetec.parkingfs.nearby;

public interface DetailView {
	void openNavigation();

	void openDetail(int index,boolean detail);

	void selectDestination();
}
