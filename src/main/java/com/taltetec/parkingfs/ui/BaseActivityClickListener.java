package com.taltetec.parkingfs.ui;

import android.view.View;

import com.taltetec.parkingfs.R;

// 顶部左侧按钮、顶部右侧按钮等点击事件在此做监听
class BaseActivityClickListener implements View.OnClickListener {
	/**
	 * Routes top-bar clicks back to the owning page's overridable handlers.
	 */
	final BaseActivity activity;

	BaseActivityClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			// Ids from other views fall through with no action.
			case R.id.base_top_left_rl:
				activity.top_left_onClick();
				break;
			case R.id.base_top_right_rl:
				activity.top_right_onClick();
				break;
		}
	}
}
