/*
 * Hosts the rent screen: a custom title bar whose title area toggles a drop-down list of titles,
 * and two fragments passed, with that list and a selection listener, to a FragmentTabListener. The
 * right-hand top button opens the rent publishing screen when the saved login flag is true, and
 * otherwise shows a toast and opens the login screen. onResume hides the drop-down and switches to
 * the second tab when the user is logged in and nologin is set. Push and analytics sessions are
 * resumed and paused along with the activity.
 */
package com.taltetec.parkingfs.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.FragmentTabListener;
import com.taltetec.parkingfs.adapter.TitleListAdapter;
import com.taltetec.parkingfs.ui.BaseFragmentActivity;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.ViewLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonRent extends BaseFragmentActivity implements View.OnClickListener {

	// Fragment
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Read from the "isCentto" intent extra with a default of false, and reset in onPause and
	 * onStop.
	 */
	private boolean isCenterto=false;
	
	@ViewInject(R.id.base_top_right_tv)
	private TextView mRent;
	@ViewInject(R.id.base_top_left_iv)
	private ImageView mBack;
	@ViewInject(R.id.personrent_title_layout)
	private RelativeLayout personrent_title_layout;
	@ViewInject(R.id.title_list)
	private ListView title_list;
	@ViewInject(R.id.titlelist_layout)
	LinearLayout titlelist_layout;
	@ViewInject(R.id.personrent_title_text)
	TextView personrent_title_text;
	private Context mContext;
	private FragmentTabListener tabAdapter1;
	/**
	 * When true while the login flag is also true at onResume, the tab adapter is switched to
	 * index 1.
	 */
	public boolean nologin=false;
	public boolean isadd=false;
	private TextView mTitle;
	
	private ItemSelectListener personRentSelect = new PersonRentTitleListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_rent_activity);
		// Sizes the custom head view with wrap-content width and full-parent height.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.FILL_PARENT);
		View headView=View.inflate(this, R.layout.person_rent_title, null);
		setHeadView(headView,params);
		// The image shown as the right-hand top view, with a selector drawable as its background.
		ImageView face_View=	new ImageView(this);
		face_View.setBackgroundResource(R.drawable.style_person_release_rent_selector);
		setRightView(face_View);
		initView();
	}
	
	
	@SuppressWarnings("deprecation")
	private void initTitleList(){
		personrent_title_layout.setOnClickListener(this);
		TitleListAdapter titleAdapter=new TitleListAdapter(this);
		title_list.setAdapter(titleAdapter);
		titlelist_layout.setVisibility(View.GONE);
		titlelist_layout.setOnClickListener(this);
	}
	
	
	/**
	 * 初始化界面
	 */
	private void initView() {
		// Fills the @ViewInject fields, and must run before initTitleList, which uses them.
		ViewUtils.inject(this);
		mContext=this;
		isCenterto=getIntent().getBooleanExtra("isCentto", false);
		// 实例化Fragment
		mFragmentManager = getSupportFragmentManager();
		// The order sets the tab indexes: 0 is the personal rent fragment and 1 the rent list, the
		// tab onResume switches to.
		fragments.add(new PersonRentFragment());
		fragments.add(new RentListFragment());
		initTitleList();
		tabAdapter1 = new FragmentTabListener(mContext, this, fragments,
				R.id.person_show_content, title_list,personRentSelect);

	}
	

	/**发布租赁信息，未登录时跳转到登录界面
	 * 
	 */
	private void ReleaseRent(){
		// The login flag is read from the INIT prefs file and counts as false when absent.
		boolean isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean(
				"isLogin", false);// 判断用户是否登录
		if(isLogin){
			Intent params_place = new Intent(new Intent(
					getApplicationContext(), RentPublishUIActivity.class));
			params_place.putExtra("classid", 1);
			startActivity(params_place);
		}else{
			ToastUtils.showToast("为了更好的体验应用,请先登录!",mContext);
			Intent login=new Intent(getApplicationContext(),UserLogin.class);
			startActivity(login);
		}
		
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		  case R.id.personrent_title_layout:
			 // Sizes the drop-down list to the title area's current width before toggling it; a
			 // visibility other than GONE or VISIBLE is left unchanged.
			 ViewLayoutUtils.setWidth(this, title_list, personrent_title_layout.getWidth());
			if(titlelist_layout.getVisibility()==View.GONE){
				titlelist_layout.setVisibility(View.VISIBLE);
			}else if(titlelist_layout.getVisibility()==View.VISIBLE){
				titlelist_layout.setVisibility(View.GONE);
			}
			break;
			// Tapping the drop-down's surrounding layout closes it.
			case R.id.titlelist_layout:
				titlelist_layout.setVisibility(View.GONE);
				break;
		}
	}
	
	
	protected static FragmentManager mFragmentManager;
	
	


	@Override
	protected void top_right_onClick() {
		super.top_right_onClick();
		ReleaseRent();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		 // Cancels any pending toast after the base teardown.
		 ToastUtils.cancel();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		 MobclickAgent.onResume(this);// 统计时长
		boolean isLogin=PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false);
		// Closes the drop-down on every resume, whatever its state when the screen was left.
		titlelist_layout.setVisibility(View.GONE);
		if(isLogin && nologin){
			if(tabAdapter1!=null){
				tabAdapter1.switchTab(1);
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isCenterto=false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);// 统计时长
		isCenterto=false;
	}

}
