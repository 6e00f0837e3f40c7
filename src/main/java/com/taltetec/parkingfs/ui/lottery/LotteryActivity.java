/*
 * Runs a prize-wheel draw screen. On creation it shows a loading animation, fills the nick and
 * credit labels from the launching intent, shows any wheel image cached on external storage,
 * requests the award list and starts a WheelRefreshThread. A tap on the draw button must pass
 * network, login and remaining-draw checks before a draw request is sent with a DrawCallback.
 * startRotate stores the result type and message, then spins the pointer with a RotateAnimation
 * that carries a WheelAnimationListener; animationOver reads the stored result to choose the
 * no-prize, credit or ticket dialog. Several views and the credit total are static fields, and the
 * lifecycle methods share myHandler, a LotteryHandler, clearing its queue on pause and destroy.
 */
package com.taltetec.parkingfs.ui.lottery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.other.RedPacketWebViewActivity;
import com.taltetec.parkingfs.ui.view.MyMarquee;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 抽奖
 * */
public class LotteryActivity extends BaseActivity {

	@ViewInject(R.id.base_top_title_tv)
	private TextView title;
	/**
	 * Static, so this label is one field shared by every instance of the activity and outlives any
	 * of them; the same holds for totalPoint, app_loading_layout and lottery_main_error.
	 */
	@ViewInject(R.id.total_credits)
	static TextView total_credits;
	@ViewInject(R.id.base_top_left_iv)
	private ImageView backButton;
	@ViewInject(R.id.lotteryWheel)
	ImageView lotteryWheel;
	@ViewInject(R.id.lottery)
	private FrameLayout layout;
	@ViewInject(R.id.point_image)
	private ImageView point_image;
	@ViewInject(R.id.beganToDraw)
	private ImageView beganToDraw;
	/**
	 * Stays -1 until startRotate records a draw, and animationOver ignores any value other than 0,
	 * 1 or 2, so no result dialog can appear before the first draw.
	 */
	private int resultType = -1;
	private String resultMessage = "";
	@ViewInject(R.id.get_red_packet)
	private ImageView get_red_packet;
	@ViewInject(R.id.game_rule)
	TextView game_rule;
	@ViewInject(R.id.myMarquee)
	MyMarquee myMarquee;
	String ruleComments = "";
	/**
	 * Set from the launching intent in initView and returned by getCreditsMethod.
	 */
	static int totalPoint = 0;
	String nick = "";
	int currentCredit = 0;
	/**
	 * again shows its dialog only while this is true.
	 */
	boolean canShow = true;
	private int screnWidth = 0;
	@ViewInject(R.id.app_loading_layout)
	static RelativeLayout app_loading_layout;// 加载图片loading动画
	/**
	 * 和抽奖有关数据
	 * */
	int lotteryNumber = 0;
	@ViewInject(R.id.nick_title)
	TextView nick_title;
	BitmapUtils bitmapUtils = null;
	int picVersion;
	@ViewInject(R.id.lottery_main_error)
	static LinearLayout lottery_main_error;
	@ViewInject(R.id.error_layout_back)
	private TextView error_layout_back;
	@ViewInject(R.id.error_layout_refresh)
	private TextView error_layout_refresh;

	/**
	 * 判断抽奖结果
	 * */
	final void animationOver() {
		// Must run after startRotate has stored resultType and resultMessage for the current draw.
		switch (resultType) {
		case 0:
			// 未中奖
			showNoLuckyDialog();
			LogUtils.v("未中奖");
			break;
		case 1:
			// 中积分
			getCreditsMethod();
			showPointDialog(resultMessage);
			LogUtils.v("中积分");
			break;
		case 2:
			// 洗车券
			showTicketDialog(resultMessage);
			LogUtils.v("洗车券");
			break;
		default:
			break;
		}
	}

