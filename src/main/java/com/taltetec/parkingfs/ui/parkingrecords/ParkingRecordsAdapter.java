package com.taltetec.parkingfs.ui.parkingrecords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.CarLog;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ViewFinder;

import java.util.List;

/**
 * Adapter for displaying parking records in the ListView.
 * <p>
 * Each item shows the park address, license plate, payment status,
 * amount, and the relevant date (out time if paid, in time if unpaid).
 */
public class ParkingRecordsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * These fields are rebound on every getView call and hold only the last row's views.
	 */
	private TextView addressView,dateView,carView,moneyView;
	private List<CarLog> logs;

	public ParkingRecordsAdapter(Context context, List<CarLog> logs) {
		this.context = context;
		this.logs = logs;
	}

	@Override
	public int getCount() {
		return logs.size();
	}

	@Override
	public Object getItem(int position) {
		return logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.parking_records_item, null);
		}
		addressView = (TextView) ViewFinder.findView(convertView, R.id.parking_list_address);
		dateView = (TextView) ViewFinder.findView(convertView, R.id.parking_list_date);
		carView = (TextView) ViewFinder.findView(convertView, R.id.parking_list_car);
		moneyView = (TextView) ViewFinder.findView(convertView, R.id.parking_list_money);
		CarLog log = logs.get(position);
		addressView.setText(log.getParkName());
		carView.setText("车牌号:" + log.getLicenceNo());
		// Money is stored in hundredths, so 1250 displays as 12.5 yuan.
		float money = (float) log.getMoney() / 100;
		// Status 1 counts as paid and shows the exit time in green, as does a record that left
		// (no status); every other status shows the entry time as awaiting payment.
		if(log.getIoStatus() == null || log.getIoStatus() == 1){
			moneyView.setTextColor(context.getResources().getColor(R.color.green));
			moneyView.setText("已缴费:" + money + "元");		
			dateView.setText(log.getOutTime());
		}else{
			moneyView.setTextColor(context.getResources().getColor(R.color.title_text));
			moneyView.setText("待缴费:" + money + "元");
			dateView.setText(log.getInTime());
		}
		return convertView;
	}

}
