package com.taltetec.parkingfs.ui.view.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The parking-fee page's countdown text.
 */
public class CountdownView extends TextView {

	public CountdownView(Context context) {
		super(context);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
