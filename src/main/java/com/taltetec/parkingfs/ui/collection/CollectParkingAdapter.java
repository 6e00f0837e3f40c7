/*
 * Displays collected parking lots in a list, one row per CollectParkingListInfo, showing its name
 * and address. The editMode flag fixed at construction decides how every row looks: in edit mode a
 * checkbox mirrors the item's isShowCheck state; otherwise the checkbox area is hidden and the
 * row's button gets a ParkingCollectClickListener bound to that item. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.taltetec.parkingfs.ui.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.response.CollectParkingQueryListRespBean;
import com.taltetec.parkingfs.R;

import java.util.List;

public class CollectParkingAdapter extends BaseAdapter{
	/**
	 * Assigned only in the constructor and never changed afterwards, so the initializer value is
	 * always replaced.
	 */
	private boolean editMode = true;//是否是编辑模式
	private List<CollectParkingQueryListRespBean.CollectParkingListInfo> collectList;
	private LayoutInflater inflater;
	Context context;
	
	public CollectParkingAdapter(Context context, boolean editMode, List<CollectParkingQueryListRespBean.CollectParkingListInfo> list) {
		this.context = context;
		this.editMode = editMode;
		this.collectList = list;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return collectList == null ? 0 : collectList.size();
	}

	@Override
	public Object getItem(int position) {
		return collectList.get(position);
	}

	@Override
	public long getItemId(int id) {
		// Row ids come from the element's hashCode rather than its position, so they follow
		// whatever equality the bean defines.
		return collectList.get(id).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookups happen only for a new row; a recycled row reuses the holder
		// saved in its tag.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.collect_list_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.collect_item_tv_name);
			holder.addressView = (TextView)convertView.findViewById(R.id.collect_item_tv_address);
			holder.actionButton = (TextView)convertView.findViewById(R.id.collect_item_button);
			holder.chargeIcon = (ImageView)convertView.findViewById(R.id.collect_item_tv_chong);
			holder.flagIcon = (ImageView)convertView.findViewById(R.id.collect_item_tv_flag);
			
			holder.checkLayout = (LinearLayout)convertView.findViewById(R.id.linearLayout_check);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.check);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}	
		final CollectParkingQueryListRespBean.CollectParkingListInfo mcollectParkingListInfo = collectList.get(position);
		
		if(editMode) {
			holder.checkLayout.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(mcollectParkingListInfo.isShowCheck() ? true : false);
		} else {
			holder.checkLayout.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.GONE);
			// Unchecking in view mode stops a recycled row from carrying over a checked state from
			// edit mode.
			holder.checkBox.setChecked(false);
			holder.actionButton.setOnClickListener(new ParkingCollectClickListener(this, mcollectParkingListInfo));
		}
		
		// Prefixing an empty string turns a null name or address into the text "null" instead of
		// passing null to setText.
		holder.nameView.setText("" + mcollectParkingListInfo.getName());
		holder.addressView.setText("" + mcollectParkingListInfo.getAddr());
		return convertView;
	}
	
	public static class ViewHolder {
		TextView nameView;
		TextView addressView;
		TextView actionButton;
		ImageView chargeIcon;
		ImageView flagIcon;
		
		public CheckBox checkBox;
		LinearLayout checkLayout;
	}
	

}
