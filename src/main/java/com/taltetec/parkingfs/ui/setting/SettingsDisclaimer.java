/*
 * Shows one of two bundled HTML pages in a WebView with a matching title, chosen by the "classid"
 * extra that SetActivity sends.
 */
package com.taltetec.parkingfs.ui.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;

public class SettingsDisclaimer extends BaseActivity {
	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;// 标题
	
	@ViewInject(R.id.settings_disclaimer)
	private WebView settings_disclaimer;
	
	private int classid=0;
	
	private void initView() {
		// A missing extra defaults to 1. Any value other than 2, such as 1, shows settings.html
		// with the disclaimer title.
		classid = getIntent().getIntExtra("classid", 1);
		if (classid==2) {
			mTitle.setText("用户服务协议");
			settings_disclaimer.loadUrl("file:///android_asset/agreement.html");
		} else {
			mTitle.setText("免责声明");
			settings_disclaimer.loadUrl("file:///android_asset/settings.html");
		}
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_disclaimer);
		// Injection must follow setContentView so the annotated views exist when initView uses
		// them.
		ViewUtils.inject(this);
		initView();
	}

}
