/*
 * Builds the offline map screen: a section list of cities with a text footer, and drives download,
 * pause, delete and update of city map data through a marker manager taken from the map presenter.
 * onCreate runs initView before initData, because initData ends in getLocalCityList and then
 * initSectionListAdapter, which binds the adapter to the list view that initView creates. The
 * adapter, the item click listener, the dialog listeners, the network receiver and the MapCity
 * callback are all constructed with this activity. cityList, mUpdateCityHolders and the manager's
 * markers list are shared state that start, pause and remove move items between, redrawing the
 * list after each change.
 */
package com.taltetec.parkingfs.ui.tools;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.dratavik.parkingwelogic.bean.data.OfflineMapCityTable;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.network2.NetworkUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.BaseMarkerManager;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.map.MapNaviManager.OfflineCityItem;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

import org.section.list.view.SectionListAdapter;
import org.section.list.view.SectionListView;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapActivity extends BaseActivity {
	/**
	 * The text is the injected suggestion string; initView gives this view full width and a fixed
	 * height before adding it as the list footer.
	 */
	private View getFooterView() {
		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setText(suggest_str);
		textView.setTextColor(getResources().getColor(R.color.offline_map_text_gray));
		return textView;
	}

	public SectionListView sectionListView;
	BaseMarkerManager currentOfflineMapOptions;
	public ArrayList<MapNaviManager.OfflineCityItem> cityList = new ArrayList<OfflineCityItem>();
	public ArrayList<MapNaviManager.OfflineCityItem> mUpdateCityHolders = new ArrayList<OfflineCityItem>();
	protected class CityTaskState {
		OfflineCityItem cityHolder;
		int paused;
		int downloading;
	}
	/**
	 * Rebuilds cityList from the cities saved in settings, keeping only names the marker manager
	 * can resolve, so unknown names are dropped without notice. Type 0 is passed, so the
	 * auto-download branch of initSectionListAdapter is skipped. A null saved list leaves the
	 * adapter unbound here.
	 */
	private void getLocalCityList() {
		List<OfflineMapCityTable> list = SettingsStore.loadOfflineCities();
		if (list != null) {
			for (OfflineMapCityTable offlineMapCityTable : list) {
				String cityName = offlineMapCityTable.getCityName();
				LogUtils.v("获取离线城市---：" + cityName);
				// 获取离线地图项
				OfflineCityItem item = currentOfflineMapOptions.findMarker(cityName);
				if (item != null) {
					cityList.add(item);
				}
			}
			initSectionListAdapter(0);
		}
	}

	public MapNaviManager.OfflineCityItem currentCityHolder;
	public String current_city_name;
	public NetworkInfo currentNetworkInfo;

	/**
	 * Does nothing but log when cityList is empty. Otherwise it resolves the holder for
	 * current_city_name from cityList, binds the adapter and asks the manager to show the cities,
	 * reporting to a listener built with the same type. A non-zero type also starts the current
	 * city when auto-download was requested: at once on the network type the code treats as wifi,
	 * otherwise only after the not-wifi dialog. It is synchronized on the activity, as start is,
	 * so the two never run at the same time.
	 */
	final synchronized void initSectionListAdapter(int type) {
		if (cityList != null && cityList.size() > 0) {
			 currentCityHolder = currentOfflineMapOptions.createMarker(type, current_city_name, cityList);
			LogUtils.i("" + current_city_name + "-currentCityHolder is null:" + (currentCityHolder == null));
			sectionListView.setSectionAdapter(sectionListAdapter);
			currentOfflineMapOptions.showMarkers(cityList, new OfflineMapCitiesLoadListener(this, type));
			if (type != 0) {
				LogUtils.i("current_city_isAutoDown:" + current_city_isAutoDown);
				if (currentCityHolder != null && current_city_isAutoDown) {
					// 4 为 WIFI 网络
					if (NetworkUtils.getNetworkType(this) != 4) {
						// 提示是否下载
						showNotWifiDialog(currentCityHolder);
					} else {
						LogUtils.i("下载当前城市离线地图");
						start(currentCityHolder);
					}
				}
			}
		} else {
			LogUtils.i("cityList.size:" + cityList.size());
		}
	}
	@ResInject(id = R.array.offline_map_list_item_tips, type = ResType.StringArray)
	String[] list_item_tips_strs;

	@ResInject(id = R.array.offline_map_list_section_titles, type = ResType.StringArray)
	String[] list_sectionTitles_strs;
	
	private SectionListAdapter sectionListAdapter = new OfflineMapListAdapter(this);

	View.OnClickListener itemClickListener = new OfflineMapItemClickListener(this);

	int NETWORK_STATE_WIFI = 1;
	int NETWORK_STATE_MOBILE = 0;

	ConnectivityManager cm;

	private void getOfflineCityList() {
		LogicListenerRegistry.register(LogicEnum.MapCity, new MapCityListCallback(this, this));
	}

	/**
	 * The marker manager must be set first, since every later step and method uses it. The intent
	 * extras are read before getLocalCityList, so that initSectionListAdapter can look up
	 * current_city_name.
	 */
	private void initData() {
		currentOfflineMapOptions = MapPresenter.getInstance().popType.getMarkerManager();

		cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
		// A single snapshot taken at creation; nothing here refreshes it.
		currentNetworkInfo = cm.getActiveNetworkInfo();

		// 初始化离线地图回调接口
		currentOfflineMapOptions.init(this, new OfflineMapUpdateListener(this));

		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("current_city_name")) {
			current_city_name = intent.getStringExtra("current_city_name");
			LogUtils.i("current_city_name:" + current_city_name);
			// The auto-download flag is read only when a city name was passed; otherwise it stays
			// false.
			if (intent.hasExtra("current_city_is_autodown")) {
				current_city_isAutoDown = intent.getBooleanExtra("current_city_is_autodown", false);
				LogUtils.i("current_city_isAutoDown:" + current_city_isAutoDown);
			}
		}

		// Saved cities are listed first, and the MapCity callback is registered afterwards.
		getLocalCityList();
		getOfflineCityList();
	}

	private boolean current_city_isAutoDown;// 自动下载

	/**
	 * The list view is created in code and used as the whole content view, and it must exist
	 * before initData binds an adapter to it.
	 */
	private void initView() {
		setTopTitle(getResources().getString(R.string.title_activity_offline_map));

		sectionListView = new SectionListView(this);
		sectionListView.setVerticalScrollBarEnabled(false);
		sectionListView.setBackgroundColor(Color.WHITE);

		ColorDrawable _divider = new ColorDrawable(getResources().getColor(R.color.all_line));// 颜色
		sectionListView.setDivider(_divider);
		sectionListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.line_h));// 线的高度
		setContentView(sectionListView);
		View childView = getFooterView();
		int childH = getResources().getDimensionPixelSize(R.dimen.dimen_150);
		// -1 is MATCH_PARENT, so the footer spans the list width; its height comes from a
		// dimension resource.
		childView.setLayoutParams(new AbsListView.LayoutParams(-1, childH));
		sectionListView.addFooterView(childView);

	}

	/**
	 * 弹出下载或删除确认对话框
	 */
	final void showDownDelDialog(final int type, final OfflineCityItem value) {
		// Type 0 selects the download prompt and any other value the delete prompt; the same type
		// and item are handed to the listener that receives the button choice.
		UtilDialog dialog = new UtilDialog(this, R.style.setdialog, 
				new OfflineCityActionListener(this, type, value));

		dialog.setBodyText(type == 0?((CharSequence)tip_download_str) : (CharSequence)tip_delete_str, 0);
		dialog.hideTitleLine();
		dialog.setTitleText(tip_title_str, 0);
		dialog.addColoredButtons(new String[] {tip_confirm_str, tip_cancel_str}, new int[]{R.color.green});
		dialog.setCanceledOutside(true);
		dialog.show();
	}
	final void showNoNetworkDialog() {
		String network_msg = (String)getResources().getString(R.string.no_network);

		// A single confirm button, and no city is attached to the listener.
		UtilDialog dialog = new UtilDialog(this, R.style.setdialog, 
				new EmptyChoiceListener(this));

		dialog.setBodyText(network_msg, 0);
		dialog.hideTitleLine();
		dialog.setTitleText(tip_title_str, 0);
		dialog.addColoredButtons(new String[] {tip_confirm_str}, new int[]{R.color.green});
		dialog.setCanceledOutside(true);
		dialog.show();
	}
	/**
	 * 弹出非wifi网络提示框
	 */
	final void showNotWifiDialog(OfflineCityItem value) {
		// The item that was passed in is handed to the listener, so a confirmed choice refers to
		// that city.
		UtilDialog dialog = new UtilDialog(this, R.style.setdialog, 
				new OfflineCityStartListener(this, value));

		dialog.setBodyText((CharSequence)tip_notwifi_str, 0);
		dialog.hideTitleLine();
		dialog.setTitleText(tip_title_str, 0);
		dialog.addColoredButtons(new String[] {tip_confirm_str, tip_cancel_str}, new int[]{R.color.green});
		dialog.setCanceledOutside(true);
		dialog.show();
	}

	/**
	 * Set once per activity instance, the first time updataCityHolder sees a non-wifi network;
	 * after that every update starts without asking.
	 */
	private boolean hasTiped = false;// 是否已经提示过非WIFI网络

	/**
	 * Example: updateAll over three cities on mobile data shows the dialog for the first city
	 * only. The dialog does not block, and hasTiped is already true when the other two are
	 * reached, so both start at once.
	 */
	private void updataCityHolder(MapNaviManager.OfflineCityItem cityHolder) {
		if (!hasTiped) {
			if (NetworkUtils.getNetworkType(OfflineMapActivity.this) != 4) {
				hasTiped = true;
				showNotWifiDialog(cityHolder);
			} else {
				start(cityHolder);
			}
		} else {
			start(cityHolder);
		}
	}

	// 监听网络变化
	protected BroadcastReceiver NetworkChangeReceiver = new OfflineNetworkReceiver(OfflineMapActivity.this);

	@ResInject(id = R.string.offline_map_not_wifi_tip, type = ResType.String)
	private String tip_notwifi_str;

	@ResInject(id = R.string.offline_map_tip_confirm, type = ResType.String)
	private String tip_confirm_str;
	@ResInject(id = R.string.offline_map_tip_cancel, type = ResType.String)
	private String tip_cancel_str;

	@ResInject(id = R.string.offline_map_download_tip, type = ResType.String)
	private String tip_download_str;

	@ResInject(id = R.string.offline_map_delete_tip, type = ResType.String)
	private String tip_delete_str;

	@ResInject(id = R.string.offline_map_tip_title, type = ResType.String)
	private String tip_title_str;

	@ResInject(id = R.string.offline_map_down_done_tip, type = ResType.String)
	public String tip_down_done_str;

	@ResInject(id = R.string.offline_map_suggest, type = ResType.String)
	private String suggest_str;

	@Override
	protected void hasNoNetwork() {
		// Shows a toast only when AppUpdateHelper reports that no network is available.
		if (!AppUpdateHelper.isNetworkAvailable(this)) { // 没有网络
			ToastUtils.showToast(getResources().getString(R.string.no_network), this);
		}
	}

	final void  autoDownOfflineUpdate() {
		// The settings flag alone decides whether all pending updates start.
		boolean isAutoUpdate = SettingsStore.isOfflineMapsEnabled();
		LogUtils.i("isAutoUpdate:" + isAutoUpdate);
		if (isAutoUpdate) {
			updateAll();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
		
		initData();
	}

	@Override
	protected void onDestroy() {
		// The receiver is released before super.onDestroy; unRegisterNetworkChange catches the
		// exception thrown when the receiver was never registered.
		unRegisterNetworkChange();
		super.onDestroy();
	}

	/**
	 * Takes the item out of the manager's active markers, marks it available and not downloading,
	 * then redraws the list.
	 */
	protected void pause(OfflineCityItem cityHolder) {
		currentOfflineMapOptions.removeMarker(cityHolder);
		cityHolder.available = true;
		cityHolder.downloading = false;
		sectionListView.refresh();
	}

	/**
	 * 暂停下载
	 */
	protected void pauseAll() {
		for (OfflineCityItem cityHolder : currentOfflineMapOptions.markers) {
			pause(cityHolder);
		}
	}

	protected void registerNetworkChange() {
		final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(NetworkChangeReceiver, intentFilter);
	}

	/**
	 * A paused item moves from the update list back into cityList. An item still in the manager's
	 * markers is removed from them and flagged as not downloaded, and the list is then redrawn.
	 */
	protected void remove(OfflineCityItem cityHolder) {
		currentOfflineMapOptions.updateMarker(cityHolder);
		cityHolder.available = true;
		if (cityHolder.paused) {
			mUpdateCityHolders.remove(cityHolder);
			cityList.add(cityHolder);
		}
		ArrayList<OfflineCityItem> doingList = currentOfflineMapOptions.markers;
		if (doingList.contains(cityHolder)) {
			cityHolder.downloaded = false;
			doingList.remove(cityHolder);
		}
		sectionListView.refresh();
	}

	protected synchronized void start(OfflineCityItem cityHolder) {
		// A null item is ignored, as happens when initSectionListAdapter found no holder for the
		// current city.
		if (cityHolder != null) {
			currentOfflineMapOptions.addMarker(cityHolder);
			sectionListView.refresh();
		}
	}

	protected void unRegisterNetworkChange() {
		if (NetworkChangeReceiver != null) {
			try {
				unregisterReceiver(NetworkChangeReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	boolean current_city_isUpdate = false;// 更新当前城市
	//检查并更新离线文件
	boolean isUpdateAll;

	/**
	 * Sets isUpdateAll, then sends each item of mUpdateCityHolders through the wifi check, and
	 * last the current city if it is paused. With an empty update list and no paused current city,
	 * only the flag changes.
	 */
	protected void updateAll() {
		isUpdateAll = true;
		LogUtils.i("updateCityHolders.size:" + mUpdateCityHolders.size());
		for (OfflineCityItem cityHolder : mUpdateCityHolders) {
			updataCityHolder(cityHolder);
		}
		if (currentCityHolder != null && currentCityHolder.paused) {
			updataCityHolder(currentCityHolder);
		}
	}
}
