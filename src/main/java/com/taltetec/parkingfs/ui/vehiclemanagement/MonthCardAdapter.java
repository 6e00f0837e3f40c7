/*
 * Binds a list of MonthCard objects to rows of the vehicle_monthcard_item layout, one row per
 * card. The list is held by reference, so callers add cards to it and then call
 * notifyDataSetChanged, as DetailsHandler does. Each row shows the park name, the end time, and a
 * status label with a matching background image.
 */
package com.taltetec.parkingfs.ui.vehiclemanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.MonthCard;
import com.taltetec.parkingfs.R;

import java.util.List;

public class MonthCardAdapter extends BaseAdapter {
	private List<MonthCard> monthCards;
	private Context context;

	public MonthCardAdapter(Context context, List<MonthCard> monthCards) {
		this.context = context;
		this.monthCards = monthCards;
	}

	class ViewHolder {
		TextView parkName;
		TextView validityDate;
		TextView state;
		ImageView monthCardImage;
	}

	@Override
	public int getCount() {
		return monthCards.size();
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
		ViewHolder mHolder = null;
		// A recycled row is reused only when its id equals this position, because each row's id is
		// set to the position it was built for. Otherwise a new row is inflated and its holder is
		// cached in the tag.
		if (convertView == null || convertView.getId() !=  position) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_monthcard_item, null);
			convertView.setId(position);
			
			mHolder.parkName = (TextView) convertView.findViewById(R.id.parkName);
			mHolder.validityDate = (TextView) convertView.findViewById(R.id.validityDate);
			mHolder.state = (TextView) convertView.findViewById(R.id.state);
			mHolder.monthCardImage = (ImageView) convertView.findViewById(R.id.monthCard);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		mHolder.parkName.setText(monthCards.get(position).getParkName());
		mHolder.validityDate.setText(monthCards.get(position).getEndTime());

		// Only statuses 1, 2 and 3 set the label and the image. Any other status leaves what the
		// reused row showed before.
		if (monthCards.get(position).getStatus() == 1) {
			mHolder.state.setText("正常");
			mHolder.monthCardImage.setBackgroundResource(R.drawable.bg_img_nor);
		} else if (monthCards.get(position).getStatus() == 2) {
			mHolder.state.setText("过期");
			mHolder.monthCardImage.setBackgroundResource(R.drawable.bg_img);
		}else if (monthCards.get(position).getStatus() == 3) {
			mHolder.state.setText("审核");
			mHolder.monthCardImage.setBackgroundResource(R.drawable.bg_img_auditing);
		}
		return convertView;
	}
}