	/**
	 * 抽奖获得积分
	 */
	private int getCreditsMethod() {
		// 更新积分
		ParkingListBean parkinglist = new ParkingListBean();
		String userid = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID",
				"");
		parkinglist.setUserid(userid);
		// The check code is the user ID plus a request-specific suffix passed through
		// SafeCodeUtil.encode; the awards and draw requests follow the same pattern with their own
		// suffixes.
		String code = SafeCodeUtil.encode(userid + "DRAW_CREDIT_SALT");
		parkinglist.setCode(code);
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.DrawCredit.setRequestData(parkinglist),
				new TotalCreditCallback(this, LotteryActivity.this));
		// Returns totalPoint as it stands when the request is sent, not a value from the response.
		return totalPoint;
	}

	private final int GRESS = 360;
	private float start_gress = 0;

	/**
	 * Slice angle per prize. GRESS and count are ints, so the division truncates before widening:
	 * 360 / 10 gives 36, 7 prizes would give 51 rather than 51.43, and a count of 0 throws
	 * ArithmeticException.
	 */
	private float getGress() {
		return GRESS / count;
	}

	/**
	 * Besides returning the end angle, this stores in start_gress that same angle minus 360, which
	 * is the same pointer position and becomes the from-angle of the next spin.
	 */
	private float getSelectEndDegrees(int select_id) {
		float degrees = select_id * getGress();

		start_gress = degrees - 360;
		// Adds three full turns before stopping: for select_id 3 with count 10, degrees is 108,
		// start_gress becomes -252 and the result is 108 + 1080 = 1188.
		return degrees + 360 * 3;
	}

	private final int ring_count = 3;
	int count = 10;
	/**
	 * Length of one spin in milliseconds.
	 */
	private final int ANIMATIONTIME = 2000;
	boolean canChange = true;
	/**
	 * Relative to the external storage root; initView reads LotteryCache.png from it and
	 * saveBitmap writes that file there.
	 */
	String dir = "/parkingWe/cache/";

	/**
	 * 获取抽奖奖品以及数量
	 */
	final void initDataMethod() {
		ParkingListBean parkinglist = new ParkingListBean();
		String userid = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID",
				"");
		LogUtils.v("---userID的值为：--" + userid);
		parkinglist.setUserid(userid);
		String code = SafeCodeUtil.encode(userid + "DRAW_AWARDS_SALT");// 校验码
		parkinglist.setCode(code);
		parkinglist.setOs("ANDROID");
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.DrawAwards.setRequestData(parkinglist),
				new LotteryDataCallback(this, LotteryActivity.this));
	}

	private void initView() {
		// 开启动画
		AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) app_loading_layout
				.getChildAt(0)).getBackground();
		animationDrawable.start();

		title.setText(R.string.lottery);
		// 是否显示红包广告
		boolean showRedPager = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean(
				"show_red_pager", false);
		// With the prefs flag off the banner is hidden; with it on, the image URL from the same
		// prefs is loaded into the banner.
		if (!showRedPager) {
			get_red_packet.setVisibility(View.GONE);
		} else {
			String imagerUrl = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
					"go_to_red_pager_link_png", "");
			BitmapUtils bitmap = new BitmapUtils(this);
			bitmap.display(get_red_packet, imagerUrl);
			get_red_packet.setVisibility(View.VISIBLE);
			get_red_packet.setPadding(10, 0, 10, 10);
			get_red_packet.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		game_rule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		game_rule.getPaint().setAntiAlias(true);
		// layout得到屏幕宽度
		screnWidth = PrefsUtils.getPrefs(PrefsFile.INIT).getInt("width", 800);

		// Precondition: the launching intent carries a string array with at least two entries,
		// nick at index 0 and credits at index 1; without it the log lines below fail.
		String[] userNickAndCredits = getIntent().getStringArrayExtra(
				"userNickAndCredits");

		LogUtils.v("昵称：" + userNickAndCredits[0]);
		LogUtils.v("积分：" + userNickAndCredits[1]);

		if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false)) {
			if (!userNickAndCredits[0].equals("")) {
				nick_title.setText(userNickAndCredits[0]);
			}
			if (!userNickAndCredits[1].equals("")) {
				// Non-empty credits must be a decimal integer, or parseInt throws
				// NumberFormatException.
				totalPoint = Integer.parseInt(userNickAndCredits[1]);
				total_credits.setText(userNickAndCredits[1]);
			}
		} else {
			nick_title.setText("");
			total_credits.setText("");
		}

		String path = Environment.getExternalStorageDirectory() + dir
				+ "LotteryCache.png";
		LogUtils.v("本地图片路径：" + path);
		// Any failure to open or decode the cached wheel image, such as a missing file, is caught
		// and printed, leaving lotteryWheel unchanged.
		try {
			FileInputStream fis = new FileInputStream(path);

			if (fis != null) {
				Bitmap bitmap = BitmapFactory.decodeStream(fis);
				fis.close();
				lotteryWheel.setImageBitmap(bitmap);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@OnClick({ R.id.beganToDraw, R.id.game_rule, R.id.get_red_packet,
			R.id.error_layout_refresh })
	private void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.game_rule:
			showRuleButton(ruleComments);
			break;
		case R.id.beganToDraw:
			startLuckDraw();
			break;
		case R.id.get_red_packet:
			
				Intent redPagerIntent = new Intent(LotteryActivity.this,
						RedPacketWebViewActivity.class);
				String wap_url = PrefsUtils.getPrefs(PrefsFile.INIT).getString(
						"go_to_red_pager_link", "");
				redPagerIntent.putExtra("href", wap_url);
				startActivity(redPagerIntent);
			
			break;
		// The loading animation is shown and the error panel hidden before the awards request is
		// sent again.
		case R.id.error_layout_refresh:
			// 重新加载时先显示loading动画
			app_loading_layout.setVisibility(View.VISIBLE);
			lottery_main_error.setVisibility(View.GONE);
			initDataMethod();
			break;
		}

	}

	/**
	 * 未中奖的提示
	 * */
	private void showNoLuckyDialog() {
		Dialog mDialog = new Dialog(LotteryActivity.this, R.style.MyDialog);
		View view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.nolucky_result_dialog, null);
		ImageView b = (ImageView) view
				.findViewById(R.id.lottery_nolucky_sure_bt);
		// Each dialog method builds a fresh Dialog with the MyDialog style and hands it to its
		// listener, so every call shows a new dialog.
		b.setOnClickListener(new DismissOnClickListener(this, mDialog));
		mDialog.setContentView(view);
		mDialog.show();
	}

	/**
	 * 积分提示
	 * */
	private void showPointDialog(String message) {
		Dialog mDialog = new Dialog(LotteryActivity.this, R.style.MyDialog);
		View view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.lottery_result_sure_dialog, null);
		TextView b = (TextView) view.findViewById(R.id.cj_see1_sure_bt);
		b.setOnClickListener(new DismissDialogListener(this, mDialog));
		TextView result_title = (TextView) view
				.findViewById(R.id.lottery_result_sure_title);
		result_title.setText(message);
		mDialog.setContentView(view);
		mDialog.show();
	}
	

	/***
	 * 抽奖规则提示
	 * */
	private void showRuleButton(String ruleComments) {
		Dialog mDialog = new Dialog(LotteryActivity.this, R.style.MyDialog);
		View view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.lottery_game_rule_dialog, null);
		TextView b = (TextView) view.findViewById(R.id.close_game_rule);
		b.setOnClickListener(new RuleDialogDismissListener(this, mDialog));
		
		TextView game_rule_content = (TextView) view
				.findViewById(R.id.game_rule_content);
		game_rule_content.setText(ruleComments);
		mDialog.setContentView(view);
		mDialog.show();
	}

	/**
	 * 洗车券中奖提示
	 * */
	private void showTicketDialog(String message) {
		final Dialog mDialog = new Dialog(LotteryActivity.this, R.style.MyDialog);
		View view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.lottery_result_dialog, null);
		TextView aboutButton = (TextView) view.findViewById(R.id.lottery_see_about_bt);
		aboutButton.setOnClickListener(new OpenPrizeListener(this, mDialog));

		TextView sureButton = (TextView) view.findViewById(R.id.lottery_see_sure_bt);
		sureButton.setOnClickListener(new TicketDialogDismissListener(this, mDialog));

		TextView result_title = (TextView) view
				.findViewById(R.id.lottery_result_title);
		result_title.setText(message);
		// Unlike the other result dialogs, this one cannot be closed by touching outside it; one
		// of its two buttons must be used.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setContentView(view);
		mDialog.show();
	}

	private void start(int select_id) {
		// Java evaluates the arguments left to right, so the from-angle is read before
		// getSelectEndDegrees updates start_gress: 0 on the first spin, then for example -252
		// after a stop at 108, the same position. The pivot, in absolute pixels, sits at the
		// bottom centre of the pointer image, and width / 2 is integer division.
		RotateAnimation rotateAnim = new RotateAnimation(start_gress,
				getSelectEndDegrees(select_id), point_image.getWidth() / 2,
				point_image.getHeight());
		rotateAnim.setDuration(ANIMATIONTIME);
		// Keeps the pointer at its final angle after the animation ends instead of snapping back.
		rotateAnim.setFillAfter(true);
		rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		point_image.startAnimation(rotateAnim);
		rotateAnim.setAnimationListener(new WheelAnimationListener(this));

	}

	/***
	 * 刷新图片
	 */
	private void startChange() {
		new WheelRefreshThread(LotteryActivity.this).start();
	}

	private void startLottery() {
		// 获取抽奖轮盘下标
		ParkingListBean parkingListBean = new ParkingListBean();
		String userId = PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID",
				"");

		LogUtils.v("--userid--" + userId);
		parkingListBean.setUserid(userId);
		String code = SafeCodeUtil.encode(userId + "DRAWS_SALT");// 校验码
		parkingListBean.setCode(code);
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.Draws.setRequestData(parkingListBean),
				new DrawCallback(this, LotteryActivity.this));
	}

	/**
	 * 凡是开始抽奖，必判断网络情况
	 * */
	private void startLuckDraw() {
		// Checks run in order: network, then login, then remaining draws.
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast( getResources()
					.getString(R.string.no_network), this);
		} else {
			boolean isLogin = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean(
					"isLogin", false);
			if (!isLogin) {
				toLogin();
			} else {
				// lotteryNumber starts at 0, so a draw is refused until something raises it above
				// 0.
				LogUtils.v("剩余抽奖次数：" + lotteryNumber);
				// 抽奖的前提条件是
				// 今天剩余抽奖次数需要大于0
				if (lotteryNumber < 1 && isLogin) {
					ToastUtils.showToast("今天已经抽过了,明天再来吧!",
							getApplicationContext());
				} else {
					LogUtils.v("----startLuckDraw()");
					startLottery();
				}
			}
		}

	}

	private void toLogin() {
		startActivity(new Intent(LotteryActivity.this, UserLogin.class));
	}

	UtilDialog dialogUtil;

	/**
	 * Shows the network-error dialog only when canShow is true and no earlier one is still on
	 * screen, so repeated calls do not stack dialogs; the dialog reports to a LotteryInitCallback.
	 */
	void again() {
		if (canShow) {
			if (null == dialogUtil || !dialogUtil.isShowing()) {
				dialogUtil = new UtilDialog(LotteryActivity.this,
						R.style.setdialog, new LotteryInitCallback(
								LotteryActivity.this));
				dialogUtil.setBodyText("您的网络异常，请稍后重试！", 0);
				dialogUtil.hideTitleLine();
				dialogUtil.setTitleText("温馨提示", 0);
				dialogUtil.addColoredButtons(
						new String[] { "确定", "取消", }, new int[] {
								R.color.green });
				dialogUtil.setCanceledOutside(true);
				dialogUtil.show();
			}

		}

	}

	@Override
	protected void hasNoNetwork() {
		// Only shows a toast; it does not reload any data.
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			ToastUtils.showToast( getResources()
					.getString(R.string.no_network), this);
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must follow setContentView because it works on the views of the lottery_box
		// layout; the awards request and refresh thread start after it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_box);
		initView();
		bitmapUtils = ImageLoader.getInstance(LotteryActivity.this)
				.getBitmapUtils();
		initDataMethod();
		startChange();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears canChange and drops every pending message and Runnable on myHandler, so none of
		// them reaches the activity after it is destroyed.
		canChange = false;
		myHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pending messages are dropped while paused; onResume posts message 9 again when the user
		// is logged in.
		myHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false)) {
			nick = PrefsUtils.getPrefs(PrefsFile.INIT).getString("nick", "");
			// An empty nick falls back to the stored mobile number.
			if (nick.equals("")) {
				nick = PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile",
						"");
			}
			currentCredit = PrefsUtils.getPrefs(PrefsFile.INIT).getInt(
					"currentCredit", 0);
			LogUtils.v("最新积分1：" + currentCredit);
			// Posted only after nick and currentCredit are refreshed, so the handler sees the new
			// values.
			myHandler.sendEmptyMessage(9);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels any toast still showing once the screen leaves view.
		ToastUtils.cancel();
	}

	/**
	 * Writes the bitmap to the same LotteryCache.png that initView loads, replacing any old file;
	 * nothing happens unless external storage is mounted.
	 */
	public void saveBitmap(Bitmap bitmap) {
		// 判断是否可以对SDcard进行操作
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 获取SDCard指定目录下
			File sdCardDir = Environment.getExternalStorageDirectory();
			File destDir = new File(sdCardDir + dir);
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
			LogUtils.v("保存图片");
			File ref = new File(sdCardDir + dir, "LotteryCache.png");
			if (ref.exists()) {
				ref.delete();
			}
			try {
				FileOutputStream fos = new FileOutputStream(ref);
				// PNG is lossless, so compress ignores the quality value 90.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
				LogUtils.v("已经保存");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created with the field initialisers, so it exists before onCreate and every lifecycle method
	 * can use it.
	 */
	Handler myHandler = new LotteryHandler(this);

	/**
	 * 抽奖结束
	 * */
	protected void startRotate(int resultType, int i, String message) {
		// Both fields are stored before the spin starts because animationOver reads them instead
		// of taking parameters.
		this.resultType = resultType;
		this.resultMessage = message;

		LogUtils.v("--startRotate转盘抽奖弹出：" + resultType + "message："
				+ resultMessage);
		// i is the wheel slot the pointer stops on, passed to start as select_id.
		start(i);

	}

}
