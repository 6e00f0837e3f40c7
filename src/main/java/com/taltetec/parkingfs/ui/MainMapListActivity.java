/*
 * Shows nearby parking in two swipeable list pages that share one adapter, plus a title popup that
 * can switch both pages to a second list of signed parks. init wires the views and sends two
 * requests. listData passes the saved location through requestData to the ParkingList logic.
 * queryParkInfos posts a separate HTTP query for the signed parks. Selecting page 0 or 1 re-sorts
 * parkingListInfos by distance or by price. Keyword search goes through the MapSearchManager
 * singleton, and its callbacks return through MainMapSearchListener, which calls listData again
 * for a located point and forwards other messages to handler.
 */
package com.taltetec.parkingfs.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.info.RespZhparkingInfo;
import com.dratavik.parkingwelogic.bean.request.ParkDetailBean;
import com.dratavik.parkingwelogic.bean.request.ParkingListBean;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.ViewListPagerAdapter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.parkinglist.FreeParkListActivity;
import com.taltetec.parkingfs.ui.search.MapSearchManager;
import com.taltetec.parkingfs.ui.view.ScrollViewPager;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.MessageCallback;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.ParkingListSorter;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.TabBarHelper;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class MainMapListActivity extends BaseActivity {
	TabBarHelper choose;
	ParkListAdapter mainMapListAdapter;
	SignParkListAdapter signParkListAdapter;
	ScrollViewPager park_list_viewpager;
	TextView top_title_tv;

	ListView map_park_list1, map_park_list2;
	EditText search_text;
	LinearLayout tabchoose_layout;
	/**
	 * Tab captions given to TabBarHelper; index 0 goes with the distance sort and index 1 with the
	 * price sort in PageChangeListener.
	 */
	private String[] titles = { "距离优先", "价格优先", };

	private ProgressDialog searchDialog;
	/**
	 * City used for suggestion and POI search; it is replaced only when a keyword starts with a
	 * city prefix that MapSearchManager reports.
	 */
	private String city = "深圳";
	private List<View> views = null;
	private View view1;
	private View view2 = null;
	private RelativeLayout top_left_rl;
	/**
	 * Rows of the nearby list; ParkListAdapter reads it on every getCount and getView, so init
	 * creates it before any adapter is attached.
	 */
	List<ParkingListRespBean.ParkingListInfo> parkingListInfos;
	/**
	 * Rows of the signed-park list, read by SignParkListAdapter.
	 */
	List<RespZhparkingInfo> zhparkingInfo;

	/**
	 * Order matters here: searchInit registers the search callback, and both lists exist before
	 * the adapters are set. Both pages share mainMapListAdapter, so one sort or refresh shows on
	 * either page. The first listData call sends the location saved in the INIT prefs as the
	 * center, empty user coordinates and type 1. A missing pref is sent as an empty coordinate.
	 */
	private void init() {

		hideTopView();
		searchInit();
		top_left_rl = (RelativeLayout) findViewById(R.id.top_left_rl);
		top_left_rl.setOnClickListener(new FinishClickListener(this));

		top_title_tv = (TextView) findViewById(R.id.top_title_tv);
		top_title_tv.setOnClickListener(new PopupClickListener(this));
		search_text = (EditText) findViewById(R.id.search_text);
		search_text.setOnEditorActionListener(new SearchEditorActionListener(this));
		park_list_viewpager = (ScrollViewPager) findViewById(R.id.park_list_viewpager);

		parkingListInfos = new ArrayList<ParkingListRespBean.ParkingListInfo>();
		zhparkingInfo = new ArrayList<RespZhparkingInfo>();
		mainMapListAdapter = new ParkListAdapter(this);
		signParkListAdapter = new SignParkListAdapter(this);
		views = new ArrayList<View>();
		view1 = getLayoutInflater().inflate(R.layout.map_list, null);
		view2 = getLayoutInflater().inflate(R.layout.map_list, null);
		map_park_list1 = (ListView) view1.findViewById(R.id.map_park_list);
		map_park_list2 = (ListView) view2.findViewById(R.id.map_park_list);
		map_park_list1.setAdapter(mainMapListAdapter);
		map_park_list2.setAdapter(mainMapListAdapter);
		views.add(view1);
		views.add(view2);
		park_list_viewpager.setAdapter(new ViewListPagerAdapter(views));
		park_list_viewpager.setCurrentItem(0);
		park_list_viewpager.setOnPageChangeListener(new PageChangeListener());
		tabchoose_layout = (LinearLayout) findViewById(R.id.tabchoose_layout);
		choose = new TabBarHelper(this, titles, null,new ViewPagerPageListener(this));

		listData(PrefsUtils.getPrefs(PrefsFile.INIT).getString(
				"currentLocateLng", ""), PrefsUtils
				.getPrefs(PrefsFile.INIT).getString(
						"currentLocateLat", ""), "",
				"", 1);

		queryParkInfos();

	}

	/**
	 * Fetches the signed-park list with a plain xUtils POST rather than the logic registry, and
	 * ParkingListCallback receives the response. The safecode is encoded from the same sysType and
	 * appVer strings sent as parameters, followed by a fixed suffix, so the two must stay in step.
	 * City is sent as its own fixed value, not the city field.
	 */
	private void queryParkInfos() {

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sysType", ParkingConstants.retryCount
				+ "");
		params.addQueryStringParameter("appVer", PrefsUtils.getPrefs(
				PrefsFile.INIT).getString("version_name", ""));
		params.addQueryStringParameter(
				"safecode",
				SafeCodeUtil.encode(ParkingConstants.retryCount
						+ PrefsUtils.getPrefs(PrefsFile.INIT).getString(
								"version_name", "") + "YOUR_PARK_INFOS_SALT"));
		params.addQueryStringParameter("city", "佛山");

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				PathAddress.getUrlPath() + "/app/zhpark/queryParkInfos.do", params,
				new ParkingListCallback(this));
	}

	/**
	 * Packs the coordinates and type into a Bundle for requestData, which reads back the same
	 * keys; renaming a key here means renaming it there too. type 1 comes from init and 2 from a
	 * located search.
	 */
	final void listData(String centerLng, String centerLat, String myLng,
			String myLat, int type) {
		Bundle data = new Bundle();
		data.putString("centerLng", centerLng);
		data.putString("centerLat", centerLat);
		data.putString("myLng", myLng);
		data.putString("myLat", myLat);
		data.putInt("type", type);
		requestData(data);

	}

	/**
	 * Bound through the xUtils OnClick annotation; the top-right icon opens FreeParkListActivity.
	 */
	@OnClick({ R.id.top_right_iv })
	private void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.top_right_iv:
			Intent toFreeParkActivity = new Intent(this, FreeParkListActivity.class);
			startActivity(toFreeParkActivity);
			break;
		default:
			break;
		}
	}

	/**
	 * The dialog is cancelable so a slow search can be dismissed. searchChange is a field
	 * initializer, so it is already set when onCreate reaches this call and MapSearchManager
	 * receives a non-null callback.
	 */
	private void searchInit() {
		searchDialog = new ProgressDialog(this);
		searchDialog.setTitle("");
		searchDialog.setMessage("检索中,请稍后...");
		searchDialog.setCancelable(true);
		MapSearchManager.getInstance(this).init(searchChange);
	}

	/**
	 * Receives located points and search messages from MapSearchManager.
	 */
	private MessageCallback searchChange = new MainMapSearchListener(this);

	/**
	 * MainMapSearchListener.onMessage forwards MapSearchManager messages to this handler.
	 */
	Handler handler = new ClearListHandler(this);

	/**
	 * position must index parkingListInfos, as ParkListAdapter rows supply it. Geodata is that
	 * row's 'lng,lat', e.g. lng 113.1 and lat 23.0 give '113.1,23.0'. The safecode is encoded from
	 * that text plus a fixed suffix. The listener is given position along with the activity.
	 */
	final void getParkDetailMethod(int position) {

		ParkDetailBean parkDetailBean = new ParkDetailBean();
		String strGeodata = parkingListInfos.get(position).getLng() + ","
				+ parkingListInfos.get(position).getLat();

		parkDetailBean.setGeodata(strGeodata);
		String strSafecode = SafeCodeUtil.encode(strGeodata
				+ "YOUR_PARK_DETAIL_SALT");
		parkDetailBean.setSafecode(strSafecode);

		LogicListenerRegistry.register(
				LogicEnum.SingleDetail.setRequestData(parkDetailBean),
				new ParkingDetailLogicListener(this, position));
	}

	/**
	 * Drops a menu below the parent of the tapped title, sized to that parent's width, with two
	 * choices. park goes to PopupItemClickListener and signpark goes to SignParkClickListener;
	 * each receives the window so it can dismiss it.
	 */
	final void showPopwindow(View v) {

		// 加载弹出框的布局
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popview = inflater.inflate(R.layout.parkinglist_title_text, null);

		// 创建一个PopupWindow
		// 参数1:contentView 指定的布局
		// 参数2,3：指定的宽度和高度
		PopupWindow window = new PopupWindow(popview,
				((View) v.getParent()).getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable and outside-touchable with a background drawable lets a tap outside or
		// the back key close the popup.
		window.setFocusable(true);
		window.setOutsideTouchable(true);

		// Semi-transparent black behind the menu items.
		window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		window.showAsDropDown((View) v.getParent());
		TextView parkTv = (TextView) popview.findViewById(R.id.park);
		parkTv.setOnClickListener(new PopupItemClickListener(this, window, parkTv));
		TextView signParkTv = (TextView) popview.findViewById(R.id.signpark);
		signParkTv.setOnClickListener(new SignParkClickListener(this, window, signParkTv));

	}

	/**
	 * The null and isShowing checks make repeated calls harmless.
	 */
	private void showSearchDialogMethod() {
		if (searchDialog != null) {
			if (!searchDialog.isShowing()) {
				searchDialog.show();
			}
		}
	}

	final void cancelSearchDialogMethod() {
		if (searchDialog != null) {
			if (searchDialog.isShowing()) {
				searchDialog.dismiss();
			}
		}
	}

	/**
	 * Broadcasts the chosen point with the search text and city. Note that search_point holds
	 * longitude first, then latitude, the reverse of the parameter order.
	 */
	public void FinishThisPageToMainUI(double dstLat, double dstLng) {

		Intent in = new Intent();
		in.setAction("com.dratavik.gp.data");
		in.putExtra("search_point", new double[] { dstLng, dstLat });
		in.putExtra("search_text", search_text.getText().toString());
		in.putExtra("city", city);
		sendBroadcast(in);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_list_page);
		init();

	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Keeps the tab bar in step with the swiped page and re-sorts the shared list in
			// ascending order: page 0 by distance, page 1 by price. Any other index leaves the
			// order unchanged. The adapter is notified in every case, because both pages show the
			// same data.
			switch (arg0) {
			case 0:
				choose.onTabClicked(arg0);
				ParkingListSorter.sortParkingList(parkingListInfos, "distance", "asc");
				break;
			case 1:
				choose.onTabClicked(arg0);
				ParkingListSorter.sortParkingList(parkingListInfos, "price", "asc");
				break;
			default:
				break;
			}
			mainMapListAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Cancels any showing toast first so messages do not pile up. findCityIndex is used as the
	 * length of a leading city prefix: if it returns 3, the first three characters become city,
	 * while 0 or less keeps the previous city. Without a network only a toast appears. Otherwise
	 * the dialog opens and suggestion and POI searches run in that city, with results returning
	 * through searchChange.
	 */
	protected void startSearchPoiMethod(String strKeyWord) {

		ToastUtils.cancel();

		if (strKeyWord.equals("")) {
			ToastUtils.showToast("检索关键字不能为空~~", PWApp.getInstance());
		} else {
			int city_len = MapSearchManager.getInstance(this).findCityIndex(
					strKeyWord);
			if (city_len > 0) {
				city = strKeyWord.substring(0, city_len);
			}

			if (!AppUpdateHelper.isNetworkAvailable(this)) {
				Toast.makeText(this, getResources().getString(R.string.no_network),
						Toast.LENGTH_SHORT).show();
			} else {
				showSearchDialogMethod();

				MapSearchManager.getInstance(this).initSuggestion();
				MapSearchManager.getInstance(this).requestSuggestion(
						strKeyWord, city);
				MapSearchManager.getInstance(this).searchPoiInCity(city,
						strKeyWord);
			}
		}
	}

	/**
	 * Shows a progress dialog, then registers a ParkingList request. Geodata is the map center as
	 * 'lng,lat', and the safecode is encoded from it plus a fixed suffix. The user's own
	 * coordinates go into longitude and latitude. type defaults to -1 when absent and is only
	 * logged.
	 */
	public void requestData(Bundle data) {
		ProgressDialogUtil.showProgress("车主别急，小二正在努力加载", this);

		String centerLng = data.getString("centerLng");
		String centerLat = data.getString("centerLat");
		String myLng = data.getString("myLng");
		String myLat = data.getString("myLat");
		int type = data.getInt("type", -1);

		ParkingListBean parkingListBody = new ParkingListBean();

		String strGeodata = centerLng + "," + centerLat;

		parkingListBody.setGeodata(strGeodata);
		String strSafecode = SafeCodeUtil.encode(parkingListBody.getGeodata()
				+ "YOUR_PARKING_LIST_SALT");
		parkingListBody.setSafecode(strSafecode);
		parkingListBody.setLongitude(myLng);

		parkingListBody.setLatitude(myLat);
		LogUtils.i("type:" + type);

		LogicListenerRegistry.register(
				LogicEnum.ParkingList.setRequestData(parkingListBody),
				new ParkingListLogicListener(this));

	}

	/**
	 * Feeds both page lists from parkingListInfos, and getItemId is just the position. The view
	 * fields are rebound on each getView call rather than kept per row.
	 */
	class ParkListAdapter extends BaseAdapter {
		Context co;
		final MainMapListActivity activity = MainMapListActivity.this;
		private LinearLayout detailLayout, navLayout;
		private TextView nameView, distanceView, addrView, remainView, allView,
				priceView, priceUnitView;

		public ParkListAdapter(Context co) {
			this.co = co;
		}

		@Override
		public int getCount() {
			return parkingListInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return parkingListInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(co).inflate(R.layout.map_list_item, null);
			}
			detailLayout = (LinearLayout) ViewFinder.findView(convertView, R.id.info_detail);
			navLayout = (LinearLayout) ViewFinder.findView(convertView, R.id.info_nav);
			nameView = (TextView) ViewFinder.findView(convertView, R.id.park_name);
			distanceView = (TextView) ViewFinder.findView(convertView, R.id.park_distance);
			addrView = (TextView) ViewFinder.findView(convertView, R.id.park_addr);
			remainView = (TextView) ViewFinder.findView(convertView, R.id.park_remain);
			allView = (TextView) ViewFinder.findView(convertView, R.id.park_all);
			priceView = (TextView) ViewFinder.findView(convertView, R.id.park_price);
			priceUnitView = (TextView) ViewFinder.findView(convertView, R.id.park_priceunit);
			nameView.setText(parkingListInfos.get(position).getName());
			distanceView.setText("" + parkingListInfos.get(position).getApart() + parkingListInfos.get(position).getApartUnit());
			addrView.setText(parkingListInfos.get(position).getAddr());
			remainView.setText(parkingListInfos.get(position).getLeft());
			allView.setText("/" + parkingListInfos.get(position).getTotal());
			// A price of '0' shows the free label and blanks the unit; any other value, e.g. '5',
			// shows '5' followed by the price unit.
			priceView.setText("0".equals(parkingListInfos.get(position).getPrice())?"免费":parkingListInfos.get(position).getPrice());
			priceUnitView.setText("0".equals(parkingListInfos.get(position).getPrice())?"":parkingListInfos.get(position).getPriceUnit());
			// Fresh listeners carry this row's position, so taps on a recycled view act on the row
			// now bound to it.
			detailLayout.setOnClickListener(new ParkDetailClickListener(this,position));
			navLayout.setOnClickListener(new NavigateClickListener(this, position));
			return convertView;
		}

	}

	/**
	 * Uses the same row layout as ParkListAdapter but is backed by zhparkingInfo. It shows the
	 * pay-type icon, leaves the distance text as the layout has it, and uses the Zhpark click
	 * listeners.
	 */
	class SignParkListAdapter extends BaseAdapter {
		Context co;
		final MainMapListActivity activity = MainMapListActivity.this;
		private TextView nameView, distanceView, addrView, remainView, allView,
				priceView, priceUnitView;
		private ImageView payTypeView;

		private LinearLayout detailLayout, navLayout;

		public SignParkListAdapter(Context co) {
			this.co = co;
		}

		@Override
		public int getCount() {
			return zhparkingInfo.size();
		}

		@Override
		public Object getItem(int position) {
			return zhparkingInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(co).inflate(R.layout.map_list_item, null);
			}
			detailLayout = (LinearLayout) ViewFinder.findView(convertView, R.id.info_detail);
			navLayout = (LinearLayout) ViewFinder.findView(convertView, R.id.info_nav);
			nameView = (TextView) ViewFinder.findView(convertView, R.id.park_name);
			distanceView = (TextView) ViewFinder.findView(convertView, R.id.park_distance);
			addrView = (TextView) ViewFinder.findView(convertView, R.id.park_addr);
			remainView = (TextView) ViewFinder.findView(convertView, R.id.park_remain);
			allView = (TextView) ViewFinder.findView(convertView, R.id.park_all);
			priceView = (TextView) ViewFinder.findView(convertView, R.id.park_price);
			priceUnitView = (TextView) ViewFinder.findView(convertView, R.id.park_priceunit);
			payTypeView = (ImageView) ViewFinder.findView(convertView, R.id.parkingdetail_type_pay);
			payTypeView.setVisibility(View.VISIBLE);
			nameView.setText(zhparkingInfo.get(position).getName());
			addrView.setText(zhparkingInfo.get(position).getAddr());
			remainView.setText("" + zhparkingInfo.get(position).getNowleftnum());
			allView.setText("/" + zhparkingInfo.get(position).getTotal());
			priceView.setText("" + zhparkingInfo.get(position).getPrice());
			priceUnitView.setText(zhparkingInfo.get(position).getPriceunit());
			detailLayout.setOnClickListener(new ZhparkDetailClickListener(this, position));
			navLayout.setOnClickListener(new ZhparkNavigateClickListener(this,position));
			return convertView;
		}

	}
}
