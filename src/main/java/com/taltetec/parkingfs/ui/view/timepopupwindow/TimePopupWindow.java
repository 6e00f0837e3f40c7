/*
 * Dialog that shows the date-time wheels in a bottom-gravity window and returns the picked moment
 * through DateSelectListener. show(Date) loads the wheels before displaying. Cancel and confirm
 * share one click handler that always closes the dialog.
 */
package com.taltetec.parkingfs.ui.view.timepopupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.taltetec.parkingfs.R;

import java.util.Date;

/**
 * Date-time picker sheet at the bottom of the screen: five wheels, cancel and confirm. Confirm
 * hands the picked date to the DateSelectListener.
 */
public class TimePopupWindow extends Dialog implements View.OnClickListener
{
	/** Which wheels the picker shows. */
	public enum TimeRange
	{
		ALL
	}

	/** Receives the date picked. */
	public interface DateSelectListener
	{
		void onDateSelect(Date date);
	}

	private final DateWheelPanel panel;

	private DateSelectListener dateSelectListener;

	public TimePopupWindow(Context context, TimeRange range)
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.timepicker_window, null);
		setContentView(view);
		getWindow().setGravity(Gravity.BOTTOM);
		panel = new DateWheelPanel(view);
		view.findViewById(R.id.timepicker_cancel).setOnClickListener(this);
		view.findViewById(R.id.timepicker_submit).setOnClickListener(this);
	}

	/** Shows the picker with its wheels on the given date. */
	public void show(Date date)
	{
		// A null date opens the wheels on the current time. setTime runs before show, so the
		// dialog already displays the chosen values when it appears.
		panel.setTime(date == null ? new Date() : date);
		show();
	}

	public void setDateSelectListener(DateSelectListener listener)
	{
		this.dateSelectListener = listener;
	}

	@Override
	public void onClick(View v)
	{
		// Without a listener, confirm just closes. The wheels are read only on confirm, so the
		// result reflects their final positions.
		if (v.getId() == R.id.timepicker_submit && dateSelectListener != null)
		{
			dateSelectListener.onDateSelect(panel.getTime());
		}
		dismiss();
	}
}
