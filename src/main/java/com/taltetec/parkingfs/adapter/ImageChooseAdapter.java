/*
 * Shows a plain list of text options from a string array, one TextView row per entry. getItem
 * returns null, so callers identify a choice by its position.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetec.parkingfs.R;

public class ImageChooseAdapter extends BaseAdapter {
	
	private String[] items;
	private Context context;
	
	public ImageChooseAdapter(Context c, String[] items){
		this.context = c;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ImageChooseViewHolder imageChooseViewHolder = null;
		
		// A recycled row is reused only if its id matches this position, which setId stored when
		// the row was inflated. Otherwise a fresh row is inflated; for example, a view built for
		// position 2 and offered at position 0 is dropped.
		if (view != null && view.getId() == position) {
			//如果适配器中有了直接使用
			imageChooseViewHolder = (ImageChooseViewHolder) view.getTag();
		} else {
			imageChooseViewHolder = new ImageChooseViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.image_choose_item, null);
			imageChooseViewHolder.cancelText = (TextView) view.findViewById(R.id.image_choose_cancel);
			view.setTag(imageChooseViewHolder);
			view.setId(position);
		}
		imageChooseViewHolder.cancelText.setText(items[position]);
		return view;
	}

	//避免多次inflate layout，使用了ViewHolder缓存机制
	private class ImageChooseViewHolder {
		private TextView cancelText;
	}
}
