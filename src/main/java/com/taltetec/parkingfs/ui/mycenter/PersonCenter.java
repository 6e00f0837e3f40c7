/*
 * Shows the user's profile: the avatar, the nickname and a masked mobile number, with entries to
 * change each of them, change the password and log out. Tapping the avatar opens a bottom dialog
 * of photo choices. The picker's result arrives in onActivityResult, which uploads the picked
 * image unless it is the one just sent. Nickname and mobile edits are started for a result, and
 * the returned or stored values refresh the screen. onResume also re-reads the nickname and mobile
 * from the INIT preferences each time the screen comes back.
 */
package com.taltetec.parkingfs.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.UploadHeadBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.ImageChooseAdapter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.view.CircleImageView;
import com.taltetec.parkingfs.util.BottomDialog;
import com.taltetec.parkingfs.util.PhotoPicker;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.UtilDialog;

import java.io.File;

public class PersonCenter extends BaseActivity {

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to tell which
	 * screen returned.
	 */
	public static final int MODIFY_NICE = 0;
	public static final int MODIFY_MOBILE = 1;
	@ViewInject(R.id.base_top_title_tv)
	private TextView mTitle;
	@ViewInject(R.id.base_top_left_iv)
	private ImageView mBack;
	@ViewInject(R.id.nick_layout)
	private LinearLayout mNickLayout;
	@ViewInject(R.id.nick_name)
	private TextView mNickName;
	@ViewInject(R.id.phono_number_layout)
	private LinearLayout mChangeMobile;
	@ViewInject(R.id.phono_number)
	private TextView mMobile;
	@ViewInject(R.id.code_layout)
	private LinearLayout mChangePwd;
	@ViewInject(R.id.personcenter_logout)
	private TextView mLogout;
	@ViewInject(R.id.head_image)
	CircleImageView head_image;
	BottomDialog bottomDialog;
	PhotoPicker cameraUtil;

	/**
	 * isFirst and oldPath together let onActivityResult skip re-uploading the same photo path.
	 * While isFirst is true, oldPath is still null and is never compared.
	 */
	private boolean isFirst = true;

	/* 当前上传图片的地址 */
	private String oldPath = null;

	/**
	 * Display callback handed to the bitmap loader when an existing avatar URL is loaded.
	 */
	BitmapLoadCallBack<ImageView> callBack = new PersonHeadImageCallBack(this);

	/**
	 * Builds the photo-choice bottom dialog once. Its list is filled from the image_choose_lists
	 * string array, item taps go to ImageChooseItemClickListener, and the cancel text dismisses
	 * the dialog. It also creates cameraUtil, which onActivityResult and uploadHead rely on.
	 */
	private void dialogInit() {
		cameraUtil = PhotoPicker.create(this);
		View aniView = this.getLayoutInflater().inflate(R.layout.add_iamge_dialog, null);
		ListView imageListView = (ListView) aniView.findViewById(R.id.image_choose_list); // 列表
		TextView cancelText = (TextView) aniView.findViewById(R.id.image_choose_cancel); // 取消按钮
		// 列表设置适配器
		imageListView.setAdapter(new ImageChooseAdapter(this, getResources().getStringArray(R.array.image_choose_lists)));
		// 设置列表监听
		imageListView.setOnItemClickListener(new ImageChooseItemClickListener(this));
		// 初始化底部对话框
		bottomDialog = new BottomDialog(this, aniView);
		// 给取消按钮添加监听
		cancelText.setOnClickListener(new BottomDialogDismissListener(this));
	}

	private void initView() {
		// dialogInit runs first so that bottomDialog and cameraUtil exist before any avatar tap or
		// activity result.
		dialogInit();
		mTitle.setText(R.string.personcenter_title);
		// The avatar URL comes from the launching intent's imgUrl extra. A non-empty value is
		// loaded through the bitmap loader and the view is marked loaded; an empty one shows the
		// default drawable and is marked not loaded.
		String imageUrl = getIntent().getStringExtra("imgUrl");
		Log.i("imgUrl", imageUrl);
		/* 加载用户原有头像 */
		if (imageUrl.length() > 0) {
			// 有头像
			head_image.setImageLoaded(true);
			ImageLoader.getInstance(this).getBitmapUtils().display(head_image, imageUrl, this.callBack);
		} else {
			// 无头像
			head_image.setImageLoaded(false);
			head_image.setImageResource(R.drawable.main_ui_left_user_dis);
		}
	}

