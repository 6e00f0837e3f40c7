/*
 * Routes clicks on the fragment base top bar's left and right areas to the activity's
 * top_left_onClick and top_right_onClick; clicks from other views are ignored.
 */
package com.taltetec.parkingfs.ui;

import android.view.View;

import com.taltetec.parkingfs.R;

// 顶部左侧按钮、顶部右侧按钮等点击事件在此做监听
class BaseFragmentClickListener implements android.view.View.OnClickListener {
	final BaseFragmentActivity activity;

	BaseFragmentClickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_top_left_rl:
				activity.top_left_onClick();
				break;
			case R.id.base_top_right_rl:
				activity.top_right_onClick();
				break;
		}
	}
}
