/*
 * Radio button that centers its button drawable and text as one block by shifting the canvas
 * before the normal drawing. Its setter overrides capture the drawable and the text, and onDraw
 * uses them to compute the free space.
 */
package com.taltetec.parkingfs.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.TextView;

public class MyRadioButton extends RadioButton
{
	public MyRadioButton(Context context)
	{
		super(context);
	}

	public MyRadioButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyRadioButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// 此处是处理当控件上同时设置了文字和图片的绘制位置，让文字和图片位置由居左改为居中
		float outSize = (this.getWidth()
			- this
				.getPaint()
				.measureText(text)
			- this
				.buttonDrawable
				.getIntrinsicWidth()) / 2;
		// The shift is half the space left after the text and drawable, e.g. width 200, text 80,
		// drawable 40 gives (200 - 80 - 40) / 2 = 40 px.
		canvas.translate(outSize, 0);

		super.onDraw(canvas);
	}

	// 必须重写，当控件设置了文字和图片时，把图片的大小和文字的长度都记录下来，为上面的onDraw方法做位置改变做铺垫
	@Override
	public void setButtonDrawable(Drawable d)
	{
		super.setButtonDrawable(d);
		this.buttonDrawable = d;
	}

	/**
	 * Has no initializer, so a value stored by setButtonDrawable while the superclass constructor
	 * runs is not reset afterwards; the same holds for text.
	 */
	private Drawable buttonDrawable;

	private String text;

	@Override
	public void setText(CharSequence text, TextView.BufferType type)
	{
		super.setText(text, type);
		// Keeps a plain string copy for measureText in onDraw.
		this.text = text.toString();
	}

}
