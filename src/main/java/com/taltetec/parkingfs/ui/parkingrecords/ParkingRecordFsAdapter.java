/*
 * Binds a list of CarParkedLogFSInfo records to rows of the parkingrecord_fs_list_item layout.
 * Each row shows the park name, payment method, car number, exit time, parking duration and
 * amounts. getView caches each row's TextViews in a ViewHolder stored as the row's tag. The list
 * is kept by reference, so changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.info.CarParkedLogFSInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.DateTimeUtil;

import java.text.DecimalFormat;
import java.util.List;

public class ParkingRecordFsAdapter extends BaseAdapter{
	private List<CarParkedLogFSInfo> items;
	
	Context context;
	
	/**
	 * items must be non-null, because its size is logged right away.
	 */
	public ParkingRecordFsAdapter(List<CarParkedLogFSInfo> items,
			Context context) {
		super();
		this.items = items;
		this.context = context;
		
		LogUtils.i("AirportStopAdapter--size："+items.size());
	}

	@Override
	public int getCount() {
		LogUtils.i("getCount--size："+items.size());
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Each inflated row gets its position as its view id. A recycled row is therefore reused
		// only when it is drawn again at the same position; any other position inflates a fresh
		// row.
		if(convertView==null || convertView.getId() != position){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.parkingrecord_fs_list_item, null);
			holder.addressView = (TextView) convertView.findViewById(R.id.prfs_address_tv);
			holder.orderFlagView = (TextView) convertView.findViewById(R.id.prfs_orderflag_tv);
			holder.carNoView = (TextView) convertView.findViewById(R.id.prfs_carno_tv);
			holder.outTimeView = (TextView) convertView.findViewById(R.id.prfs_outtime_tv);
			holder.parkTimeView = (TextView) convertView.findViewById(R.id.prfs_longtime_tv);
			holder.moneyView = (TextView) convertView.findViewById(R.id.prfs_money_tv);
			holder.totalMoneyView = (TextView) convertView.findViewById(R.id.prfs_totalmoney_tv);
			holder.couponView = (TextView) convertView.findViewById(R.id.prfs_coupons_tv);
			convertView.setTag(holder);
			convertView.setId(position);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.addressView.setText(items.get(position).getParkName());
		// Type 1 and type 2 each get their own label. Any other value, including 0, keeps the
		// default cash label.
		int type = items.get(position).getPaymentType();
		String typeString="现金";
		if(type==1){
			typeString = "微信";
		}else if(type==2){
			typeString = "支付宝";
		}
		
		holder.orderFlagView.setText(new StringBuilder().append(typeString));
		holder.carNoView.setText(items.get(position).getCarNo());
		holder.outTimeView.setText("出场时间:"+items.get(position).getExitTime());
		String estimateTotal;
		// ioStatus is formatted as a duration by DateTimeUtil.formatMinutes. An empty string skips
		// formatting and shows a zero duration instead.
		if(!items.get(position).getIoStatus().equals("")){
			estimateTotal = DateTimeUtil.formatMinutes(new StringBuilder().append(items.get(position).getIoStatus()).toString());
		}else
			estimateTotal = "0天0小时0分0秒";
		holder.parkTimeView.setText("停车时长:"+estimateTotal);
		// Money goes through Double.valueOf and a two-decimal pattern, so a value of 12.5 shows as
		// 12.50. The same figure fills both the paid field and the total field.
		DecimalFormat df = new DecimalFormat("0.00");
		String rentsStr = df.format(Double.valueOf(items.get(position).getMoney()));//实际缴费
		holder.moneyView.setText(new StringBuilder().append(rentsStr).append("元"));
		holder.totalMoneyView.setText("总费用:"+rentsStr+"元");
		// The coupon field is fixed text and does not read the record.
		holder.couponView.setText("优惠券:0.00元");
		return convertView;
	}
	
	/**
	 * Holds the row's TextViews so a reused row skips findViewById.
	 */
	class ViewHolder{
		TextView addressView;  //地址
		TextView orderFlagView;//支付方式
		TextView carNoView;  //车牌
		TextView outTimeView;//出场时间
		TextView parkTimeView; //停车时长
		TextView moneyView;  //实际缴费
		TextView totalMoneyView;//总缴费
		TextView couponView; //抵用券费用
	}

}
