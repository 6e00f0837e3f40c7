/*
 * Maps wheel positions to numbers counting up from minValue, formatted with at least two digits.
 */
package com.taltetec.parkingfs.ui.view.timepopupwindow;

import java.util.Locale;

/**
 * Items of a wheel: the numbers from min to max, two digits at least.
 */
public class NumericWheelAdapter
{
	private final int minValue;

	private final int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue)
	{
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public int getItemsCount()
	{
		// Both bounds are inclusive: 1 to 12 gives 12 items.
		return maxValue - minValue + 1;
	}

	public String getItem(int index)
	{
		// Any out-of-range index gives null, and WheelView.onDraw skips such rows.
		if (index < 0 || index >= getItemsCount())
		{
			return null;
		}
		return String.format(Locale.getDefault(), "%02d", minValue + index);
	}
}
