/*
 * The search screen activity. A keyword comes from typing, voice input, or tapping a history or
 * suggestion item. In Baidu mode (map status 0), search() and startSearchPoiMethod run a city POI
 * search through MapSearchManager, and the results come back through searchChange. In the other
 * mode, a history item's stored coordinates are used directly. FinishThisPageToMainUI sends the
 * chosen point, records it in a history capped at five entries and closes the screen.
 */
package com.taltetec.parkingfs.ui.search;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.dratavik.parkingwelogic.bean.data.SearchHistoryBean;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.DbType;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseFragmentActivity;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.CoordinateConverter;
import com.taltetec.parkingfs.util.MessageCallback;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: holds the history list and the suggestion list, and returns a picked location to
 * the map via the "com.dratavik.gp.data" broadcast.
 */
public class SearchPage extends BaseFragmentActivity {
	private ImageView qr_layout_back_iv;
	// 删除
	ImageView search_page_layout_delete_iv;
	// 搜索语音
	ImageView main_ui_microphone;
	// 搜索关键词
	EditText search_page_layout_serch_content = null;

	private TextView search;
	private View line;
	private MessageCallback searchChange = new SearchPageCallback(this);
	private Intent intent = null;
	// 点击Poi结果弹出的滚动条提示
	private ProgressDialog searchDialog = null;
	/**
	 * The default city. initMethod replaces it with the saved "city" preference, and keywords or
	 * picked items can change it later.
	 */
	String city = "深圳";
	// 语音识别Dialog
	private RecognizerDialog isrDialog = null;
	List<Fragment> fragments = new ArrayList<Fragment>();
	String directCity = "";
	SearchHistoryBean historyBean;
	ArrayList<SearchHistoryBean> allhistory;
	boolean isSearch = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_page_layout);
		ToastUtils.cancel();
		// Map status 0 selects Baidu mode. Any other value leaves MapSearchManager unused.
		if (SettingsStore.getMapStatus() != 0) {
			isbaidu = false;

		} else {
			isbaidu = true;
		}
		// The order matters: set() uses the search, microphone and line views that initMethod
		// looks up, and the fragments need allhistory loaded first.
		gethistory();
		initMethod();
		set();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The manager is destroyed only in Baidu mode, matching initMethod, which only initialises
		// it then.
		if (isbaidu) {
			MapSearchManager.getInstance(this).destroy();
		}

		// 退出应用的时候定制销毁
		myHandler.removeCallbacksAndMessages(null);
		cancelSearchDialogMethod();
		ToastUtils.cancel();
		isrDialog.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	@Override
	protected void hasNoNetwork() {
		if (!AppUpdateHelper.isNetworkAvailable(this))
			ToastUtils.showToast(getResources().getString(R.string.no_network),
					this);
	}

	private Handler myHandler = new ToastHandler(this);

	// =======================获取选中的城市名称=========================
	private String getCity(int index) {
		// getCity and getKey index straight into the manager's live suggestion list, so the index
		// must be in range.
		return ((SuggestionResult.SuggestionInfo) MapSearchManager.getInstance(this)
				.getSuggestions().get(index)).city;
	}

	// =======================获取选中的关键字==========================
	private String getKey(int index) {
		return ((SuggestionResult.SuggestionInfo) MapSearchManager.getInstance(this)
				.getSuggestions().get(index)).key;
	}

	// =======================initMethod===================================
	private void initMethod() {
		hideTopView();
		intent = this.getIntent();
		isrDialog = new RecognizerDialog(SearchPage.this, new SpeechInitListener(
				this));
		isrDialog.setParameter("accent", "mandarin");
		isrDialog.setParameter("domain", "poi");
		isrDialog.setParameter("search_area", city);
		isrDialog.setParameter("language", "zh_cn");
		isrDialog.setListener(mRecoListener);
		// 初始化检索的dialog
		searchDialog = new ProgressDialog(this);
		searchDialog.setTitle("");
		searchDialog.setMessage("检索中,请稍后...");
		searchDialog.setCancelable(true);
		// 点击取消事件
		searchDialog.setOnCancelListener(new CancelListener(this));
		// 获取保存的城市
		city = PrefsUtils.getPrefs(PrefsFile.INIT).getString("city", city);

		// 获取控件方法
		qr_layout_back_iv = (ImageView) findViewById(R.id.qr_layout_back_iv);
		search_page_layout_delete_iv = (ImageView) findViewById(R.id.search_page_layout_delete_iv);
		search_page_layout_serch_content = (EditText) findViewById(R.id.search_page_layout_serch_content);

		// 初始化百度
		search = (TextView) findViewById(R.id.search);
		search.setOnClickListener(myClickListener);
		main_ui_microphone = (ImageView) findViewById(R.id.main_ui_microphone);
		main_ui_microphone.setOnClickListener(myClickListener);
		line = findViewById(R.id.searchline);
		if (isbaidu) {
			MapSearchManager.getInstance(this).init(searchChange);
		}
		
		// search_type true means the screen was opened with a keyword in "value". The box is
		// filled, the cursor moves to the end and suggestions are requested. False shows history.
		if (intent.getBooleanExtra("search_type", false)) {// false历史搜索，
			// true百度搜索
			String keyword = intent.getStringExtra("value");
			search_page_layout_serch_content.setText(keyword);
			search_page_layout_serch_content
					.setSelection(search_page_layout_serch_content
							.getEditableText().length());
			search_page_layout_delete_iv.setVisibility(View.VISIBLE);
			city = PrefsUtils.getPrefs(PrefsFile.INIT).getString("city", city);
			if (isbaidu) {
				MapSearchManager.getInstance(this).requestSuggestion(keyword,
						city);
			}
		}
		
		qr_layout_back_iv.setOnClickListener(myClickListener);
		search_page_layout_delete_iv.setOnClickListener(myClickListener);

		// ================================关键词的内容改变监听事件=======================================
		search_page_layout_serch_content
				.addTextChangedListener(textContentChangeWatcher);

		// 监听软键盘的事件
		search_page_layout_serch_content.setOnKeyListener(new EnterKeyListener(
				this));

	}
	// ============================控件中的点击事件=========================================================
	private TextWatcher textContentChangeWatcher = new SearchTextWatcher(this);

	// 点击监听事件
	private View.OnClickListener myClickListener = new SearchClickListener(this);
    /**
     * isloding is set true when a timer thread starts, and cleared when a search is restarted or
     * the page finishes.
     */
    boolean isloding=false;
	// 展示检索进度框
	private void showSearchDialogMethod() {
		if (null != searchDialog && !searchDialog.isShowing()) {
			searchDialog.show();
		}
	}

	/*
	 * 关闭检索框
	 */
	final void cancelSearchDialogMethod() {
		if (null != searchDialog && searchDialog.isShowing()) {
			searchDialog.dismiss();
		}
	}

	Thread myThread;
    int waittime=30;
	Runnable runnable=new TimeoutRunnable(this);

	Handler handler=new SearchHandler(this);

	/*
	 * 按关键字开始Poi检索
	 */
	protected void startSearchPoiMethod(String keyContent) {
		ToastUtils.cancel();
		// 判断搜索框中的content是否为空
		if (keyContent.equals("")) {
			ToastUtils.showToast("检索关键字不能为空~~", PWApp.getInstance());
			return;
		}

		// A keyword that begins with a known city, such as "广州市天河城", switches the search city to
		// "广州".
		int i = MapSearchManager.getInstance(this).findCityIndex(keyContent);
		if (i > 0) {
			city = keyContent.substring(0, i);
		}
		if (!AppUpdateHelper.isNetworkAvailable(this)) {
			// With no network, only message 1 is sent and no search or timer is started.
			handler.sendEmptyMessage(1);
			return;
		} else {
			if (isbaidu)
				MapSearchManager.getInstance(this).initSuggestion();
			if (myThread != null) {
				isloding = false;
			}
			try {
				// The 101 ms sleep runs on the calling thread, between clearing isloding for any
				// earlier timer and setting it again.
				Thread.sleep(101);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			isloding=true;
			myThread = new Thread(runnable);
			myThread.start();
			showSearchDialogMethod();
			// In non-Baidu mode, only the timer and the dialog start here; no search request is
			// sent.
			if (isbaidu)
			MapSearchManager.getInstance(this).searchPoiInCity(
					city, keyContent);
		}
	}



	public void FinishThisPageToMainUI(double lat, double log) {
		/**
		 * 此处if判断是开线程计时器.若在检索中退出,则中断线程.
		 * */

		Intent intent = new Intent();
		intent.setAction("com.dratavik.gp.data");
		// The point is sent as {longitude, latitude}, the reverse of this method's parameter
		// order.
		intent.putExtra("search_point", new double[] { log, lat });
		intent.putExtra("search_text", search_page_layout_serch_content
				.getText().toString());
		intent.putExtra("city", city);
		if (myThread != null) {
			isloding = false;
		}
		sendBroadcast(intent);
		try {
			// Removing any entry with the same name means a repeated search is saved again as the
			// newest entry, not duplicated.
			hasname(search_page_layout_serch_content.getText()
					.toString());
			// When the list holds count (5) entries, the database row of the oldest entry, at
			// index 0, is deleted.
			if(allhistory.size()==count)
			{
				DbHelper.delete2(DbType.ParkDB, allhistory.get(0));
				LogUtils.v("搜索长度是否等于5："+allhistory.size());
			}
			
			historyBean = new SearchHistoryBean();
			historyBean.setName(search_page_layout_serch_content.getText()
					.toString());
			historyBean.setTime(System.currentTimeMillis());
			if(isbaidu)
			{
				// Baidu coordinates are converted from BD-09 to GCJ-02 before they are stored. In
				// other modes, the values are stored as given.
				double[] ds=CoordinateConverter.bd09ToGcj02(lat,log);
				historyBean.setLatitude(ds[0]);
				historyBean.setLongitude(ds[1]);
			}else
			{
				historyBean.setLatitude(lat);
				historyBean.setLongitude(log);
			}
			
			
			// A non-empty directCity takes precedence over city.
			if (!directCity.equals(""))
				historyBean.setCity(directCity);
			else
				historyBean.setCity(city);
			historyBean.setArea(area);
			allhistory.add(historyBean);
			DbHelper.save2(DbType.ParkDB, historyBean);
		} catch (DbException e) {
			e.printStackTrace();
		}
		finish();

	}

	/*
	 * 语音认别开始方法
	 */
	protected void voiceRecognizerMethod() {
		if (!isrDialog.isShowing()) {
			isrDialog.show();
		}
	} 

	private int count=5;



	/**
	 * Both fragments are created, history at index 0 and results at index 1, but only the one
	 * matching search_type is added now. The search button is shown for results, and the
	 * microphone and line for history.
	 */
	void set() {
		ResultFragment resultfragment = new ResultFragment();
		HistoryFragment historyfragment = new HistoryFragment();
		fragments.add(historyfragment);
		fragments.add(resultfragment);
		FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
		if (getIntent().getBooleanExtra("search_type", false)) {
			trx.add(R.id.content_frame, fragments.get(1));
			search.setVisibility(View.VISIBLE);
			main_ui_microphone.setVisibility(View.GONE);
			line.setVisibility(View.GONE);

		} else {
			trx.add(R.id.content_frame, fragments.get(0));
			search.setVisibility(View.GONE);
			main_ui_microphone.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}

		trx.commit();
	}

	/**
	 * (index + 1) % 2 is the other fragment: index 1 hides 0. A fragment is added the first time
	 * it is shown. commitAllowingStateLoss lets this run even after the state has been saved.
	 */
	public void change(int index) {

		FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
		if (fragments.get(index).isAdded()) {
			trx.hide(fragments.get((index + 1) % 2))
					.show(fragments.get(index)).commitAllowingStateLoss();
		} else {
			trx.hide(fragments.get((index + 1) % 2))
					.add(R.id.content_frame, fragments.get(index)).commitAllowingStateLoss();
		}

		switch (index) {
		case 0:
			search.setVisibility(View.GONE);
			main_ui_microphone.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			break;
		case 1:
			search.setVisibility(View.VISIBLE);
			main_ui_microphone.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * type 0 picks history entry potion; any other type picks a suggestion. has_city records
	 * whether the city came from the item rather than from preferences.
	 */
	void search(int potion, int type) {
		isSearch = false;
		if (type == 0) {// 历史记录
			if (!allhistory.get(potion).getCity().equals("")) {
				city = allhistory.get(potion).getCity();
				has_city = true;
			} else {
				city = PrefsUtils.getPrefs(PrefsFile.INIT).getString("city",
						city);
				has_city = false;
			}
			// The flag is set before setText, which fires the registered TextWatcher.
			isHistorySelect=true;
			search_page_layout_serch_content
					.setText(allhistory.get(potion).getName());
		} else {

			if (!("").equals(getCity(potion))) {
				// A province suggestion switches the search to nationwide.
				if (getCity(potion).indexOf("省") > 0) {
					city = "全国";
				} else {
					city = getCity(potion);
				}
				has_city = true;
			} else {
				city = PrefsUtils.getPrefs(PrefsFile.INIT).getString("city",
						city);
				has_city = false;
			}

			search_page_layout_serch_content.setText(getKey(potion));

		}

		search_page_layout_serch_content
				.setSelection(search_page_layout_serch_content.getEditableText()
						.length());
		// In non-Baidu mode, a history item finishes at once with its stored coordinates and area;
		// a suggestion goes no further here.
		if(isbaidu)
		startSearchPoiMethod(search_page_layout_serch_content
				.getText().toString());
		else
		{
			if(type==0)
			{
				if(!"".equals(allhistory.get(potion).getArea()))
				{
					area=allhistory.get(potion).getArea();
				}
				SearchPage.this.FinishThisPageToMainUI(allhistory.get(potion).getLatitude(),
				allhistory.get(potion).getLongitude());
			}
		}

	}

	/**
	 * A null result becomes an empty list. On a DbException, allhistory stays null.
	 */
	void gethistory() {
		try {
			allhistory = (ArrayList<SearchHistoryBean>) DbHelper.findAll2(
					DbType.ParkDB, SearchHistoryBean.class);
			if (allhistory == null) {
				allhistory = new ArrayList<SearchHistoryBean>();
			}
			LogUtils.i("----allhistory.size()----" + allhistory.size());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first entry with this name is deleted, from both the database and the list.
	 */
	void hasname(String name) throws DbException {
		for(int i=0;i<allhistory.size();i++)
		{
			if(allhistory.get(i).getName().equals(name))
			{
				DbHelper.delete2(DbType.ParkDB, allhistory.get(i));
				allhistory.remove(i);
				break;
			}
		}
	}

	/**
	 * 语音识别接口回调
	 */
	private RecognizerDialogListener mRecoListener = new VoiceResultListener(this);



	boolean has_city = false;
	/**
	 * The district stored with each history entry; in non-Baidu mode it is restored from a picked
	 * history item.
	 */
	String area="";
	/**
	 * onCreate overwrites this from the saved map status.
	 */
	boolean isbaidu = true;
	boolean isHistorySelect=false;
}
