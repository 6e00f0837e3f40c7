/*
 * Shows a user agreement screen built entirely in code, with no XML layout. When the fragment
 * creates its view, it stores the hosting activity as a context and then builds the view tree: a
 * header with a back button and a centered title, and below it a WebView that loads a bundled HTML
 * page. Tapping the back area hands control to the activity's back handling. The context must be
 * stored before the layout is built, because the layout code uses it for dp conversion and for the
 * WebView.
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

import com.galnefen.sevenpay.image.ImageUtils;
import com.galnefen.sevenpay.util.ScreenUtils;

/**
 * The fragment is its own click listener, so only one handler exists and it must tell clicked
 * views apart by id.
 */
public class AgreementFragment extends Fragment implements View.OnClickListener {

	/**
	 * Holds the hosting activity and is assigned in onCreateView. buildLayout reads it, so it is
	 * null until the view is first created.
	 */
	private Context context;
	/**
	 * Kept as a field so onClick can compare the clicked view's id against this container's id.
	 */
	private LinearLayout backContainer;
	
	/**
	 * View.generateViewId only exists from API 17, and this annotation silences lint's API-level
	 * warning for those calls.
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
		// The header needs an id because the WebView's BELOW rule points at it. Without the id the
		// page would overlap the header.
		headerLayout.setId(View.generateViewId());

		{
			backContainer = new LinearLayout(getActivity());
			// This is the id that onClick checks against.
			backContainer.setId(View.generateViewId());
			LayoutParams backContainerParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Only a vertical rule is given, so the back area sits at the header's left edge,
			// centered in the header's height.
			backContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
			backContainer.setLayoutParams(backContainerParams);
			backContainer.setClickable(true);
			backContainer.setOnClickListener(this);

			{
				ImageView backIcon = new ImageView(getActivity());
				LayoutParams backIconParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// The 10dp margins on every side widen the clickable container around the icon,
				// which gives a larger touch target than the bare image.
				backIconParams.setMargins(
						ScreenUtils.dipToPx(context, 10.0F),
						ScreenUtils.dipToPx(context, 10.0F),
						ScreenUtils.dipToPx(context, 10.0F),
						ScreenUtils.dipToPx(context, 10.0F));
				backIcon.setLayoutParams(backIconParams);
				// The back arrow is decoded from an embedded base64 image each time the view is
				// built, rather than loaded from a drawable resource.
				backIcon.setImageBitmap(ImageUtils.decodeBase64Bitmap("/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCACEAIQDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD3+iiigAooooAKKKKACiiigBKWimSSpDG0kjKiKMszHAAoE3YJJEhjaSRgqKMsxOABXnuv+J5r+5EdlI8VtE2VYcFyO/09qZ4j8Rvqkht7clbNT9DIfU+3t+Nc/Xr4TBqK56m54+Lxjk+SGx6N4c8Rx6pELe4IS8UfQSD1H+FdFXn3hbw/Ldzx3826O3jbcmDguR/SvQK4cVCnCo1A78JOpOmnMWiiiuY6gooooAKKKKACiiigAooooAKKKZJIkUbSSMFRRksxwAKBCSyJDG0kjBUUZZicACvPPEfiN9UkNtbkrZqfoZD6n29qTxH4jfVZDbW5K2an8ZD6n29v8jn69fB4Tl9+e542MxnP7kNgrpPDfhptRcXd2pW0U/Kp4Mn/ANajw34abUnF3dqVtAflHQyH/CvQkVY0CqoVQMAAdKMZjOX3IbjweD5vfnsIirGgVQFUDAAGMU+iivIPZCiiigAooooAKKKKACiiigAoopkkiRRtJIwVFGWZjgAUCEkkSGNpJGCooyWJwAK878R+I31WQ21uStmp/GQ+p9vb/IPEfiN9VkNtbkrZqfoZD6n29q5+vXwmE5ffnueNjMZz+5DYK6Tw14abUnW7u1K2in5V6GT/AOtR4a8NNqLC7u1K2in5VPBk/wDrV6EiKiqqqFUDAA7UYzGcvuQ3Hg8Hze/PYRFWNAqgKoGAAMAU+iivIPZCiiigAooooAKKKKACiiigAoopkkiQxtJIwVFGWZjgAUCCSRIo2kkYKijJYnAArzrxH4jfVZDb25ZbNT9DIfU+3tR4j8RvqshtrclbNT+Mh9T7e3+Rz9exhMJy+/Pc8bGYzn9yGwV0nhvw22ouLu7UraA/KvQyH/Cjw14bbUXW7ulItVPyqesh/wAK9BRVjRURQqgYAHGKWMxnL7kNx4PB83vz2FRFRQqgKoGAAOBTqKK8g9kKKKKACiiigAooooAKKKKACiiigArJ1/S5NW01oIpmjcHcBn5W9j7VrUU4ycZKSJnFTi4s8bngltp3hmQpIhwyntTEbY6ttDYIOGHBr0vxB4fi1iDem2O7QfI/972Pt/KvN54Jbad4ZkKSIcMp7V7+HxEa0fM+fxGHlQl5Hpega1b6rZqI1WKaMYeEdvce1bNePWl3PY3KXFu5SRDwf6V6VoeuQazbZGEuEH7yPPT3HtXmYvCuk+aOx6eExaqLklua9FFFcR3hRRRQAUUUUAFFFFABRRRQAUUUUAFFFFABWH4g8PxaxB5keEu0HyP/AHvY+1bdLVQnKEuaJE6cZx5ZHjc8EttO8MyFJEOGU9qdaXc9jcpcW8hSRehFejeIPD8WsQb0CpdoPkc/xD+6f88V5vPBLbTvDMhSRDhlPavdoV4142e54GIw8sPO626M9N0PXIdZtsjCToP3keenuPatavHrS7nsblLi3cpIh4I/r616XoeuQazbZGEuE/1keenuPavNxWFdJ80dj08Ji1VXLLc16KKK4jvCiiigAooooAKKKKACiiigAooooAKKKKACsPxB4fi1iDfHtS7QfI5/i9j/AJ4rcoqoTlCXNEidOM48sjxueCW2neGZCkiHDKe1PtLuexuUuLeQpIh4I/rXoviDw/FrEG+PCXaD5H/vex9q83ngltZ3hmQpIhwyntXu0K8a8bPc8DEYeWHldbdGem6HrkOs22RhLhAPMj9Pce1a1eP2l3PY3KXFvIUkToR/WvStD1yHWbbIwk6D95Hnp7j2rzcVhHSfNHY9PCYtVVyy3/M16KKK4jvCiiigAooooAKKKKACiiigAooooAKKKKACsPxB4fi1iAyRgJdoPkf+97GtulqoTlCXNEipTjUjyyPG54JbWd4ZkKSIcMp7U60u57K5S4t5CkiHgivRvEHh+LWIPMjwl2g+R/73sf8APFebzwS207wzIUkQ4ZSOle7Qrxrxs9zwMRh5YeV1t0Z6boeuQazbZGEuEH7yPPT3HtWtXnHhXS7y61BLqF2hhib5pB3/ANketej15GKpwp1LRZ7GEqzqU7zX/BFooornOoKKKKACiiigAooooAKKKKACiiigAooooASsDxHpNperBLIhWTzUj3ocEqTgg/nRRWtBtVFYwxCTpO5s2tvDa26QQRiONRhVHapqKKze5rHSKFooopFBRRRQB//Z"));
				backContainer.addView(backIcon);
			}
			
			TextView headerValue = new TextView(getActivity());
			LayoutParams headerValueParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The title is centered in the whole header, independent of the back area. Its 15dp
			// top and bottom margins decide the header height, because the header wraps its
			// content.
			headerValueParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			headerValueParams.setMargins(0, ScreenUtils.dipToPx(context, 15.0F), 0, ScreenUtils.dipToPx(context, 15.0F));
			headerValue.setLayoutParams(headerValueParams);
			headerValue.setTextSize(18);
			headerValue.setText("用户协议");
			
			headerLayout.addView(backContainer);
			headerLayout.addView(headerValue);
		}


		parentLayout.addView(headerLayout);

		// This is built from the stored context rather than from getActivity(), so it relies on
		// onCreateView having set that context first.
		WebView agreement = new WebView(context);
		LayoutParams agrmentParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		agrmentParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
		agreement.setLayoutParams(agrmentParams);
		// Loads an HTML file from the app's assets folder, so the agreement text ships inside the
		// APK.
		agreement.loadUrl("file:///android_asset/protocol.html");
		
		parentLayout.addView(agreement);

		return parentLayout;
	}

	@Override
	public void onClick(View v) {
		// Only backContainer registers this listener, so in practice every click passes this
		// check.
		if (v.getId() == backContainer.getId()) {
			// Uses the activity's normal back behaviour, which pops a back-stack entry or finishes
			// the activity, so this screen adds no navigation of its own.
			getActivity().onBackPressed();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This must come before buildLayout, which reads context for dp conversions and the
		// WebView.
		context = getActivity();
		return buildLayout();
	}
}
