package com.taltetec.parkingfs.ui.share;

import android.content.Intent;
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
 * Screen for sharing the app with friends: a QR code sheet, or the text and link through the
 * system share sheet.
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
		// The first icon shows the QR code sheet; the WeChat icons hand the text and link to the
		// system share sheet.
		switch (v.getId()) {
		case R.id.share_image_face:
			toFaceShare();
			break;
		case R.id.share_image_weixin:
		case R.id.share_image_weixinq:
			toSystemShare();
			break;
		}
	}

	/** 系统分享：分享文字和下载链接 */
	private void toSystemShare() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " " + path);
		startActivity(Intent.createChooser(send, getString(R.string.share_friend)));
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
