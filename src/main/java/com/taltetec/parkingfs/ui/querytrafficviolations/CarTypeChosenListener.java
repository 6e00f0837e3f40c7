/*
 * Notified when a car type is picked, with the type's numeric code and display name.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

public interface CarTypeChosenListener {
	void onCarTypeSelected(int type, String name);
}
