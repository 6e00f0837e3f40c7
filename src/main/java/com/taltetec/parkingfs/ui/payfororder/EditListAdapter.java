/*
 * Shows a list of CarInfo records as rows holding only the licence number, and supplies a filter
 * that ignores the typed text. The filter always reports the whole list, which is held by
 * reference. So the rows shown are exactly the caller's list whatever is typed, and changes the
 * caller makes to that list appear after the next refresh.
 */
package com.taltetec.parkingfs.ui.payfororder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.taltetec.parkingfs.R;

import java.util.List;

// 车牌自动匹配Adapter
public class EditListAdapter extends BaseAdapter implements Filterable {
	/**
	 * Created on the first getFilter call and reused after that.
	 */
	private MyFilter myFilter;
	private Context context;
	// 定义列表数据
	private List<CarInfo> carInfoList;
	private TextView licenceNo;

	public EditListAdapter(Context context, List<CarInfo> carInfoList) {
		this.carInfoList = carInfoList;
		this.context = context;
	}

	@Override
	public int getCount() {

		return this.carInfoList.size();
	}

	// 返回自定义fliter
	@Override
	public Filter getFilter() {
		if (myFilter == null) {
			myFilter = new MyFilter();
		}
		return myFilter;

	}

	// 自定义fliter，始终返回全部数据
	class MyFilter extends Filter {

	

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			LogUtils.i("------------0000");
			FilterResults results = new FilterResults();

			results.values = carInfoList;
			results.count = carInfoList.size();

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			List<CarInfo> res = (List<CarInfo>) results.values;
			// An empty list invalidates the data set, while a non-empty one only reports a change.
			if (res.size() > 0) {
				EditListAdapter.this.notifyDataSetChanged();
			} else {
				EditListAdapter.this.notifyDataSetInvalidated();
			}

		}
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
		// A recycled row is reused and only its text is reset, so each row shows the plate for its
		// own position.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.edit_list, null);
		}
		licenceNo = (TextView) convertView.findViewById(R.id.licenceNo);
		licenceNo.setText(carInfoList.get(position).getLicenceNo());
		return convertView;
	}

}
