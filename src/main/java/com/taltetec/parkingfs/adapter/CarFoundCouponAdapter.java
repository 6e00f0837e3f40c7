/*
 * Binds a list of car-finding coupons to ListView rows, reusing row views through a holder kept in
 * each view's tag. Each bind fills the title, comments, stock, validity dates and claim button. It
 * then attaches two listeners built from the row's bean: one opens the coupon detail screen, and
 * the other asks FindCarYFMsg to show the claim dialog with the coupon id and row position. The
 * list is held by reference, so setCoupons alone does not redraw any rows.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.CarFoundCouponBean;
import com.taltetec.parkingfs.R;

import java.util.List;

public class CarFoundCouponAdapter extends BaseAdapter {

	List<CarFoundCouponBean> coupons;
	Context context;
	
	public CarFoundCouponAdapter(List<CarFoundCouponBean> coupons, Context context) {
		super();
		this.coupons = coupons;
		this.context = context;
	}
	
	public void setCoupons(List<CarFoundCouponBean> coupons) {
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
	public View getView(final int position, View view, ViewGroup parent) {
		CarFoundCouponViewHolder creditsExchangeViewHolder = null;

		// A null view means no recycled row is available, so the layout is inflated and its child
		// views are looked up once and cached in the holder. Otherwise the holder is read back
		// from the tag.
		if (view == null) {
			creditsExchangeViewHolder = new CarFoundCouponViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.findcar_coupon_lv_item, null);
			creditsExchangeViewHolder.image = (ImageView) view.findViewById(R.id.findcar_coupon_icon_iv);
			creditsExchangeViewHolder.title = (TextView) view.findViewById(R.id.findcar_coupon_title);
			creditsExchangeViewHolder.comments = (TextView) view.findViewById(R.id.findcar_coupon_comments);
			creditsExchangeViewHolder.validDate=(TextView)view.findViewById(R.id.findcar_coupon_valide_date_tv);
			creditsExchangeViewHolder.exchangeButton=(TextView)view.findViewById(R.id.findcar_coupon_exchange);
			creditsExchangeViewHolder.layout =(RelativeLayout) view.findViewById(R.id.person_exchange_details);
			// 显示优惠卷当前库存
			creditsExchangeViewHolder.currentNum = (TextView) view.findViewById(R.id.findcar_currentnum);
			view.setTag(creditsExchangeViewHolder);
		} else {
			creditsExchangeViewHolder = (CarFoundCouponViewHolder) view.getTag();
		}
		final CarFoundCouponBean coupon = coupons.get(position);
		creditsExchangeViewHolder.title.setText(coupon.getTitle());
		creditsExchangeViewHolder.comments.setText(coupon.getComments());
		// Stock is shown with the unit suffix, so a current number of 5 displays as "5张".
		creditsExchangeViewHolder.currentNum.setText(coupon.getCurrentNum()+"张");
		String startDate=coupon.getStartDate();
		String endDate=coupon.getEndDate();
		creditsExchangeViewHolder.validDate.setText(startDate+"至"+endDate);		//显示优惠卷的有效期
		//给兑换明细部分控件设置点击事件
		creditsExchangeViewHolder.layout.setOnClickListener(new CarFoundCouponDetailClickListener(this, coupon));
		//判断兑换状态  根据兑换状态   设置文字和背景及是否可点击
		if("1".equals(coupon.isGot())){
			creditsExchangeViewHolder.exchangeButton.setText("领取");
			creditsExchangeViewHolder.exchangeButton.setEnabled(true);
			creditsExchangeViewHolder.exchangeButton.setBackgroundResource(R.drawable.person_exchange_detail);
		}
		if("2".equals(coupon.isGot())){
			creditsExchangeViewHolder.exchangeButton.setText("已领取");
			creditsExchangeViewHolder.exchangeButton.setEnabled(false);
			creditsExchangeViewHolder.exchangeButton.setBackgroundResource(R.drawable.person_exchange_detail_enable);
		}
		if("3".equals(coupon.isGot())){
			creditsExchangeViewHolder.exchangeButton.setText("领完");
			creditsExchangeViewHolder.exchangeButton.setEnabled(false);
			creditsExchangeViewHolder.exchangeButton.setBackgroundResource(R.drawable.person_exchange_detail_enable);
		}
		
		// Both listeners are replaced on every bind, so a recycled view acts on the coupon and
		// position it now shows.
		creditsExchangeViewHolder.exchangeButton.setOnClickListener(new  CarFoundExchangeClickListener(coupon, position));
		if (creditsExchangeViewHolder.image != null){
		}

		
		return view;
	}

	class CarFoundCouponViewHolder {
		ImageView image;
		TextView title;
		TextView comments;
		TextView validDate;
		TextView exchangeButton;
		RelativeLayout layout;
		TextView currentNum;
	}
}
