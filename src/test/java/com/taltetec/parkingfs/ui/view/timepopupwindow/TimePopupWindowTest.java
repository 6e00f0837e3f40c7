/*
 * Shows TimePopupWindow on a plain activity and records the Date that its listener receives on
 * submit. One test lays the window out and drags the day and hour wheels with synthetic touches.
 * The other sets the wheels directly to check that the day count follows the month and year.
 */
package com.taltetec.parkingfs.ui.view.timepopupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.taltetec.parkingfs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimePopupWindowTest {

    /**
     * A fresh array for each test, because JUnit makes a new instance per test method. The
     * listener writes into it.
     */
    private final Date[] picked = new Date[1];

    private TimePopupWindow show(Date start) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePopupWindow picker = new TimePopupWindow(activity, TimePopupWindow.TimeRange.ALL);
        picker.setDateSelectListener(date -> picked[0] = date);
        picker.show(start);
        // Runs the tasks posted while showing so the wheels are set up before use.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Drags a wheel up by the given number of items, as a finger would, and lets it settle. */
    private static void dragUp(WheelView wheel, int items) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // The target lies `items` item-heights above the middle. Dragging up by that much brings
        // the item that many places later to the centre.
        float to = y - items * wheel.getItemHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            t += 100;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 10, 0));
        }
        // The release comes at the same spot as the last move, 400 ms later, so the drag ends at
        // rest there.
        t += 400;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, to, 0));
        // the wheel animates by posting itself a message per frame: let the clock run with it
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each pass advances the clock 10 ms and runs one task. This stops once the looper is
        // idle, or after 1000 passes, which is 10 s of simulated time.
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            looper.runOneTask();
        }
    }

    @Test
    public void confirmHandsOnTheDatePickedOnTheWheels() {
        TimePopupWindow picker = show(new GregorianCalendar(2026, Calendar.DECEMBER, 14, 9, 30).getTime());
        View root = picker.getWindow().getDecorView();
        // Measured to 720 px wide and at most 1280 px high, then laid out. Before layout the
        // wheels have zero width and height, so `dragUp` would have nothing to drag.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());

        // Day 14 moves 3 places to 17 and hour 9 moves 2 places to 11. The minutes keep 30, giving
        // 17 Dec 11:30.
        dragUp((WheelView) root.findViewById(R.id.timepicker_day), 3);
        dragUp((WheelView) root.findViewById(R.id.timepicker_hour), 2);
        root.findViewById(R.id.timepicker_submit).performClick();

        assertNotNull(picked[0]);
        assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 17, 11, 30).getTime(), picked[0]);
    }

    @Test
    public void theDayWheelFollowsTheMonthAndLeapYears() {
        TimePopupWindow picker = show(new GregorianCalendar(2024, Calendar.JANUARY, 31, 8, 0).getTime());
        View root = picker.getWindow().getDecorView();
        WheelView month = root.findViewById(R.id.timepicker_month);
        WheelView day = root.findViewById(R.id.timepicker_day);
        WheelView year = root.findViewById(R.id.timepicker_year);

        // Month indices start at 0 like Calendar's. February 2024 has 29 days, so day 31 (index
        // 30) is clamped to index 28, which is day 29.
        month.setCurrentItem(Calendar.FEBRUARY);
        assertEquals(29, day.getAdapter().getItemsCount());
        assertEquals(28, day.getCurrentItem());
        // Year items are counted from `DateWheelPanel.startYear`. In February 2025 the day is
        // clamped again, to 28.
        year.setCurrentItem(2025 - DateWheelPanel.startYear);
        assertEquals(28, day.getAdapter().getItemsCount());
        // April has 30 days, so day 28 is kept, and the submit hands on 28 April 2025 at 08:00.
        month.setCurrentItem(Calendar.APRIL);
        assertEquals(30, day.getAdapter().getItemsCount());

        root.findViewById(R.id.timepicker_submit).performClick();
        assertEquals(new GregorianCalendar(2025, Calendar.APRIL, 28, 8, 0).getTime(), picked[0]);
    }
}
