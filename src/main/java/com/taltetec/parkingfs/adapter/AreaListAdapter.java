/*
 * Backs a list of areas. Each row is a centered TextView built in code and reused through
 * convertView. A row shows the city or district name, or String.valueOf for any other item.
 * setSelectedPosition only stores the index and does not call notifyDataSetChanged itself.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.City;
import com.dratavik.parkingwelogic.bean.data.District;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.DensityUtil;

import java.util.List;

/**
 * Rows of city or district names; the selected row is highlighted.
 */
public class AreaListAdapter<T> extends BaseAdapter {
	private final List<T> items;
	private final Context context;
	/**
	 * Index of the highlighted row; a value outside the list highlights no row.
	 */
	private int selectedPosition;

	public AreaListAdapter(List<T> items, Context context, int selectedPosition) {
		this.items = items;
		this.context = context;
		this.selectedPosition = selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		// Gravity and padding are set only on new rows, and reused rows keep them; text and colors
		// are reset on every bind below.
		if (row == null) {
			row = new TextView(context);
			row.setGravity(Gravity.CENTER);
			int pad = DensityUtil.dipToPx(context, 12);
			row.setPadding(pad, pad, pad, pad);
		}
		T item = items.get(position);
		if (item instanceof City) {
			row.setText(((City) item).getCityName());
		} else if (item instanceof District) {
			row.setText(((District) item).getDistrictName());
		} else {
			row.setText(String.valueOf(item));
		}
		boolean selected = position == selectedPosition;
		row.setTextColor(selected ? context.getResources().getColor(R.color.green) : Color.DKGRAY);
		// Both colors are set on every bind, so a recycled row that was selected loses its green
		// text and light background.
		row.setBackgroundColor(selected ? Color.rgb(0xE8, 0xF5, 0xE9) : Color.WHITE);
		return row;
	}
}
