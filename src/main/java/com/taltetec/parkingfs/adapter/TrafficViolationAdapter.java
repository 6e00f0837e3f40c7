/*
 * Lists traffic violations one per row. The query results given to the constructor are flattened
 * into one entry per violation, each tagged with its car number. Rows show car number, time, fine
 * and points, and tapping a row's detail layout opens TrafficViolationsDetailActivity with that
 * violation's fields as extras. The flattened list is built only once, so later changes to the
 * results list are not shown.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.ShowViolateBean;
import com.dratavik.parkingwelogic.bean.data.ViolationresultBean;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.querytrafficviolations.TrafficViolationsDetailActivity;

import java.util.ArrayList;

public class TrafficViolationAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ShowViolateBean> violations;
    private ArrayList<ViolationresultBean> results;

    public TrafficViolationAdapter(Context context, ArrayList<ViolationresultBean> results) {
        this.context = context;
        this.results = results;
        builderViolation();
    }

    /**
     * Each result adds one row per element of its illegal info list. For example, results with 2
     * and 1 violations give 3 rows, and the first two carry the first car number. A null or empty
     * results list leaves zero rows, and each result's illegal info list must be non-null.
     */
    private void builderViolation() {
        violations = new ArrayList<ShowViolateBean>();
        if (results == null || results.size() <= 0)
            return;
        for (int i = 0; i < results.size(); i++) {
            for (int j = 0; j < results.get(i).getIllegalInfo().size(); j++) {
                ShowViolateBean sv = new ShowViolateBean();
                sv.setCarNumber(results.get(i).getCarNum());
                sv.setIllegalInfo(results.get(i).getIllegalInfo().get(j));
                violations.add(sv);
            }
        }
    }

    @Override
    public int getCount() {
        return violations.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViolationViewHolder holder;
        // A recycled view is used only when its id matches this position; the id and the holder's
        // position are set when the row is inflated.
        if (convertView == null || convertView.getId() != position) {
            View view = LayoutInflater.from(context).inflate(R.layout.traffic_violations_item, null);
            holder = new ViolationViewHolder();
            holder.numberView = (TextView) view.findViewById(R.id.traffic_number_item);
            holder.dateView = (TextView) view.findViewById(R.id.traffic_date_item);
            holder.priceView = (TextView) view.findViewById(R.id.traffic_price_item);
            holder.pointsView = (TextView) view.findViewById(R.id.traffic_points_item);
            holder.detailLayout = (LinearLayout) view.findViewById(R.id.traffic_detail);
            holder.iconView = (ImageView) view.findViewById(R.id.traffic_iv_item);
            holder.position = position;
            view.setTag(holder);
            view.setId(position);
            convertView = view;
        } else {
            holder = (ViolationViewHolder) convertView.getTag();
        }

        ShowViolateBean info = new ShowViolateBean();
        info = violations.get(position);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.numberView.setText(info.getCarNumber());
        holder.dateView.setText(info.getIllegalInfo().getTime());
        holder.priceView.setText(String.valueOf(info.getIllegalInfo().getFine()));
        String points = info.getIllegalInfo().getPoints();
        // Null or empty points are shown as "0".
        if (TextUtils.isEmpty(points))
            points = "0";
        holder.pointsView.setText(points);
        // A new listener on each bind captures the current position.
        holder.detailLayout.setOnClickListener(new ItemClickListener(position));
        return convertView;
    }

    public class ViolationViewHolder {
        TextView numberView;
        TextView dateView;
        TextView priceView;
        TextView pointsView;
        LinearLayout detailLayout;
        ImageView iconView;
        int position;
    }

    /**
     * Looks up the violation when clicked, not when bound, so it reads whatever entry sits at its
     * position at that moment.
     */
    private class ItemClickListener implements View.OnClickListener {
        int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, TrafficViolationsDetailActivity.class);
            ShowViolateBean info = new ShowViolateBean();
            info = violations.get(position);
            intent.putExtra("num", info.getCarNumber());
            intent.putExtra("code", info.getIllegalInfo().getCode());
            intent.putExtra("time", info.getIllegalInfo().getTime());
            intent.putExtra("action", info.getIllegalInfo().getAction());
            intent.putExtra("address", info.getIllegalInfo().getAddress());
            intent.putExtra("areaCode", info.getIllegalInfo().getAreaCode());
            // Fine and overdue are passed as strings via String.valueOf, while the other fields
            // are passed as their getters return them.
            intent.putExtra("fine", String.valueOf(info.getIllegalInfo().getFine()));
            intent.putExtra("points", info.getIllegalInfo().getPoints());
            intent.putExtra("overdue", String.valueOf(info.getIllegalInfo().getOverdue()));
            context.startActivity(intent);
        }

    }

}
