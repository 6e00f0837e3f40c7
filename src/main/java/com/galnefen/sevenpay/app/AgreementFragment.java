/*
 * Builds a screen entirely in code, with no layout XML: a white header holding a tappable back
 * area and a centered title, above a WebView that loads an HTML page bundled in the app's assets.
 * onCreateView stores the hosting activity as context before building the views. It must do this
 * first, because buildLayout uses that field for dip-to-pixel conversion and to create the
 * WebView. A tap on the back container goes through onClick to the activity's back handling, so
 * the fragment closes the same way a hardware back press would.
 */
package com.galnefen.sevenpay.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.galnefen.sevenpay.util.ScreenUtils;

public class AgreementFragment extends Fragment implements View.OnClickListener {

	/**
	 * Null until onCreateView assigns it, so ScreenUtils.dipToPx and the WebView constructor rely
	 * on buildLayout running only after that assignment.
	 */
	private Context context;
	/**
	 * Kept as a field so onClick can compare the clicked view's id against this container's id.
	 */
	private LinearLayout backContainer;
	
	/**
	 * View.generateViewId requires API level 17, and this annotation silences lint's check for
	 * that call.
	 */
	@SuppressLint("NewApi")
	private View buildLayout() {
		RelativeLayout parentLayout = new RelativeLayout(getActivity());
		LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		parentLayout.setLayoutParams(parentParams);
		parentLayout.setBackgroundColor(Color.parseColor("#F0F0F1"));
		
		RelativeLayout headerLayout = new RelativeLayout(getActivity());
		LayoutParams headerParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		headerLayout.setLayoutParams(headerParams);
		headerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// The header needs an id so the WebView below can be positioned with a RelativeLayout
		// BELOW rule that refers to it.
		headerLayout.setId(View.generateViewId());

		{
			backContainer = new LinearLayout(getActivity());
			// onClick recognises the back area only by this generated id.
			backContainer.setId(View.generateViewId());
			LayoutParams backContainerParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			backContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
			backContainer.setLayoutParams(backContainerParams);
			backContainer.setClickable(true);
			backContainer.setOnClickListener(this);

			{
				ImageView backIcon = new ImageView(getActivity());
				LayoutParams backIconParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				backIconParams.setMargins(
						ScreenUtils.dipToPx(context, 10.0F),
						ScreenUtils.dipToPx(context, 10.0F),
						ScreenUtils.dipToPx(context, 10.0F),
						ScreenUtils.dipToPx(context, 10.0F));
				backContainer.addView(backIcon);
			}
			
			TextView headerValue = new TextView(getActivity());
			LayoutParams headerValueParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			headerValueParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			headerValueParams.setMargins(0, ScreenUtils.dipToPx(context, 15.0F), 0, ScreenUtils.dipToPx(context, 15.0F));
			headerValue.setLayoutParams(headerValueParams);
			headerValue.setTextSize(18);
			headerValue.setText("用户协议");
			
			headerLayout.addView(backContainer);
			headerLayout.addView(headerValue);
		}


		parentLayout.addView(headerLayout);

		WebView agreement = new WebView(context);
		LayoutParams agrmentParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Without this rule the WebView would sit at the top of the RelativeLayout and cover the
		// header.
		agrmentParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
		agreement.setLayoutParams(agrmentParams);
		agreement.loadUrl("file:///android_asset/protocol.html");
		
		parentLayout.addView(agreement);

		return parentLayout;
	}

	@Override
	public void onClick(View v) {
		// Back navigation happens only when the clicked view's id matches the back container; any
		// other click does nothing.
		if (v.getId() == backContainer.getId()) {
			getActivity().onBackPressed();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		return buildLayout();
	}
}
