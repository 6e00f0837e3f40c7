/*
 * Binds a list of coupons to read-only rows showing picture, price, title, end date and a status
 * line, with no click listeners. Pictures load asynchronously through the shared xUtils
 * BitmapUtils, using their own placeholder and InvalidCouponImageLoadCallBack. setCoupons only
 * swaps the list reference.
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
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.dratavik.parkingwelogic.bean.data.CouponBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.taltetec.parkingfs.R;

import java.util.ArrayList;

public class InvalidCouponAdapter extends BaseAdapter {
	ArrayList<CouponBean> coupons;
	Context context;
	BitmapUtils bitmapUtils = null;
	/**
	 * A single callback instance serves all rows, because it holds no per-row state.
	 */
	BitmapLoadCallBack<ImageView> imageLoadCallBack = new InvalidCouponImageLoadCallBack(); 
	
	public InvalidCouponAdapter(ArrayList<CouponBean> coupons, Context context) {
		super();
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
	public View getView(int position, View view, ViewGroup parent) {
		InvalidCouponViewHolder invalidCouponViewHolder = null;

		// Reuse depends on the view id equalling the position, which setId stores when the row is
		// inflated. A view built for another position is replaced by a freshly inflated one.
		if (view != null && view.getId() == position) {
			invalidCouponViewHolder = (InvalidCouponViewHolder) view.getTag();
		} else {
			invalidCouponViewHolder = new InvalidCouponViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.exchange_invalid_coupon_item, null);
			invalidCouponViewHolder.image = (ImageView) view.findViewById(R.id.invalid_item_iv);
			invalidCouponViewHolder.price = (TextView) view.findViewById(R.id.invalid_item_price);
			invalidCouponViewHolder.title = (TextView) view.findViewById(R.id.invalid_item_title);
			invalidCouponViewHolder.date = (TextView) view.findViewById(R.id.invalid_item_date);
			invalidCouponViewHolder.status=(TextView)view.findViewById(R.id.invalid_item_status);
			view.setTag(invalidCouponViewHolder);
			view.setId(position);
		}
		final CouponBean coupon = coupons.get(position);
		if (invalidCouponViewHolder.image != null){
			try {
				// Images are decoded as RGB_565 and capped at the screen size to limit memory. The
				// same placeholder shows while loading and on failure. Any exception is only
				// printed, so the text fields are still bound.
				bitmapUtils = ImageLoader.getInstance(context).getBitmapUtils();
				BitmapDisplayConfig config = new BitmapDisplayConfig();
				config.setBitmapConfig(Bitmap.Config.RGB_565);
				config.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
				Drawable failedDrawable = context.getResources().getDrawable(R.drawable.default_bg_jd_invalid);
				config.setLoadingDrawable(failedDrawable);
				config.setLoadFailedDrawable(failedDrawable);
				bitmapUtils.display(invalidCouponViewHolder.image, coupon.getPic(), config, imageLoadCallBack);
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		invalidCouponViewHolder.price.setText(coupon.getPrice());
		invalidCouponViewHolder.title.setText(coupon.getTitle());
		invalidCouponViewHolder.date.setText(coupon.getEndDate());
		String couponStatus=coupon.getCouponStatus();
		String takeStatus=coupon.getTakeStatus();
		LogUtils.i("领取状态："+takeStatus+"，使用状态："+couponStatus);
		// Only take status "0" together with coupon status "2" selects Immediately_to_over_date.
		// Every other pairing, including nulls, shows Immediately_has_get; for example, "1" with
		// "2" still gets Immediately_has_get.
		if("0".equals(takeStatus)&&"2".equals(couponStatus)){
			invalidCouponViewHolder.status.setText(R.string.Immediately_to_over_date);
		}else{
			invalidCouponViewHolder.status.setText(R.string.Immediately_has_get);
		}
		return view;
	}
	class InvalidCouponViewHolder {
		ImageView image;
		TextView price;
		TextView title;
		TextView date;
		TextView status;
	}
}
