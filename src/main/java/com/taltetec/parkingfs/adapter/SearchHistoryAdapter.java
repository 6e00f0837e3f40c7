/*
 * Lists search history newest first by reading historyBeans from the end, showing each entry's
 * name with its city and area. A new row view is inflated on every call, so convertView is never
 * reused. The two TextView fields hold only the views of the last row bound.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.SearchHistoryBean;
import com.taltetec.parkingfs.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {
    ArrayList<SearchHistoryBean> historyBeans;
    TextView cityName;
    TextView districtName;
    Context context;

    public SearchHistoryAdapter(Context context, ArrayList<SearchHistoryBean> historyBeans) {
        this.context = context;
        this.historyBeans = historyBeans;
    }

    @Override
    public int getCount() {
        return historyBeans.size();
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
        View view = LayoutInflater.from(context).inflate(R.layout.searchhistoryadapter, null);
        cityName = (TextView) view.findViewById(R.id.history_content);
        districtName = (TextView) view.findViewById(R.id.history_content_city);
        // Rows map back to front: with three entries, position 0 reads index 2 and position 2
        // reads index 0. An entry whose name or city is null is returned with the layout's default
        // text.
        if (historyBeans != null && historyBeans.get(historyBeans.size() - 1 - position).getName() != null && historyBeans.get(historyBeans.size() - 1 - position).getCity() != null) {
            cityName.setText(historyBeans.get(historyBeans.size() - 1 - position).getName());
            // An empty city hides the second line entirely, even when an area is set.
            if (historyBeans.get(historyBeans.size() - 1 - position).getCity().equals("")) {
                districtName.setVisibility(View.GONE);
            } else {
                // A null area leaves just the city; otherwise the area is appended with no
                // separator.
                if (historyBeans.get(historyBeans.size() - 1 - position).getArea() != null) {
                    districtName.setText(historyBeans.get(historyBeans.size() - 1 - position).getCity() + historyBeans.get(historyBeans.size() - 1 - position).getArea());
                } else {
                    districtName.setText(historyBeans.get(historyBeans.size() - 1 - position).getCity());
                }

            }
        }
        return view;
    }

}
