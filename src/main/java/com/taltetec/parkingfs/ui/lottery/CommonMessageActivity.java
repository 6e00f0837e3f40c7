/*
 * Shows the message-centre screen in its empty state. It loads the no-message layout, sets the
 * message-centre title, makes the empty panel visible and fills its text view with a fixed "no
 * messages to display" line, with no data request at all.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;

/**
 * 显示无消息界面
 */
public class CommonMessageActivity extends BaseActivity{

	@ViewInject(R.id.textview_msg)
	private TextView msg;
	@ViewInject(R.id.no_msg)
	private LinearLayout no_msg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_msg);
		setTopTitle(getString(R.string.center_message));
		no_msg.setVisibility(View.VISIBLE);
		msg.setText("暂无消息显示");
	}
}
