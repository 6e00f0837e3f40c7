/*
 * Single-method callback that receives the chosen position as an int.
 */
package com.taltetec.parkingfs.ui.tools;

/**
 * Callback for choosing an item by its index.
 */
public interface OnIndexSelectedListener {
	void onSelected(int index);
}
