/*
 * Lists a fixed array of labels in centered, padded TextViews that are made in code and reused
 * through convertView. Only the text color marks the selected row, green against dark gray. At
 * start the position is -1, so no row is selected until setSelectedPosition, which does not
 * refresh the list itself.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.DensityUtil;

/**
 * Rows of plain labels (a filter or sort choice); the selected row is highlighted.
 */
public class StringListAdapter extends BaseAdapter {
	private final Context context;
	private final String[] labels;
	private int selectedPosition = -1;

	public StringListAdapter(Context context, String[] labels) {
		this.context = context;
		this.labels = labels;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(context);
			row.setGravity(Gravity.CENTER);
			int pad = DensityUtil.dipToPx(context, 12);
			row.setPadding(pad, pad, pad, pad);
		}
		row.setText(labels[position]);
		// Set on every bind, so a recycled row loses the green of a row that was selected before.
		row.setTextColor(position == selectedPosition ? context.getResources().getColor(R.color.green) : Color.DKGRAY);
		return row;
	}
}
