/*
 * Vertical number picker. Touches go to a GestureDetector with a WheelGestureListener, drags and
 * flings move the items through doScroll, and a release settles on the nearest whole item with a
 * Scroller animation. The current item and itemOffset together give the drawn position. Each time
 * the offset passes a whole item height, the current item shifts and listeners are told. Animation
 * steps arrive as SCROLL or JUSTIFY messages on WheelScrollHandler.
 */
package com.taltetec.parkingfs.ui.view.timepopupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of numbers: drag or fling it, it settles on the nearest item. The item in the
 * middle is the current one.
 */
public class WheelView extends View
{
	/** Message of the fling loop; JUSTIFY is the settling after a fling or drag. */
	private static final int SCROLL = 0;

	private static final int JUSTIFY = 1;

	/**
	 * Rows in the measured height; onDraw paints one extra row on each side.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private static final int SCROLL_DURATION = 400;

	NumericWheelAdapter adapter;

	int currentItem = 0;

	boolean cyclic = false;

	boolean touchable = true;

	/** Pixel offset of the items from the current item's rest position. */
	int itemOffset;

	/** Last Y of the scroller, used by WheelScrollHandler to feed deltas. */
	int scrollOffset;

	Scroller scroller;

	final WheelScrollHandler handler = new WheelScrollHandler(this);

	private final GestureDetector gestureDetector;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint linePaint = new Paint();

	private String label = "";

	public WheelView(Context context)
	{
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		// With long press off, a pause before dragging does not stop the detector's scroll
		// callbacks.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context, new DecelerateInterpolator());
		float density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextSize(16 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.rgb(0x1a, 0x9e, 0x5c));
		linePaint.setStrokeWidth(density);
	}

	public void setAdapter(NumericWheelAdapter adapter)
	{
		this.adapter = adapter;
		itemOffset = 0;
		invalidate();
	}

	public NumericWheelAdapter getAdapter()
	{
		return adapter;
	}

	public void setCyclic(boolean cyclic)
	{
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label)
	{
		this.label = label;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener)
	{
		changingListeners.add(listener);
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	public void setCurrentItem(int index)
	{
		if (adapter == null || adapter.getItemsCount() == 0)
		{
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count)
		{
			if (!cyclic)
			{
				return;
			}
			// Wraps from either end, e.g. -1 with 12 items becomes 11.
			index = (index % count + count) % count;
		}
		if (index != currentItem)
		{
			int old = currentItem;
			currentItem = index;
			// Listeners run only for a real change and before the redraw; setting the same index
			// fires nothing.
			for (OnWheelChangedListener listener : changingListeners)
			{
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	int getItemHeight()
	{
		// E.g. density 2 gives 32 px text and 70 px rows.
		return (int) (textPaint.getTextSize() * 2.2f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
		int width = resolveSize((int) textPaint.measureText("0000") * 2, widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (adapter == null)
		{
			return;
		}
		int h = getItemHeight();
		int centerY = getHeight() / 2;
		int count = adapter.getItemsCount();
		// i runs from -3 to 3: the five visible rows plus a partly shown row on each side while
		// scrolling.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++)
		{
			int index = currentItem + i;
			if (cyclic && count > 0)
			{
				index = (index % count + count) % count;
			}
			String text = adapter.getItem(index);
			if (text == null)
			{
				continue;
			}
			float y = centerY + i * h + itemOffset;
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(i == 0 ? text + label : text, getWidth() / 2f,
				y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
		}
		canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
		canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (adapter == null)
		{
			return true;
		}
		// Always returning true keeps the rest of the gesture coming here. A release the detector
		// did not consume settles the wheel.
		if (!gestureDetector.onTouchEvent(event)
			&& event.getAction() == MotionEvent.ACTION_UP)
		{
			justify();
		}
		return true;
	}

	/** Moves the items by delta pixels; whole items passed change the current item. */
	void doScroll(int delta)
	{
		int h = getItemHeight();
		itemOffset += delta;
		// Integer division truncates toward zero. With h 70, offset 200 gives count 2, item
		// current - 2 and 60 left over; offset -200 gives current + 2 and -60.
		int count = itemOffset / h;
		int pos = currentItem - count;
		int items = adapter.getItemsCount();
		if (cyclic && items > 0)
		{
			pos = (pos % items + items) % items;
		}
		else if (pos < 0)
		{
			// At an end of a non-cyclic wheel the item stops there, and the offset not passed
			// stays in itemOffset.
			count = currentItem;
			pos = 0;
		}
		else if (pos >= items)
		{
			count = currentItem - items + 1;
			pos = items - 1;
		}
		// The offset is read before setCurrentItem runs listeners, and the remainder is computed
		// from this saved value.
		int offset = itemOffset;
		if (pos != currentItem)
		{
			setCurrentItem(pos);
		}
		itemOffset = offset - count * h;
		invalidate();
	}

	void setNextMessage(int message)
	{
		// Clearing both message kinds means a fling step and a settling step never run together.
		stopScrollAnimation();
		handler.sendEmptyMessage(message);
	}

	void stopScrollAnimation()
	{
		handler.removeMessages(SCROLL);
		handler.removeMessages(JUSTIFY);
	}

	void cancelFling()
	{
		stopScrollAnimation();
		scroller.forceFinished(true);
	}

	/** A fling ended: settle on the nearest item. */
	void onScrollFinished()
	{
		justify();
	}

	/** The settling ended. */
	void onScrollStopped()
	{
		itemOffset = 0;
		invalidate();
	}

	private void justify()
	{
		if (adapter == null)
		{
			return;
		}
		// Reset so the handler's deltas start from the Scroller's new origin at 0.
		scrollOffset = 0;
		int h = getItemHeight();
		int offset = itemOffset;
		boolean canPrev = cyclic || currentItem > 0;
		boolean canNext = cyclic || currentItem < adapter.getItemsCount() - 1;
		// Picks the nearer rest point. With h 70, itemOffset 40 becomes -30: 30 pixels to the rest
		// where the previous item is current. At the first item of a non-cyclic wheel it stays 40
		// and scrolls back to the current item.
		if (offset > h / 2 && canPrev)
		{
			offset -= h;
		}
		else if (offset < -h / 2 && canNext)
		{
			offset += h;
		}
		if (offset != 0)
		{
			scroller.startScroll(0, 0, 0, offset, SCROLL_DURATION);
			setNextMessage(JUSTIFY);
		}
		else
		{
			onScrollStopped();
		}
	}
}
