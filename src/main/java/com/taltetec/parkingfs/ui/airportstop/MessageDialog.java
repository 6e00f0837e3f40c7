/*
 * Shows a single-message result dialog with a success or failure icon, a content line, a phone
 * line and a commit button. Constructor values are stored and applied in onCreate once the layout
 * is bound. The chained setters store a value and also update the view if it already exists, so
 * they work before or after the dialog is shown. Commit goes to a MessageListener, and close falls
 * back to dismiss.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetec.parkingfs.R;

public class MessageDialog extends Dialog implements View.OnClickListener {

	public interface MessageListener {
		public void onAction(MessageDialog dialog);
	}

	/**
	 * Unlike AirportStopDialog, this dialog closes when the user taps outside it.
	 */
	public MessageDialog(Context context, String phoneText, String commitText,
			String content, int icon) {
		super(context, R.style.alert_dialog);
		this.context = context;
		this.phone = phoneText;
		this.commitText = commitText;
		this.content = content;
		this.iconType = icon;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}



	private Context context;
	private MessageListener commitListener, closeListener;
	private Button commitButton;
	private ImageButton closeButton;
	private ImageView iconView;
	private TextView contentText, phoneText;
	private String phone, commitText, content;
	// 1: success icon, 2: failure icon
	private int iconType;

	private void bindViews() {
		commitButton = (Button) findViewById(R.id.dialog_msg_commit);
		closeButton = (ImageButton) findViewById(R.id.dialog_msg_close);
		iconView = (ImageView) findViewById(R.id.dialog_msg_imageview);
		contentText = (TextView) findViewById(R.id.dialog_msg_textview);
		phoneText = (TextView) findViewById(R.id.dialog_msg_phone_textview);
		
		commitButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		
		// Any iconType other than 1 or 2 keeps whatever image the layout defines.
		switch (iconType) {
		case 1:
			iconView.setImageResource(R.drawable.icon_tick);
			break;
		case 2:
			iconView.setImageResource(R.drawable.icon_fail);
			break;
		default:
			break;
		}
	}
	
	

	public MessageDialog setCommitListener(MessageListener listener) {
		this.commitListener = listener;
		return this;
	}

	

	/**
	 * A null content keeps the current text instead of clearing it; setPhone and setCommitText
	 * follow the same rule.
	 */
	public MessageDialog setContent(String content) {
		this.content = content;
		if (contentText != null && content != null)
			contentText.setText(content);
		return this;
	}

	public MessageDialog setPhone(String phone) {
		this.phone = phone;
		if (phoneText != null && phone != null)
			phoneText.setText(phone);
		return this;
	}

	public MessageDialog setCommitText(String text) {
		this.commitText = text;
		if (commitButton != null && commitText != null)
			commitButton.setText(commitText);
		return this;
	}

	@Override
	public void cancel() {
		dismiss();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_msg_close:
			if (closeListener != null) {
				closeListener.onAction(this);
			} else {
				dismiss();
			}
			break;
		// Without a commit listener the button does nothing and the dialog stays open.
		case R.id.dialog_msg_commit:
			if (commitListener != null) {
				commitListener.onAction(this);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The setters run after bindViews so the stored constructor values reach the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_message);
		bindViews();
		setContent(content);
		setPhone(phone);
		setCommitText(commitText);
	}
}