	@OnClick({ R.id.head_image, R.id.nick_layout, R.id.phono_number_layout, R.id.code_layout, R.id.personcenter_logout })
	private void onClickEvent(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.head_image:
			bottomDialog.show();
			break;
		case R.id.nick_layout:
			intent = new Intent(PersonCenter.this, ModifyNick.class);
			this.startActivityForResult(intent, MODIFY_NICE);
			break;
		case R.id.phono_number_layout:
			intent = new Intent(PersonCenter.this, ModifyMobile.class);
			this.startActivityForResult(intent, MODIFY_MOBILE);
			break;
		// The password change needs no result back, so it is started with plain startActivity and
		// no request code.
		case R.id.code_layout:
			intent = new Intent(PersonCenter.this, ModifyPassword.class);
			startActivity(intent);
			break;
		case R.id.personcenter_logout:
			showLogOutDialog();
			break;

		}

	}
	
	/**
	 * Builds the upload request with its base fields. The image file is attached only when the
	 * picker holds a non-empty current path. The request is then registered with UpdateCallBack,
	 * which receives the outcome.
	 */
	private void uploadHead() {

		UploadHeadBean bean = new UploadHeadBean();
		bean.setBase();
		if ((cameraUtil.getCurrentPath().length() != 0)) {
			File carPic = new File(cameraUtil.getCurrentPath());
			bean.setCarPic(carPic);
		}
		LogicListenerRegistry.register(LogicEnum.Uploadedhead.setRequestData(bean),
				new UpdateCallBack(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every returning activity is first handed to the picker with head_image as the target,
		// whatever the request code. An upload starts only when the picker then reports a
		// non-empty path different from the last one uploaded. For example, picking photo A
		// uploads it; a later nickname edit returns with the path still A, so nothing is resent.
		if (head_image != null) {
			cameraUtil.onActivityResult(requestCode, resultCode, data, head_image);
			if ((cameraUtil.getCurrentPath().length() != 0)) {// 当前照片地址不为空时
			/* 防止重复发送刚发送过的图片 */
				if (this.isFirst || this.oldPath.equals(cameraUtil.getCurrentPath()) == false) {
					// 及时更新照片当前地址
					this.isFirst = false;
					// The path is recorded before the upload is sent, so a repeat result with the
					// same path is skipped even while the first upload is still running.
					this.oldPath = cameraUtil.getCurrentPath();
					ProgressDialogUtil.showProgress("头像上传中...", this);
					uploadHead();
				}
			}
		}
		// Nickname and mobile updates apply only when the child screen returned RESULT_OK.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data != null ? data.getExtras() : null;
			switch (requestCode) {
			case MODIFY_NICE:
				// The new nickname is taken from the returned extras under the NickName key.
				String str = bundle.getString("NickName");
				mNickName.setText(str);
				break;
			case MODIFY_MOBILE:
				// The new mobile is read from the INIT preferences, not from the returned intent.
				String mobile = PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", "");
				// Masks digits 3 to 6, so 13812345678 shows as 138****5678; a stored number
				// shorter than 7 characters is shown as it is.
				String re_mobile = mobile.length() >= 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
				mMobile.setText(re_mobile);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_center);
		ViewUtils.inject(this);
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A stored empty nickname leaves the current text unchanged; a non-empty one replaces it.
		if (!PrefsUtils.getPrefs(PrefsFile.INIT).getString("nick", "").equals("")) {
			mNickName.setText(PrefsUtils.getPrefs(PrefsFile.INIT).getString("nick", ""));
		}
		String mobile = PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile", "");
		// Same masking as after a mobile change; onResume runs it every time, so a stored
		// mobile too short to mask is shown as it is.
		String re_mobile = mobile.length() >= 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
		mMobile.setTextColor(getResources().getColor(R.color.agray));
		mMobile.setText(re_mobile);
	}

	public void showLogOutDialog() {
		// PersonLogoutListener receives which of the two buttons was chosen, and tapping outside
		// the dialog also cancels it.
		UtilDialog dialog = new UtilDialog(this, R.style.setdialog, new PersonLogoutListener(this));
		dialog.setBodyText("确认要注销当前用户吗？", 0);
		dialog.hideTitleLine();
		dialog.setTitleText("温馨提示", 0);
		dialog.addColoredButtons(new String[] { "确定", "取消" }, new int[] { R.color.orange, R.color.orange });
		dialog.setCanceledOutside(true);
		dialog.show();

	}

}
