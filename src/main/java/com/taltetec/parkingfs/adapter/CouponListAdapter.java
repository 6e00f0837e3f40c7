/*
 * Binds CouponBean rows that show price, title, end date and an image loaded asynchronously
 * through the xUtils BitmapUtils held by the ImageLoader singleton. One CouponLoadCallback is
 * shared by all rows and stretches loaded images to fill their view. Tapping a row's status layout
 * runs a CouponClickListener for that coupon. setCoupons swaps the list but does not refresh the
 * view, so callers must call notifyDataSetChanged afterwards.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.taltetec.parkingfs.R;

import java.util.ArrayList;

public class CouponListAdapter extends BaseAdapter {
    ArrayList<CouponBean> coupons;
    Context context;
    BitmapUtils bitmapUtils = null;
    /**
     * Created once per adapter and passed to every image request.
     */
    BitmapLoadCallBack<ImageView> loadCallback = new CouponLoadCallback(this);

    public CouponListAdapter(ArrayList<CouponBean> coupons, Context context) {
        this.coupons = coupons;
        this.context = context;
    }

    public void setCoupons(ArrayList<CouponBean> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CouponViewHolder holder;
        // A recycled view is reused only when its id equals this position, as set at inflation;
        // otherwise a new row is inflated.
        if (convertView != null && convertView.getId() == position) {
            holder = (CouponViewHolder) convertView.getTag();
        } else {
            holder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.exchange_view2_lv_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.valid_item_iv);
            holder.priceView = (TextView) convertView.findViewById(R.id.valid_item_price);
            holder.titleView = (TextView) convertView.findViewById(R.id.valid_item_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.valid_item_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.valid_item_status);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.valid_item_status_layout);
            convertView.setTag(holder);
            convertView.setId(position);
        }

        final CouponBean coupon = coupons.get(position);

        if (holder.iconView != null) {
            try {
                // BitmapUtils is fetched again on each bind and stored in the field, so the field
                // holds the last instance used.
                bitmapUtils = ImageLoader.getInstance(context).getBitmapUtils();
                BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
                // RGB_565 uses two bytes per pixel instead of four. Capping the size at the screen
                // size keeps large coupon pictures from decoding at full resolution.
                displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
                displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
                // The same placeholder is shown while loading and after a failed load.
                Drawable drawable = context.getResources().getDrawable(R.drawable.default_bg_jd50);
                displayConfig.setLoadingDrawable(drawable);
                displayConfig.setLoadFailedDrawable(drawable);
                bitmapUtils.display(holder.iconView, coupon.getPic(), displayConfig, loadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.priceView.setText(coupon.getPrice());
        holder.titleView.setText(coupon.getTitle());
        holder.dateView.setText(coupon.getEndDate());

        // A new listener on each bind ties the click to the coupon now shown in this row.
        holder.statusLayout.setOnClickListener(new CouponClickListener(this, coupon));
        return convertView;
    }

    class CouponViewHolder {
        ImageView iconView;
        TextView priceView;
        TextView titleView;
        TextView dateView;
        TextView statusView;
        LinearLayout statusLayout;
    }
}
