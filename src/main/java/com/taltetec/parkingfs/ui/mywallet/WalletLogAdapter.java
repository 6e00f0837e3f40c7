/*
 * Binds a list of wallet records to list rows, one row per record. getView reuses or inflates the
 * row layout and fills the time from the record's creation time. It then hands the icon, title and
 * amount views to updateItemView, which picks all three from the record's change type.
 */
package com.taltetec.parkingfs.ui.mywallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.WalletLog;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.AppUpdateHelper;

import java.util.List;

public class WalletLogAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The caller's list is kept by reference, so getCount reflects its current size each time the
	 * list view asks.
	 */
	private List<WalletLog> mWalletLogs;

	public WalletLogAdapter(Context context, List<WalletLog> walletLogs) {
		mContext = context;
		mWalletLogs = walletLogs;
	}

	@Override
	public int getCount() {
		return mWalletLogs.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		// A recycled row already has the layout, so inflation happens only when the list view has
		// no row to reuse.
		if(view == null){
			view = LayoutInflater.from(mContext).inflate(R.layout.recharge_details_item, null);
		}
		
		ImageView image = (ImageView) view.findViewById(R.id.image);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView money = (TextView) view.findViewById(R.id.money);
		TextView time = (TextView) view.findViewById(R.id.time);
		
		time.setText(AppUpdateHelper.formatDateTime(mWalletLogs.get(position).getCreateTime()));
		
		updateItemView(image, title, money, position);
		return view;
	}
	
	private void updateItemView(ImageView image, TextView title, TextView money, int position){
		// Types 1, 2, 3 and 6 are top-ups shown with a plus sign, and 4 and 5 are parking charges
		// shown with a minus sign. The sign is prefixed here and the helper formats only the
		// stored amount, so a type-5 record reads "-" plus the helper's text plus the unit. A type
		// outside 1 to 6 matches no case, so a recycled row keeps the icon, title and amount it
		// showed before.
		switch (mWalletLogs.get(position).getChangeType()) {
		case 1:
			image.setBackgroundResource(R.drawable.weixinbig);
			title.setText("微信-充值");
			money.setText("+" + AppUpdateHelper.centsToYuan(mWalletLogs.get(position).getMoney()) + "元");
			break;
		case 2:
			image.setBackgroundResource(R.drawable.zhifubaobig);
			title.setText("支付宝-充值");
			money.setText("+" + AppUpdateHelper.centsToYuan(mWalletLogs.get(position).getMoney()) + "元");
			break;
		case 3:
			image.setBackgroundResource(R.drawable.weixinbig);
			title.setText("银行卡-充值");
			money.setText("+" + AppUpdateHelper.centsToYuan(mWalletLogs.get(position).getMoney()) + "元");
			break;
		case 4:
			image.setBackgroundResource(R.drawable.icon_auto);
			title.setText("停车费自动扣款");
			money.setText("-" + AppUpdateHelper.centsToYuan(mWalletLogs.get(position).getMoney()) + "元");
			break;
		case 5:
			image.setBackgroundResource(R.drawable.icon_yue);
			title.setText("停车费余额支付");
			money.setText("-" + AppUpdateHelper.centsToYuan(mWalletLogs.get(position).getMoney()) + "元");
			break;
		case 6:
			image.setBackgroundResource(R.drawable.icon_baidupay);
			title.setText("百度钱包-充值");
			money.setText("+" + AppUpdateHelper.centsToYuan(mWalletLogs.get(position).getMoney()) + "元");
			break;
		}
	}
	
}
