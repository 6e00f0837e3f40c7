/*
 * Feeds a list of OrderBean rows. Each row shows the order number, status, name, fee and the two
 * times. In-progress orders show cancel and edit buttons, and completed orders show a delete
 * button. Row views are recycled through a ViewHolder kept in the view tag, and button taps go
 * through small listener objects that capture the row position and call the OrderActionListener
 * set with setListener.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;

import java.util.List;

public class OrdersAdapter extends BaseAdapter {
	private List<OrderBean> orders;
	private LayoutInflater inflater;
	private Context context;
	public interface OrderActionListener{
		public void onPostOrder(int position);
		public void onDelete(int position);
		public void onCancel(int position);
	}
	/**
	 * The per-row click listeners read this when a tap happens, so it can be set after the rows
	 * are drawn.
	 */
	OrderActionListener listener=null;
	public OrdersAdapter(Context context,List<OrderBean> orders){
		this.context=context;
		this.orders=orders;
		inflater=LayoutInflater.from(context);
	}
	
	public void setListener(OrderActionListener listener){
		this.listener=listener;
		LogUtils.i("OrdersAdapter--mOrders"+this.listener);
	}
	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return orders==null?0:orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// OrderBean does not override hashCode, so each id follows the bean object's identity
		// rather than its position.
		return orders.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Only a new row inflates its layout and looks up its views; a recycled row reuses the
		// holder stored in its tag.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.orders_list_item, null);
			holder=new ViewHolder();
			holder.orderNoText=(TextView)convertView.findViewById(R.id.tv_order_number);
			holder.statusText=(TextView)convertView.findViewById(R.id.tv_order_flag);
			holder.nameText=(TextView)convertView.findViewById(R.id.tv_order_name);
			holder.feeText=(TextView)convertView.findViewById(R.id.tv_order_money);
			holder.parkTimeText=(TextView)convertView.findViewById(R.id.tv_order_parktime);
			holder.pickupTimeText=(TextView)convertView.findViewById(R.id.tv_order_pickuptime);
			holder.cancelButton=(Button)convertView.findViewById(R.id.button_order_cancel);
			holder.editButton=(Button)convertView.findViewById(R.id.button_order_editor);
			holder.deleteButton=(Button)convertView.findViewById(R.id.button_order_delete);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		holder.orderNoText.setText("订单编号:"+orders.get(position).getOrderNo());
		// status 1: in progress, 2: completed
		if(orders.get(position).getStatus()==1){
			holder.statusText.setText("进行中");
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.editButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
		}else if(orders.get(position).getStatus()==2){
			holder.statusText.setText("已完成");
			holder.cancelButton.setVisibility(View.GONE);
			holder.editButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
		holder.nameText.setText(""+orders.get(position).getName());
		holder.feeText.setText("预估费用:"+orders.get(position).getFee());
		holder.parkTimeText.setText("泊车时间:"+orders.get(position).getParkTime());
		holder.pickupTimeText.setText("停车时间:"+orders.get(position).getPickupTime());
		
		// New listeners are attached on every bind so that a recycled view reports its current
		// position, not the one it was first built for.
		holder.cancelButton.setOnClickListener(new CancelClickListener(this,position));
		holder.editButton.setOnClickListener(new OrderClickListener(this,position));
		holder.deleteButton.setOnClickListener(new DetailClickListener(this,position));
		return convertView;
	}
	
	/**
	 * Caches a row's view lookups so that recycling skips findViewById.
	 */
	class ViewHolder{
		TextView orderNoText,statusText,nameText,feeText,parkTimeText,pickupTimeText;
		Button cancelButton,editButton,deleteButton;
	}
}
