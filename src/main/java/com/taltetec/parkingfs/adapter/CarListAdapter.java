/*
 * Shows each car's licence number as a list row with edit and delete icons, reading from the list
 * passed to the constructor. Every bind attaches fresh EditClickListener and DeleteClickListener
 * objects that carry the row position. confirmDelete opens a confirmation dialog whose
 * ConfirmDeleteListener passes the chosen car and its position to the CarItemActionListener. The
 * adapter therefore never removes anything from cars itself.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.querytrafficviolations.CarItemActionListener;
import com.taltetec.parkingfs.util.UtilDialog;

import java.util.ArrayList;

public class CarListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-visible so ConfirmDeleteListener can call onDelete on it once deletion is confirmed.
     */
    CarItemActionListener manager;
    ArrayList<CarInfo> cars;

    public CarListAdapter(Context context, ArrayList<CarInfo> cars, CarItemActionListener manager) {
        this.context = context;
        this.cars = cars;
        this.manager = manager;
    }

    @Override
    public int getCount() {
        return cars.size();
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
        CarViewHolder holder;
        // A recycled view is reused only when its id equals this position, because the id is set
        // to the position at inflation. For example, a view built for row 2 that is offered for
        // row 5 is dropped and a new one is inflated.
        if (convertView != null && convertView.getId() == position) {
            holder = (CarViewHolder) convertView.getTag();
        } else {
            holder = new CarViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.carmanageradapter, null);
            holder.numberView = (TextView) convertView.findViewById(R.id.car_number);
            holder.editButton = (ImageView) convertView.findViewById(R.id.edit_car);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.del_car);
            convertView.setId(position);
            convertView.setTag(holder);
        }
        holder.numberView.setText(cars.get(position).getLicenceNo());
        // Listeners are replaced on every bind, so a reused view never keeps handlers for an older
        // position.
        holder.editButton.setOnClickListener(new EditClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        return convertView;
    }

    class CarViewHolder {
        public TextView numberView;
        public ImageView editButton;
        public ImageView deleteButton;
    }

    /**
     * The position must still be valid in cars, since the licence number is read now and the car
     * is looked up again only when the dialog callback fires.
     */
    final void confirmDelete(int position) {
        UtilDialog mDialog = new UtilDialog(context, R.style.setdialog, new ConfirmDeleteListener(this, position));
        mDialog.setBodyText("您确定要删除" + cars.get(position).getLicenceNo() + "?", 0);
        mDialog.hideTitleLine();
        mDialog.setTitleText("温馨提示", 0);
        mDialog.addDefaultColorButtons(new String[] { "确定", "取消" });
        mDialog.setCanceledOutside(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
}
