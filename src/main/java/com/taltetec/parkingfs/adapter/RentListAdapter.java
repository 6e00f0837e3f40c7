/*
 * Each row is a vertical LinearLayout of three TextViews, built in code on first use and reused
 * after that. The rows show the title in black, the price in the orange color, and a line of type
 * and add time. The status is appended only for offers whose ismine flag is set. setList swaps the
 * backing list without notifying, and a null list shows no rows.
 */
package com.taltetec.parkingfs.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.RentMsg;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.DensityUtil;

import java.util.List;

/**
 * Rental offers: title, price, type and date, and the state of the user's own offers.
 */
public class RentListAdapter extends BaseAdapter {
	private List<RentMsg> list;
	private final Activity activity;

	public RentListAdapter(List<RentMsg> list, Activity activity) {
		this.list = list;
		this.activity = activity;
	}

	public void setList(List<RentMsg> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.VERTICAL);
			int pad = DensityUtil.dipToPx(activity, 10);
			row.setPadding(pad, pad, pad, pad);
			// The children are read back below by index 0 to 2, so this order must match those
			// reads.
			for (int i = 0; i < 3; i++) {
				row.addView(new TextView(activity));
			}
		}
		RentMsg msg = list.get(position);
		TextView title = (TextView) row.getChildAt(0);
		TextView price = (TextView) row.getChildAt(1);
		TextView info = (TextView) row.getChildAt(2);
		title.setText(msg.getRent_bean_title());
		title.setTextColor(Color.BLACK);
		price.setText(msg.getRent_bean_price());
		price.setTextColor(activity.getResources().getColor(R.color.orange));
		// Fields are joined with two spaces; string concatenation turns a null field into the text
		// "null".
		info.setText(msg.getRent_bean_type() + "  " + msg.getRent_bean_addtime()
				+ (msg.ismine ? "  " + msg.getRent_bean_statues() : ""));
		return row;
	}
}
