/*
 * Fills StringListAdapter from a string-array resource loaded once at construction; rows and
 * selection work as in the base class.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;

import com.taltetec.parkingfs.R;

/**
 * The rental screen's title drop-down: the entries of R.array.personrentlist_string.
 */
public class TitleListAdapter extends StringListAdapter {

	public TitleListAdapter(Context context) {
		super(context, context.getResources().getStringArray(R.array.personrentlist_string));
	}
}
