/*
 * Main-thread dispatcher for the pay fragment: the query callbacks post codes here, and each code
 * picks the message layout or the order layout. Codes -1, 1 and 4 show a message and image for
 * network trouble, no bound plate or no parked car; 0 starts the order query; 2 shows the queried
 * orders, or the no-parking message when there are none. Each code that changes the screen hides
 * the dialog and countdown layouts.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.taltetec.parkingfs.R;

class PayCarFsHandler extends Handler{
	final PayCarFSFragment fragment;
	PayCarFsHandler(PayCarFSFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1: {
			fragment.dialogLayout.setVisibility(View.GONE);
			fragment.messageLayout.setVisibility(View.VISIBLE);
			fragment.countdownLayout.setVisibility(View.GONE);
			fragment.orderLayout.setVisibility(View.GONE);
			fragment.messag.setText("当前网络异常，请检查网络设置");
			fragment.image.setImageResource(R.drawable.img_nowifi_fs);

			break;
		}
		case 1: {
			fragment.dialogLayout.setVisibility(View.GONE);
			fragment.messageLayout.setVisibility(View.VISIBLE);
			fragment.countdownLayout.setVisibility(View.GONE);
			fragment.orderLayout.setVisibility(View.GONE);
			fragment.messag.setText("你还没有绑定车牌哦,快去我的车库绑定吧");
			fragment.image.setImageResource(R.drawable.img_bangdingchepai_fs);

			break;
		}
		case 2: {

			// A null or empty list means the order query succeeded without an order, so this ends
			// the same way as code 4.
			if (fragment.list == null || fragment.list.size() <= 0) {
				fragment.dialogLayout.setVisibility(View.GONE);
				fragment.messageLayout.setVisibility(View.VISIBLE);
				fragment.countdownLayout.setVisibility(View.GONE);
				fragment.orderLayout.setVisibility(View.GONE);
				fragment.messag.setText("你绑定的车辆还没有停车，快去体验吧");
				fragment.image.setImageResource(R.drawable.img_bangdingchepai_fs);

			} else {

				fragment.dialogLayout.setVisibility(View.GONE);
				fragment.messageLayout.setVisibility(View.GONE);
				fragment.countdownLayout.setVisibility(View.GONE);
				fragment.orderLayout.setVisibility(View.VISIBLE);

				// Off-screen page count grows with the order count up to 4: one order gives 1, two
				// or three give 2, four give 3, five or more give 4.
				int limit =1;
				if (fragment.list.size() > 4) {
					limit = 4;
				} else if (fragment.list.size() > 3) {
					limit = 3;
				} else if (fragment.list.size() >= 2) {
					limit = 2;
				} else {
					limit = 1;
				}

				fragment.mViewPager.setOffscreenPageLimit(limit);
				fragment.payOrderPagerAdapter = fragment.new PayOrderPagerAdapter(
						fragment.getActivity(), fragment.list);
				fragment.mViewPager.setAdapter(fragment.payOrderPagerAdapter);

				// Opens on the second page (index 1) when there are at least two orders, otherwise
				// on the first.
				if (Integer.parseInt("2") <= fragment.list.size()) {
					fragment.mViewPager.setCurrentItem(Integer.parseInt("2") - 1, false);
				} else {
					fragment.mViewPager.setCurrentItem(0, false);
				}

				fragment.payOrderPagerAdapter.notifyDataSetChanged();
			}

			break;
		}

		case 4: {
			fragment.dialogLayout.setVisibility(View.GONE);
			fragment.messageLayout.setVisibility(View.VISIBLE);
			fragment.countdownLayout.setVisibility(View.GONE);
			fragment.orderLayout.setVisibility(View.GONE);
			fragment.messag.setText("你绑定的车辆还没有停车，快去体验吧");
			fragment.image.setImageResource(R.drawable.img_bangdingchepai_fs);
			break;
		}
		case 0: {
			// Only the first bound car's licence number is queried; with a null or empty list
			// nothing is sent and the screen stays as it is.
			if (fragment.carInfoList != null && fragment.carInfoList.size() > 0) {
				fragment.queryPrePayOrder(fragment.carInfoList.get(0).getLicenceNo());
			}

			break;
		}
		default:
			break;
		}
	}
	
}
