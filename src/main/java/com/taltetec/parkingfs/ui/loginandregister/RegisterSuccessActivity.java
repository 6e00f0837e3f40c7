/*
 * Shows the screen that follows a completed registration, restyles two fixed character ranges of
 * its message, and offers two exits: vehicle binding, which keeps this screen on the stack, or the
 * main map, which closes it.
 */
package com.taltetec.parkingfs.ui.loginandregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.MainMapActivity;
import com.taltetec.parkingfs.ui.vehiclemanagement.VehicleManagement;

public class RegisterSuccessActivity extends BaseActivity {
	
	
	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;//标题
	
	@ViewInject(R.id.regitser_success_text)
	private TextView regitser_success_text;

	
	
	@ViewInject(R.id.regitser_success_bind)
	private Button regitser_success_bind;//去绑定
	
	
	@ViewInject(R.id.regitser_success_main)    
	private Button regitser_success_main ;//去主界面
	
	
	
	private void initView (){
		mTitle.setText(R.string.register_success_title);		
		

		
        // Span offsets are character indices into the layout's text with exclusive ends, so
        // characters 13–14 and 32–36 get the style; rewording the string resource moves the
        // highlight, and an index past the text length makes setSpan throw.
        SpannableString spannableString = new SpannableString(regitser_success_text.getText().toString());
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this, R.style.regiter_success_style0);
        spannableString.setSpan(textAppearanceSpan, 13, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(this, R.style.regiter_success_style0);
        spannableString.setSpan(textAppearanceSpan1, 32, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        regitser_success_text.setText(spannableString, TextView.BufferType.SPANNABLE);
		
	}
	
	@OnClick({R.id.regitser_success_bind,R.id.regitser_success_main})
	public void onClick(View v){
		
		switch(v.getId()){
		
			//进入绑定车辆界面
		case R.id.regitser_success_bind:
			
			// This screen stays open, so going back from vehicle binding returns here.
			startActivity(new Intent(this, VehicleManagement.class));
			break;
		
			//进入主界面
		case R.id.regitser_success_main:
			// finish removes this screen so going back from the map does not return to it.
			startActivity(new Intent(this, MainMapActivity.class));
			finish();
			break;
			
		}
		
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout must be set before initView reads and restyles its text.
		setContentView(R.layout.activity_register_success);	
		initView ();
	}
}
