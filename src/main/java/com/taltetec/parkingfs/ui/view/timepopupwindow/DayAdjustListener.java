/*
 * Resizes the day wheel of a DateWheelPanel whenever a watched wheel changes, treating the new
 * value as a zero-based month index. It picks 31 or 30 days from the two month lists and otherwise
 * 28 or 29 from the year wheel. It then replaces the day adapter and pulls the current day back
 * inside the new range.
 */
package com.taltetec.parkingfs.ui.view.timepopupwindow;

import java.util.List;

class DayAdjustListener implements OnWheelChangedListener
	{
		final DateWheelPanel panel;

		private final List longMonths;

		private final List shortMonths;

		DayAdjustListener(DateWheelPanel panel,List longMonths,
			List shortMonths)
		{
			this.panel = panel;
			this.longMonths = longMonths;
			this.shortMonths = shortMonths;
		}

		@Override
		public void onChanged(WheelView wheel, int oldValue,
			int newValue)
		{

			int n_day;
			// Month numbers are matched as strings with equals, so the lists must hold values like
			// "1" to "12"; index 0 is looked up as "1".
			if (longMonths.contains(String.valueOf(newValue + 1)))
			{
				panel.dayWheel.setAdapter(new NumericWheelAdapter(1,
					31));
				n_day = 31;
			}
			else if (shortMonths.contains(String
				.valueOf(newValue + 1)))
			{
				panel.dayWheel.setAdapter(new NumericWheelAdapter(1,
					30));
				n_day = 30;
			}
			else
			{
				// 闰年二月29天，平年28天
				if ((panel.yearWheel.getCurrentItem() + DateWheelPanel.startYear) % 4 == 0
					&& (panel.yearWheel.getCurrentItem() + DateWheelPanel.startYear) % 100 != 0
					|| (panel.yearWheel.getCurrentItem() + DateWheelPanel.startYear) % 400 == 0)
				{
					panel.dayWheel.setAdapter(new NumericWheelAdapter(1,
						29));
					n_day = 29;
				}
				else
				{
					panel.dayWheel.setAdapter(new NumericWheelAdapter(1,
						28));
					n_day = 28;
				}
			}
			// The day wheel is zero-based, so the last valid index is n_day - 1. For example, the
			// 31st (index 30) becomes the 28th (index 27) for February of 1900, since 1900 is
			// divisible by 100 but not by 400.
			if (panel.dayWheel.getCurrentItem() > n_day - 1)
			{
				panel.dayWheel.setCurrentItem(n_day - 1);
			}
		}

	}
