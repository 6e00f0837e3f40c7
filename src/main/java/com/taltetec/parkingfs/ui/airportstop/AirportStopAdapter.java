/*
 * Shows one row per TProxyparkinfo, filling name, address, remark, service price, cost and
 * operator. Each row's button gets a new AdapterClickListener for its position, and that listener
 * calls the ItemActionCallback set through setCallback. The list is held by reference and its size
 * is read in the constructor, so a null list fails at construction.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.info.TProxyparkinfo;
import com.taltetec.parkingfs.R;

import java.util.List;

// 机场停车场适配器
public class AirportStopAdapter extends BaseAdapter {

	private AirportStopDialog dialog = null;
	/**
	 * Package-private so AdapterClickListener can reach it. It is read only when a row button is
	 * clicked.
	 */
	ItemActionCallback callback = null;

	public void setCallback(ItemActionCallback callback) {
		this.callback = callback;
		LogUtils.i("AirportStopAdapter--mAirportStop" + this.callback);
	}
	List<TProxyparkinfo> list = null;
	Context context;

	public AirportStopAdapter(List<TProxyparkinfo> list, Context mcontext) {
		this.list = list;
		context = mcontext;
		LogUtils.i("AirportStopAdapter--size：" + list.size());
	}

	@Override
	public int getCount() {
		LogUtils.i("getCount--size：" + list.size());
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id.
		return arg0;
	}

	/**
	 * Receives the position of the row whose button was tapped.
	 */
	public interface ItemActionCallback {
		void onItemAction(int position);
	}

	/**
	 * Kept as the row view's tag, so a reused row skips the findViewById lookups.
	 */
	class ViewHolder {
		TextView name;
		TextView address;
		TextView flag;
		TextView distance;
		TextView server;
		// 申请按钮
		TextView button;
		TextView money;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A recycled view is reused only when its id equals this position. For example, a row
		// inflated for position 2 gets id 2; offered back for position 7, it fails the check and a
		// new row is inflated.
		if (convertView != null && convertView.getId() == position) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.airportstop_list_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.airportstop_item_name);
			holder.address = (TextView) convertView
					.findViewById(R.id.airportstop_item_address);
			holder.flag = (TextView) convertView
					.findViewById(R.id.airportstop_item_flag);
			holder.distance = (TextView) convertView
					.findViewById(R.id.airportstop_item_distance);

			holder.server = (TextView) convertView
					.findViewById(R.id.airportstop_item_server);
			holder.button = (TextView) convertView
					.findViewById(R.id.airportstop_item_button);
			holder.money = (TextView) convertView
					.findViewById(R.id.airportstop_item_money);

			convertView.setTag(holder);
			// Stores the position as the view id, which the reuse check above compares against.
			convertView.setId(position);
		}
		// Set again on every call so the listener carries the current position, even for a reused
		// view.
		holder.button.setOnClickListener(new AdapterClickListener(this,
				position));
		holder.name.setText(list.get(position).getTerminal_name());
		holder.address.setText(list.get(position).getReserved_field());
		holder.flag.setText(list.get(position).getRemark());
		// The view held as distance shows the service price.
		holder.distance.setText(list.get(position).getServiceprice());
		holder.money.setText(list.get(position).getCost());
		holder.server
				.setText("服务商:" + list.get(position).getOperators());
		return convertView;
	}

}
