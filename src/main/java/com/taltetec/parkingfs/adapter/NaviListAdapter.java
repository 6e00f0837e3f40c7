/*
 * Reads both lists at bind time. The row count follows texts, while instructions may be shorter or
 * null. Rows are inflated from navi_list_item and reused.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetec.parkingfs.R;

import java.util.ArrayList;

/**
 * Route steps: each row shows its turn (the parallel instruction) beside the step text. The two
 * lists are the caller's own, filled in place before notifyDataSetChanged.
 */
public class NaviListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<String> texts;
	private final ArrayList<String> instructions;
	private final boolean showTurn;

	public NaviListAdapter(Context context, ArrayList<String> texts, ArrayList<String> instructions, boolean showTurn) {
		this.context = context;
		this.texts = texts;
		this.instructions = instructions;
		this.showTurn = showTurn;
	}

	@Override
	public int getCount() {
		// A null texts list shows no rows; instructions never affect the count.
		return texts == null ? 0 : texts.size();
	}

	@Override
	public Object getItem(int position) {
		return texts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.navi_list_item, parent, false);
		}
		TextView turn = (TextView) convertView.findViewById(R.id.navi_list_item_turn_tv);
		TextView text = (TextView) convertView.findViewById(R.id.navi_list_item_text_tv);
		// A short or null instructions list leaves the turn blank for the extra rows: 5 texts with
		// 3 instructions give blank turns on rows 3 and 4.
		String instruction = instructions != null && position < instructions.size() ? instructions.get(position) : null;
		// showTurn is fixed at construction but applied on every bind, so a reused row never keeps
		// another visibility.
		turn.setVisibility(showTurn ? View.VISIBLE : View.GONE);
		// Every "__>" in the instruction is removed, not just a leading one.
		turn.setText(instruction == null ? "" : instruction.replace("__>", ""));
		text.setText(texts.get(position));
		return convertView;
	}
}
