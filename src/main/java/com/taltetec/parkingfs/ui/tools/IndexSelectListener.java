package com.taltetec.parkingfs.ui.tools;

/**
 * Callback for choosing an item by its index.
 */
public interface IndexSelectListener {
	void onSelected(int index);
}
