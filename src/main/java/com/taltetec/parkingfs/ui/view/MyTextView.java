/*
 * Shows text centred over a filled circle whose colour comes from the MyTextView attribute,
 * defaulting to black. For longer text, onMeasure makes the view square from the width spec. For a
 * single character it sizes the view to the text size plus padding, so the circle of radius width
 * / 2 fits.
 */
package com.taltetec.parkingfs.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taltetec.parkingfs.R;

public class MyTextView extends TextView {
	private TextPaint circlePaint;
	private final int defaultColor = Color.BLACK;
	private int circleColor = defaultColor;

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	private void initPaint() {
		circlePaint = new TextPaint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setColor(circleColor);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
		circleColor = typedArray.getColor(0, defaultColor);
		// The paint is built after the colour is read, so it uses the attribute colour, and no
		// setter changes it later.
		initPaint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so the circle and this manual text are all that is drawn.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, circlePaint);
		Paint mPaint = new Paint();
		mPaint.setTextSize(getTextSize());
		mPaint.setTypeface(Typeface.DEFAULT);
		mPaint.setAntiAlias(true);
		mPaint.setColor(getTextColors().getColorForState(getDrawableState(), 0));
		TextPaint tp = getPaint();
		int mWidth = (int) (canvas.getWidth() - tp.measureText((String) getText())) / 2;
		// Matches the horizontal centring: the baseline sits at half the height minus half the
		// font's top plus bottom.
		float mHeight = (this.getHeight() - tp.getFontMetrics().bottom - tp.getFontMetrics().top) / 2.0F;
		canvas.drawText((String) getText(), mWidth, mHeight, mPaint);
	}

	/**
	 * 多于一个字符时宽高都按宽度测量，保证圆的出现
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (length() > 1) {
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		} else {
			int width = (int) getTextSize() + getPaddingLeft() + getPaddingRight();
			int height = (int) getTextSize() + getPaddingTop() + getPaddingBottom();
			setMeasuredDimension(width, height);
		}
	}
}
