package com.taltetec.parkingfs.ui.share;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.BottomDialog;

/**
 * Screen for sharing the app with friends; only the first share icon opens a dialog.
 */
public class ShareActivity extends BaseActivity {

	@ViewInject(R.id.share_image_face)
	private TextView share_face;
	@ViewInject(R.id.share_image_weixin)
	private TextView share_wx;
	@ViewInject(R.id.share_image_weixinq)
	private TextView share_wxq;

	private BottomDialog bottomDialog;

	private String path = "http://www.ticketshare.example/download/parkingticket.jsp?fromId=10011&from=singlemessage&isappinstalled=0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		setTopTitle(getResources().getString(R.string.share_friend));

	}

	@OnClick({ R.id.share_image_face, R.id.share_image_weixin,
			R.id.share_image_weixinq })
	public void onClick(View v) {
		// Only the first icon is handled; clicks on the other two injected views fall through and
		// do nothing.
		switch (v.getId()) {
		case R.id.share_image_face:
			toFaceShare();
			break;
		}
	}

	/** 显示底部分享对话框 */
	private void toFaceShare() {
		View contentView = getLayoutInflater().inflate(R.layout.share_image,
				null);
		bottomDialog = new BottomDialog(ShareActivity.this, contentView);
		Display display = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = bottomDialog.getWindow().getAttributes();
		// Stretches the dialog to the full display width so the bottom sheet spans the screen edge
		// to edge.
		lp.width = (int) display.getWidth();
		// Attributes must be written back to the window before show() for the new width to take
		// effect.
		bottomDialog.getWindow().setAttributes(lp);
		bottomDialog.show();
	}

}
