/*
 * Binds redeemable coupons to the rows of a points-exchange list. Each bind loads the coupon
 * picture asynchronously through the shared xUtils BitmapUtils, fills in price, title, end date,
 * stock and point cost, and uses stock and the can-exchange flag to decide whether the row is
 * clickable. A row click opens the redeem dialog through ExchangeClickListener. A click on the
 * details area opens CreditsDetailActivity through ExchangeDetailClickListener. Both listeners
 * hold the adapter only to reach its context.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CreditsExchangeAdapter extends BaseAdapter {
	ArrayList<CouponBean> coupons;
	Context context;
	BitmapUtils bitmapUtils = null;
	/**
	 * One callback instance is shared by all rows. It keeps no per-row state and only changes the
	 * scale type of whichever image finishes loading.
	 */
	BitmapLoadCallBack<ImageView> imageLoadCallBack = new CreditsImageLoadCallBack(); 
	
	public CreditsExchangeAdapter(ArrayList<CouponBean> coupons, Context context) {
		super();
		this.coupons = coupons;
		this.context = context;
		LogUtils.i("CreditsExchangeAdapter--size：" + coupons.size());
	}
	
	public void setCoupons(ArrayList<CouponBean> coupons) {
		this.coupons = coupons;
		LogUtils.i("setData--size：" + this.coupons.size());
	}

	@Override
	public int getCount() {
		LogUtils.i("getCount--size：" + coupons.size());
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
		CreditsExchangeViewHolder creditsExchangeViewHolder = null;

		// A recycled view is reused only when its id equals this position, which setId below
		// stores at inflation. A view built for another position is dropped and a fresh row is
		// inflated; for example, a view with id 4 offered at position 1 is not reused.
		if (view != null && view.getId() == position) {
			creditsExchangeViewHolder = (CreditsExchangeViewHolder) view.getTag();
		} else {
			creditsExchangeViewHolder = new CreditsExchangeViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.exchange_view1_lv_item, null);
			creditsExchangeViewHolder.image = (ImageView) view.findViewById(R.id.exchange_item_iv);
			creditsExchangeViewHolder.price = (TextView) view.findViewById(R.id.exchange_item_price);
			creditsExchangeViewHolder.title = (TextView) view.findViewById(R.id.exchange_item_title);
			creditsExchangeViewHolder.date = (TextView) view.findViewById(R.id.exchange_item_date);
			creditsExchangeViewHolder.layout = (LinearLayout) view.findViewById(R.id.exchange_item_layout);
			creditsExchangeViewHolder.redeemPointsNumber = (TextView) view.findViewById(R.id.redeem_points_number);
			
			creditsExchangeViewHolder.creditscore = (TextView) view.findViewById(R.id.exchange_item_creditscore);
			creditsExchangeViewHolder.creditscoreOriginal = (TextView) view.findViewById(R.id.exchange_item_creditscore_original);
			creditsExchangeViewHolder.detailsLayout = (FrameLayout) view.findViewById(R.id.person_exchange_details);
			
			view.setTag(creditsExchangeViewHolder);
			view.setId(position);
		}
		LogUtils.i("getView--size：" + coupons.size());
		final CouponBean coupon = coupons.get(position);
		if (creditsExchangeViewHolder.image != null){
			try {
				// The BitmapUtils is fetched from the ImageLoader singleton on each bind. RGB_565
				// uses half the memory per pixel of ARGB_8888, the screen size caps the decoded
				// dimensions, and one placeholder serves for both loading and failure. Any
				// exception is printed, and the row's text is still bound after it.
				bitmapUtils = ImageLoader.getInstance(context).getBitmapUtils();
				BitmapDisplayConfig config = new BitmapDisplayConfig();
				config.setBitmapConfig(Bitmap.Config.RGB_565);
				config.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
				Drawable failedDrawable = context.getResources().getDrawable(R.drawable.default_bg_jd50);
				config.setLoadingDrawable(failedDrawable);
				config.setLoadFailedDrawable(failedDrawable);
				bitmapUtils.display(creditsExchangeViewHolder.image, coupon.getPic(), config, imageLoadCallBack);
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		creditsExchangeViewHolder.price.setText(coupon.getPrice());
		creditsExchangeViewHolder.title.setText(coupon.getTitle());
		creditsExchangeViewHolder.date.setText(coupon.getEndDate());
		
		//给积分兑换列表的每一个条目设置点击事件
		LogUtils.i("优惠劵数量：" + coupon.getCurrentNum());
		// A stock of "0" or a false can-exchange flag gives the taken-over background and attaches
		// no click listener. For example, only a stock of "3" with can-exchange true reaches the
		// branch that makes the row open the redeem dialog.
		if(coupon.getCurrentNum().equals("0")){
			creditsExchangeViewHolder.layout.setBackgroundResource(R.drawable.prize_take_over);
			LogUtils.i("------数量为0------");
		}else if(!coupon.getCurrentNum().equals("0") 
				 && coupon.getCanExchange() == false){
			creditsExchangeViewHolder.layout.setBackgroundResource(R.drawable.prize_take_over);
			LogUtils.i("------限制次数------");
		}else{
			creditsExchangeViewHolder.layout.setOnClickListener(new ExchangeClickListener(this, coupon));
		}
		
		//显示兑换数量
		String currentNum = coupon.getCurrentNum();
		creditsExchangeViewHolder.redeemPointsNumber.setText("" + currentNum);

		//显示积分策略一览信息
		creditsExchangeViewHolder.creditscore.setText(coupon.getCreditscore());
		String creditscore = coupon.getCreditscore();
		String creditscoreOriginal = coupon.getCreditscoreOriginal();
		// When the current point cost differs from the original, the original is shown struck
		// through beside it, for example 80 against 100. Equal values hide it with GONE so it
		// takes no space. The values are compared as strings, so "100" and "100.0" count as
		// different.
		if(!creditscore.equals(creditscoreOriginal)){
			creditsExchangeViewHolder.creditscoreOriginal.setText(creditscoreOriginal);
			creditsExchangeViewHolder.creditscoreOriginal.setVisibility(View.VISIBLE);
			TextPaint paint = creditsExchangeViewHolder.creditscoreOriginal.getPaint();
			paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		}else {
			creditsExchangeViewHolder.creditscoreOriginal.setVisibility(View.GONE);
		}
		
		//给积分兑换明细部分控件设置点击事件
		creditsExchangeViewHolder.detailsLayout.setOnClickListener(new ExchangeDetailClickListener(this, coupon));
		
		return view;
	}

	class CreditsExchangeViewHolder {
		ImageView image;
		TextView price;
		TextView title;
		TextView date;
		
		LinearLayout layout;
		TextView redeemPointsNumber; //兑换数量
		
		TextView creditscore;  //积分描述
		TextView creditscoreOriginal; //原积分描述
		FrameLayout detailsLayout;
	}
}
