/*
 * Binds the five picker wheels found in a view, gives them numeric ranges, and converts between
 * their positions and a Date. setTime writes year, month, day, hour and minute into the wheels,
 * and getTime reads them back with seconds and milliseconds zeroed. Month and year changes go to a
 * DayAdjustListener, which receives the month numbers as unpadded strings.
 */
package com.taltetec.parkingfs.ui.view.timepopupwindow;

import android.view.View;

import com.taltetec.parkingfs.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The five wheels of the date-time picker (year, month, day, hour, minute) inside its view.
 */
public class DateWheelPanel
{
	/**
	 * Item 0 of the year wheel is startYear, so item = year - startYear, giving 111 years from
	 * 1990 to 2100.
	 */
	static int startYear = 1990;

	static int endYear = 2100;

	final WheelView yearWheel;

	final WheelView monthWheel;

	final WheelView dayWheel;

	final WheelView hourWheel;

	final WheelView minuteWheel;

	private final DayAdjustListener dayAdjust;

	DateWheelPanel(View view)
	{
		yearWheel = (WheelView) view.findViewById(R.id.timepicker_year);
		monthWheel = (WheelView) view.findViewById(R.id.timepicker_month);
		// dayWheel gets no adapter here; until one is set, its setCurrentItem does nothing.
		dayWheel = (WheelView) view.findViewById(R.id.timepicker_day);
		hourWheel = (WheelView) view.findViewById(R.id.timepicker_hour);
		minuteWheel = (WheelView) view.findViewById(R.id.timepicker_minute);
		yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setCyclic(true);
		dayWheel.setCyclic(true);
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
		hourWheel.setCyclic(true);
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
		minuteWheel.setCyclic(true);
		List<String> longMonths = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
		List<String> shortMonths = Arrays.asList("4", "6", "9", "11");
		dayAdjust = new DayAdjustListener(this, longMonths, shortMonths);
		monthWheel.addChangingListener(dayAdjust);
		// February's length follows the year as well
		yearWheel.addChangingListener(new OnWheelChangedListener()
		{
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				// Passing the month's current item as both old and new lets the listener re-check
				// the days without a month change.
				dayAdjust.onChanged(monthWheel, monthWheel.getCurrentItem(), monthWheel.getCurrentItem());
			}
		});
	}

	void setTime(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// The year wheel is not cyclic, so a year outside startYear..endYear leaves the wheel
		// where it was.
		yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
		// Calendar.MONTH is zero-based, which matches item 0 showing "01"; March gives item 2.
		monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
		// the day wheel follows the month even when the month item did not change
		dayAdjust.onChanged(monthWheel, 0, monthWheel.getCurrentItem());
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
	}

	Date getTime()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// The inverse of setTime: year item 10 means 1990 + 10, month item 2 means Calendar month
		// 2, and day item 14 means day 15.
		calendar.set(yearWheel.getCurrentItem() + startYear, monthWheel.getCurrentItem(),
			dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
		return calendar.getTime();
	}
}
