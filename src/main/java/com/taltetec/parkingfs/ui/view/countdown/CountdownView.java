/*
 * A plain TextView subtype with only the three standard constructors, so layouts can inflate it by
 * name; all text handling is inherited.
 */
package com.taltetec.parkingfs.ui.view.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The remaining-time text of the payment page's countdown panel.
 */
public class CountdownView extends TextView {

	public CountdownView(Context context) {
		super(context);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountdownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
