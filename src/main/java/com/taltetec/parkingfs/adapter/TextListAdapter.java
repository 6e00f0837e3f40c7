/*
 * Displays a list of strings, one per row, in the personrent_allcity_list_text layout. Items are
 * cast to String when bound, so any other element type throws ClassCastException.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetec.parkingfs.R;

import java.util.List;

public class TextListAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items;
    private int type;
    private TextView textView;

    /**
     * 构造适配器
     */
    public TextListAdapter(List<T> items, Context context, int type) {
	this.items = items;
	this.context = context;
	this.type = type;
    }

    @Override
    public int getCount() {
	return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
	// The tag stores the position the view was inflated for. A recycled view is reused only for
	// that same position; otherwise a new one is inflated and tagged.
	if (convertView == null
	    || ((Integer) convertView.getTag()).intValue() != position) {
	    convertView = LayoutInflater.from(context).inflate(
		R.layout.personrent_allcity_list_text, null);
	    convertView.setTag(Integer.valueOf(position));
	}
	textView = (TextView) convertView.findViewById(R.id.personrent_allcity);
	String text = (String) items.get(position);
	textView.setText(text);

	return convertView;
    }

}
