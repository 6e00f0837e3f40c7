/*
 * Collects free-text feedback and submits it. initView sets the title and attaches a text watcher.
 * Tapping the submit view runs submitMethod, which checks the network, strips whitespace and sends
 * a CommentSave request through LogicManager to FeedBackCallBack while a progress dialog is shown.
 * showDialog builds the success prompt with a FeedBackFinishListener. It has no caller in this
 * class, and it needs mContext, which initView sets.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.CommitSuggestBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

public class FeedBack extends BaseActivity{
	
	Context mContext;
	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;
	@ViewInject(R.id.fb_edit)
	EditText mEdit;
	@ViewInject(R.id.feed_back_et_remain_tv)
	TextView mRemain;
	@ViewInject(R.id.person_feedback_sb)
	TextView mCommit;
	/**
	 * This is kept in a field rather than a local, so it stays reachable after submitMethod
	 * returns.
	 */
	ProgressDialog submitDialog;
	private void initView(){
		mContext=this;
		mTitle.setText(R.string.center_feedback);
		mEdit.addTextChangedListener(watcher);
	}
	
	/**
	 * This field initializer runs when the activity is constructed, before onCreate, so the
	 * watcher is already set when initView attaches it.
	 */
	private TextWatcher watcher=new FeedBackTextWatcher(this);

	final void showDialog(){
		UtilDialog ud = new UtilDialog(mContext,R.style.setdialog,new FeedBackFinishListener(this));
		ud.setBodyText("您的反馈提交成功，感谢您对停车百事通的支持!", 0);
		ud.hideTitleLine();
		ud.setTitleText("温馨提示", 0);
		ud.addColoredButtons(new String[]{"确认"}, new int[]{R.color.green});
		// Tapping outside the dialog also closes it.
		ud.setCanceledOutside(true); 
		ud.show();
	}
   
	@OnClick(R.id.person_feedback_sb)
	private void onClickEvent(View view){
		switch (view.getId()) {
		case R.id.person_feedback_sb:
			submitMethod();
			break;
		}
	}
	
	private void submitMethod(){
		if(!AppUpdateHelper.isNetworkAvailable(this)){
			ToastUtils.showToast(getResources().getString(R.string.no_network), this);
		}else{
    		// trim removes the outer whitespace, then every space and newline inside is removed.
    		// For example, "  good \n app " becomes "good\napp" and then "goodapp". Tabs and
    		// carriage returns inside the text are kept.
    		String content=mEdit.getText().toString().trim().replaceAll(" ", "").replaceAll("\n", "");
    		LogUtils.v("建议："+content);
    		// Text made only of spaces and newlines ends up here as an empty string and is
    		// rejected.
    		if(content.equals("")){
    			ToastUtils.showToast(getResources().getString(R.string.write_suggest), this);
    		}else if((content.length()==0)){
    			ToastUtils.showToast(getResources().getString(R.string.write_suggest), this);
    		}else{
    			// The mobile number and user ID come from the INIT prefs, and each is empty when
    			// it has not been stored.
    			String mobile = PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", "");
    			String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
    			submitDialog = ProgressDialog.show(FeedBack.this, "",
    					getResources().getString(R.string.submit_now), true);
    			CommitSuggestBean Bean = new CommitSuggestBean();
    			Bean.setContent(content);
    			Bean.setMobile(mobile);
    			Bean.setUserId(userId);
    			// The request goes out asynchronously, so the dialog shown above stays open after
    			// this method returns.
    			LogicManager.getInstance().sendWithHandler(
    					LogicEnum.CommentSave.setRequestData(Bean),
    					new FeedBackCallBack(this,this));
    		}
		}
    }
	
	@Override
	protected void hasNoNetwork() {
		if(!AppUpdateHelper.isNetworkAvailable(this)){
			ToastUtils.showToast(getResources().getString(R.string.no_network), this);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);
		initView();
		
	}
	
}
