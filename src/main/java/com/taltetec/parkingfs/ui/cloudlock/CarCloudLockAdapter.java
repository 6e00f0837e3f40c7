/*
 * Binds the cloud-lock car list to rows, each showing a picture, a licence number, a checkbox and
 * a lock-state icon. Each row's checkbox gets a CarCheckListener, which reads carList and
 * carIdListener from here. For cars without control rights it calls showNoPermissionDialog, whose
 * DialogCallback unchecks the box again. The list is kept by reference, so changes made to it
 * elsewhere appear after notifyDataSetChanged.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.UtilDialog;

import java.util.List;

public class CarCloudLockAdapter extends BaseAdapter {

	private Context context;
	private BitmapUtils imageLoader;
	/**
	 * Package-visible so CarCheckListener can read the car at a row position.
	 */
	List<CarInfo> carList;
	CarCloudLock.CarLockListener carIdListener;

	public CarCloudLockAdapter(Context context, List<CarInfo> list, CarCloudLock.CarLockListener listener) {
		this.context = context;
		this.carList = list;
		this.carIdListener = listener;
	}

	@Override
	public int getCount() {
		return carList.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; row data is read from carList by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The view id is set to the position on inflation, so a recycled view is reused only for
		// the same position; any other view is dropped and a fresh row is inflated.
		if (convertView == null || convertView.getId() != position) {
			viewHolder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.cloudlock_car_item, null);
			convertView.setId(position);
			viewHolder.carPic = (ImageView) convertView.findViewById(R.id.carPic);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.isCheckCar);
			viewHolder.licenceNo = (TextView) convertView.findViewById(R.id.licenceNo);
			viewHolder.lockState = (ImageView) convertView.findViewById(R.id.lockState);
			convertView.setTag(viewHolder);
		} else {
			// The view was built for this position, so its holder is reused
			viewHolder = (ViewHolder) convertView.getTag();
		}

		imageLoader = ImageLoader.getInstance(context).getBitmapUtils();
		String url = carList.get(position).getCarPicUrl();
		imageLoader.display(viewHolder.carPic, url);
		// A new listener is attached on every bind so it carries this row's current position and
		// holder.
		viewHolder.checkBox.setOnCheckedChangeListener(new CarCheckListener(this, position, viewHolder));

		viewHolder.licenceNo.setText(carList.get(position).getLicenceNo());
		// Only cars with isControl 1 show the lock icon, picked by whether isCloudLock is 0; other
		// cars hide it.
		if (carList.get(position).getIsControl() == 1) {
			if (carList.get(position).getIsCloudLock() == 0) {
				viewHolder.lockState.setBackgroundResource(R.drawable.icon_lock01);
			} else {
				viewHolder.lockState.setBackgroundResource(R.drawable.icon_lock02);
			}
		} else {
			viewHolder.lockState.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Shown when a car without control rights is checked; DialogCallback then unchecks the box,
	 * which sends CarCheckListener down its unchecked branch.
	 */
	final void showNoPermissionDialog(final ViewHolder viewHolder) {
		UtilDialog dialog = new UtilDialog(context, R.style.setdialog, new DialogCallback(this, viewHolder));
		dialog.hideTitleLine();
		dialog.setTitleText("提示", 0);
		dialog.setBodyText("抱歉，该车尚无云锁权限。\n\n如需开通请联系客服400-555-0100", R.color.gray);
		dialog.addColoredButtons(new String[] { "确定" }, new int[] { R.color.green });
		dialog.setCanceledOutside(true);
		dialog.show();
	}

	class ViewHolder {
		ImageView carPic;
		CheckBox checkBox;
		TextView licenceNo;
		ImageView lockState;
	}

}
