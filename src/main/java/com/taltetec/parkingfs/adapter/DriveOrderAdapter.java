/*
 * Binds a list of drive orders to rows of the my_order_item layout, reusing a recycled row when
 * the list passes one. Each row shows the order's title, id and time, plus a status label looked
 * up in a string array by the numeric status. Statuses with a styling entry also get a text colour
 * and an icon.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.response.DriveOrderListRespBean;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ViewFinder;

import java.util.List;

/**
 * 类DriveOrderAdapter.java的实现描述：我的代驾订单列表适配器
 * 
 */
public class DriveOrderAdapter extends BaseAdapter {

	private Context context;
	private List<DriveOrderListRespBean.AgencyOrderInfo> orders;
	/**
	 * Status labels indexed by the numeric order status; index 6 is the label shown for status -1.
	 */
	private String[] statusNames;

	/**
	 * Parallel arrays for statuses 1 to 4: status n uses entry n - 1 of each.
	 */
	private int[] colorResIds, iconResIds;

	public DriveOrderAdapter(Context context, List<DriveOrderListRespBean.AgencyOrderInfo> ps) {
		this.context = context;
		this.orders = ps;

		statusNames = this.context.getResources().getStringArray(R.array.act_drive_order_status);

		colorResIds = new int[] { R.color.act_drive_myorder_ordering_text_color,
				R.color.act_drive_myorder_onway_text_color,
				R.color.act_drive_myorder_waiting_text_color, R.color.act_drive_myorder_driving_text_color };
		iconResIds = new int[] { R.drawable.act_drive_myorder_ordering, R.drawable.act_drive_myorder_onway,
				R.drawable.act_drive_myorder_waiting, R.drawable.act_drive_myorder_driving };
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the layout's root layout params are not resolved against
			// the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.my_order_item, null);
		}

		TextView order_name = (TextView) ViewFinder.findView(convertView, R.id.order_title);
		TextView order_state = (TextView) ViewFinder.findView(convertView, R.id.order_state);
		TextView order_id = (TextView) ViewFinder.findView(convertView, R.id.order_id);
		TextView order_time = (TextView) ViewFinder.findView(convertView, R.id.order_time);

		// The status arrives as a string and is parsed here; a non-numeric value throws
		// NumberFormatException.
		int p_s = Integer.valueOf(orders.get(position).getoStatus());
		LogUtils.i("p_s:" + p_s);
		// -1 has no index of its own, so it reads the label at index 6; any other value indexes
		// the array directly, e.g. status 3 reads statusNames[3].
		String state = -1 == p_s ? statusNames[6] : statusNames[p_s];

		order_name.setText(orders.get(position).getoTitle());
		order_id.setText(orders.get(position).getoId());
		order_time.setText(orders.get(position).getoTime());
		order_state.setText(state);
		// Statuses 0, -1 and those beyond the colour/icon arrays have no colour or icon entry, so
		// they get grey text and no left drawable; status 2, for example, uses colorResIds[1].
		boolean hasStyle = p_s > 0 && p_s <= colorResIds.length && p_s <= iconResIds.length;
		order_state.setTextColor(hasStyle ? context.getResources().getColor(colorResIds[p_s - 1]) : Color.GRAY);
		order_state.setCompoundDrawablesWithIntrinsicBounds(hasStyle ? context.getResources().getDrawable(
				iconResIds[p_s - 1]) : null, null, null, null);
		return convertView;
	}

}
