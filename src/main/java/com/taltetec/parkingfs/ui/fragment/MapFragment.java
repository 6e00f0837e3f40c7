/*
 * Drives the main map screen: it hosts the map view built by the MapPresenter singleton and
 * registers itself as that presenter's MapEventListener. Through that interface the presenter
 * drives the bottom info pager, the loading bar, toasts and the city label. The fragment also runs
 * a looping banner carousel, routes the floating buttons to other screens or presenter calls, and
 * sends cloud-lock queries with a hashed safe code. Broadcast receivers and the message-badge
 * listener are attached in onResume and detached in onPause, so each resume/pause pair registers
 * and releases them once. onCreateView must inject views before initView touches any injected
 * field.
 */
package com.taltetec.parkingfs.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.dratavik.parkingwelogic.bean.data.OfflineMapCityTable;
import com.dratavik.parkingwelogic.bean.info.MenuInfo;
import com.dratavik.parkingwelogic.bean.info.PictureInfo;
import com.dratavik.parkingwelogic.bean.info.ScheduleOrderInfo;
import com.dratavik.parkingwelogic.bean.request.BaseBean;
import com.dratavik.parkingwelogic.image.ImageLoader;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.network2.DisplayHelper;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.InfoPagerAdapter;
import com.taltetec.parkingfs.base.MapEventListener;
import com.taltetec.parkingfs.message.MessageCountManager;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.MainMapListActivity;
import com.taltetec.parkingfs.ui.MenuItemClickListener;
import com.taltetec.parkingfs.ui.citylist.CityListActivity;
import com.taltetec.parkingfs.ui.closedevice.CloseDevice;
import com.taltetec.parkingfs.ui.cloudlock.SetCloudLockActivity;
import com.taltetec.parkingfs.ui.cloudlock.VerifyCloudLockActivity;
import com.taltetec.parkingfs.ui.loginandregister.UserLogin;
import com.taltetec.parkingfs.ui.lottery.LotteryActivity;
import com.taltetec.parkingfs.ui.mycenter.UserInfoCenter;
import com.taltetec.parkingfs.ui.payfororder.QueryOrder;
import com.taltetec.parkingfs.ui.search.SearchPage;
import com.taltetec.parkingfs.ui.view.MyViewPager;
import com.taltetec.parkingfs.ui.view.SettingsDialog;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.DensityUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.SpeechRecognitionManager;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.UtilDialog;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, Animation.AnimationListener, MapEventListener {
    @ViewInject(R.id.main_map_container_rl)
    private RelativeLayout mapContainerLayout;
    /**
     * 顶部查询栏
     */
    @ViewInject(R.id.map_current_location_city)
    private TextView map_current_location_city;
    @ViewInject(R.id.search_text)
    private TextView searchTextView;
    @ViewInject(R.id.red_packet_new)
    private ImageView red_packet_new;
    @ViewInject(R.id.main_map_me)
    private ImageView main_map_me;
    @ViewInject(R.id.main_map_me_count)
    TextView messageCountView;
    /**
     * Added to MessageCountManager in onResume and removed in onPause, so badge updates reach
     * messageCountView only while the fragment is resumed.
     */
    private final MessageBadgeListener messageBadgeListener = new MessageBadgeListener(this);

    /**
     * 底部浮动广告栏（关闭设备，领取红包）
     */
    @ViewInject(R.id.close_device_image)
    private ImageView close_device_image;
    @ViewInject(R.id.main_layout_get_gift)
    private RelativeLayout main_layout_get_gift;

    /**
     * Banner广告
     */
    @ViewInject(R.id.banner_close)
    ImageView banner_close;
    @ViewInject(R.id.banner_page)
    MyViewPager banner_page;
    /**
     * 模式选择，交通，定位，缩放
     */
    @ViewInject(R.id.main_layout_mapmodel_layout_p_cb)
    private CheckBox trafficCheckBox;
    @ViewInject(R.id.main_layout_mapmodel_layout_locate_iv)
    private ImageView mLocation;
    @ViewInject(R.id.main_layout_mapmodel_layout_pay_parking)
    private ImageView main_layout_mapmodel_layout_pay_parking;

    /**
     * 底部访问列表
     */
    @ViewInject(R.id.viewpager_layout)
    private LinearLayout viewpagerLayout;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    /**
     * Rebuilt on every showBottomInfoLayout call with at least one item; setBottomIndex reads its
     * count, so it assumes that call has already run.
     */
    private InfoPagerAdapter<?> bottomInfoAdapter;

    /**
     * 底部加载
     */
    @ViewInject(R.id.main_layout_loading)
    private LinearLayout main_layout_loading;
    @ViewInject(R.id.main_loading_tv)
    private TextView tip_loading_tv;

    /**
     * 其他
     */
    @ResInject(id = R.anim.slide_bottom_in, type = ResType.Animation)
    private Animation slide_bottom_in;
    @ResInject(id = R.anim.slide_bottom_out, type = ResType.Animation)
    private Animation slide_bottom_out;
    @ResInject(id = R.dimen.dimen_15, type = ResType.DimensionPixelSize)
    private int bottom_layout_marWidth;
    @ResInject(id = R.dimen.dimen_125, type = ResType.DimensionPixelSize)
    private int viewPage_height;
    private ConnectivityReceiver mListener = new ConnectivityReceiver();
    private GpsReceiver gpsbroadccast;
    /**
     * Set by setChangeCity and consumed by the next locationStop, which then resets the city label
     * once from the stored city.
     */
    private boolean isChange;
    /**
     * Cleared on the first check in canShowOfflineMapTip, so each fragment instance offers the
     * offline-map dialog at most once.
     */
    private boolean isShowOfflineMapTip = true;
    /**
     * Cleared only by closeBanner; onResume restarts the banner scroll only while it is still
     * true.
     */
    private boolean bannerCanShow = true;
    /**
     * Cleared on stop, destroy and banner close; the banner scroll thread created by startChange
     * is given this fragment.
     */
    boolean bannerCanMove = true;
    /**
     * Holds only the menus that have a banner picture; allBannerView holds their views in the same
     * order, one view per entry.
     */
    private List<MenuInfo> allBanner;
    List<View> allBannerView;
    long last_time = 0;
    private String names = "";
    private String totalPoint = "";
    /**
     * Guards closeDeviceOnClick so that only the first tap starts a cloud-lock query; onResume
     * sets it back to true.
     */
    boolean flag = true;
    /**
     * Last network seen by ConnectivityReceiver, seeded in initData so the receiver can tell a
     * change of network type from a repeat broadcast.
     */
    private NetworkInfo currentNetworkInfo;
    Handler handler = new CloudLockHandler(this);

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mainmapsfragment, container, false);
        ViewUtils.inject(this, v);
        initView();
        return v;
    }

    /**
     * Called from each onResume and paired with the unregister calls in onPause; registering in
     * one place and releasing in the other keeps the receivers balanced. The active network is
     * read here so the connectivity receiver starts with a baseline.
     */
    protected void initData() {
        gpsbroadccast = new GpsReceiver();
        IntentFilter gpsReceiverIntentFilter = new IntentFilter();
        gpsReceiverIntentFilter.addAction("com.dratavik.gps");
        getActivity().registerReceiver(gpsbroadccast, gpsReceiverIntentFilter);

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntentFilter.setPriority(1000);
        //注册广播监听网络变化
        getActivity().registerReceiver(mListener, mIntentFilter);
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        currentNetworkInfo = connectivity.getActiveNetworkInfo();
    }

    /**
     * The new-gift badge stays visible until the drawer_state_new preference becomes true, which
     * getGift writes. The map container is emptied before adding a fresh presenter view, so
     * re-creating the view never stacks two maps.
     */
    protected void initView() {
    	if (!PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("drawer_state_new", false)) {
			red_packet_new.setVisibility(View.VISIBLE);
		}
        MapPresenter.getInstance().setListener(this);
        mapContainerLayout.removeAllViews();
        mapContainerLayout.addView(MapPresenter.getInstance().createView(getActivity()));

        boolean temp = PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean(
				"openTraffic", false);
        // Injection has already bound onCheckedChanged, so restoring a stored true value changes
        // the box and fires it, applying the saved traffic setting to the map.
        trafficCheckBox.setChecked(temp);

        viewPager.setPageMargin(bottom_layout_marWidth);
        // Turning off child clipping lets neighbouring pages show at the edges of the pager.
        viewPager.setClipChildren(false);
        viewPager.setOnPageChangeListener(this);
    }
    /**
     * Maps screen density to a picture slot of 0, 1 or 2 by taking the whole part of (density - 1)
     * and capping it at 2. For example 1.5 gives 0, 2.0 gives 1, 3.0 gives 2, and 4.0 gives 3
     * capped to 2; a density at or below 1.0 stays 0.
     */
    private int getIconUseType(){
    	float common_density = 1.0f;
    	int common_type = 0;
    	float device_density = DisplayHelper.getInstance(getActivity()).getMetrics2().density;
    	if (device_density - common_density >0) {
    		device_density = device_density - common_density;
    		common_type = (int) device_density;
    	}
    	if (common_type > 2) {
    		common_type = 2;
    	}
    	return common_type;
    }
	/**
	 * Rebuilds both banner lists from scratch. A menu is kept, and gets one view, at its first
	 * picture with image type 2; further type-2 pictures of the same menu are skipped by the inner
	 * break. A menu whose picture list is null ends the whole scan, so later menus are not
	 * examined.
	 */
	private void updateAllBanner(List<MenuInfo> menuInfos) {
        allBanner = new ArrayList<MenuInfo>();
        allBannerView = new ArrayList<View>();
        int length = menuInfos.size();
        for (int i = 0; i < length; i++) {
            if(menuInfos.get(i).getPictureList() == null)
                break;
            int size = menuInfos.get(i).getPictureList().size();
            for (int k = 0; k < size; k++) {
                if (menuInfos.get(i).getPictureList().get(k).getImageType() == 2) {
                    allBanner.add(menuInfos.get(i));
                    addBannerImage(menuInfos.get(i));
                    break;
                }
            }
        }
    }

    /**
     * 得到广告图片
     *
     * @param menuInfo
     */
    private void addBannerImage(final MenuInfo menuInfo) {
        // Each image is wrapped in a horizontal, centred LinearLayout before being added to
        // allBannerView, and a click on it is handled by MenuItemClickListener for this menu.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        ImageView imageView = new ImageView(getActivity());
        imageView.setOnClickListener(new MenuItemClickListener(getActivity(), menuInfo));
        int iconIndex;
		// Pictures are read in groups of three, one per density bucket from getIconUseType(). More
		// than eight pictures (size/3 > 2) pins the choice to the second group; otherwise the last
		// complete group is used, e.g. 6 pictures gives (6/3-1)*3 = 3, so index 3..5.
		if (menuInfo.getPictureList().size() / 3 > 2) {
			iconIndex = getIconUseType() + 3;
		}else{
			// With fewer than three pictures the result is capped at the last index, e.g. two
			// pictures and slot 2 give min(2 + 0, 1) = 1.
			iconIndex = Math.min(getIconUseType() + Math.max(menuInfo.getPictureList().size() / 3 - 1, 0) * 3,
					menuInfo.getPictureList().size() - 1);
		}
        PictureInfo pictureInfo = menuInfo.getPictureList().get(iconIndex);
        ImageLoader.getInstance(getActivity()).getBitmapUtils().display(imageView,
                pictureInfo.getImageLink(), null, new BannerLoadCallback(this));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(imageView);
        linearLayout.setGravity(Gravity.CENTER);
        allBannerView.add(linearLayout);
    }

    /**
     * The parameter shadows the field: the early return checks the input list, while the later
     * size test uses the filtered field set by updateAllBanner. Scrolling starts only when more
     * than one banner survives filtering, beginning at page 1.
     */
    @SuppressLint("NewApi")
	public void addBanner(List<MenuInfo> allBanner) {
        if (allBanner.size() == 0)
            return;
        updateAllBanner(allBanner);
        banner_page.setOverScrollMode(View.OVER_SCROLL_NEVER);
        banner_page.setAdapter(new BannerPagerAdapter(this));
        banner_page.setOnPageChangeListener(new BannerPageChangeListener(this));
        if (this.allBanner.size() > 1) {
            banner_page.setCurrentItem(1);
            startChange();
        }
    }

    /**
     * 开始循环广播
     */
    private void startChange() {
        // Each call starts a new BannerScrollThread; onResume calls it again after every resume
        // when more than one banner is kept.
        new BannerScrollThread(this).start();
    }

    /**
     * Only the slide-out animation hides the pager here; the map padding is then recomputed
     * without the pager height.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation.equals(slide_bottom_out)) {
            viewPager.setVisibility(View.GONE);
            showScaleControl();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Implements a looping pager: pages 0 and total-1 act as edge copies, and once scrolling
     * settles on one of them the pager jumps without animation to the matching real page. For
     * example with total 5, settling on 0 jumps to 3 and settling on 4 jumps to 1. Fewer than two
     * pages are left alone.
     */
    @Override
    public void onPageScrollStateChanged(final int state) {
        LogUtils.d("------>onPageScrollStateChanged()");
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            final int index = viewPager.getCurrentItem();
            final int total = viewPager.getAdapter().getCount();
            if (2 <= total) {
                if (index == 0) {
                    viewPager.setCurrentItem(total - 2, false);
                } else if (index == total - 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    }

    /**
     * Redraws the container on every scroll step so the neighbouring pages, drawn outside the
     * pager because clipping is off, follow the motion.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels) {
        viewpagerLayout.invalidate();
    }

    /**
     * Converts pager position to a popup level by subtracting one to skip the leading edge page,
     * e.g. position 1 selects level 0.
     */
    @Override
    public void onPageSelected(final int position) {
        LogUtils.d("------>onPageSelected():" + position);
        MapPresenter.getInstance().setPopLevel(position - 1);
    }

    /**
     * Undoes what initData and onResume registered; unregistering a receiver that was never
     * registered throws, so this relies on onResume having run first.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(gpsbroadccast);
        getActivity().unregisterReceiver(mListener);
        MessageCountManager.getInstance().removeListener(messageBadgeListener);
    }

    /**
     * Re-arms the close-device tap guard and re-registers receivers and the presenter listener.
     * The gift badge is hidden once the drawer_state_new preference has been set by getGift.
     */
    @Override
    public void onResume() {
        super.onResume();
        flag = true;
        initData();
        if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("drawer_state_new", false)) {
			red_packet_new.setVisibility(View.GONE);
		}
        MapPresenter.getInstance().setListener(this);
        MessageCountManager.getInstance().addListener(messageBadgeListener);
        if (null != allBanner) {
            if ((allBanner.size() > 1) && bannerCanShow) {
                startChange();
            }
        }
    }

    @Override
    public void onDestroy() {
        bannerCanMove = false;
        super.onDestroy();
    }

    /**
     * Clearing the move flag here and in onDestroy stops the banner from being told to keep
     * scrolling once the fragment is not visible.
     */
    @Override
    public void onStop() {
        bannerCanMove = false;
        super.onStop();
    }

    /**
     * Visibility is changed before showScaleControl is called, so the padding it computes already
     * includes or excludes the pager height. Showing plays the slide-in animation with fill-after
     * so the pager stays in its final place; hiding is immediate.
     */
    private void animateBottomInfoLayout(final boolean show) {
        LogUtils.d("------>animateBottomInfoLayout():" + show + "");
        synchronized (viewPager) {
            if (show) {
                viewPager.setVisibility(View.VISIBLE);
                slide_bottom_in.setFillAfter(true);
                slide_bottom_in.setAnimationListener(this);
                showScaleControl();
                viewPager.startAnimation(slide_bottom_in);
            } else {
                viewPager.setVisibility(View.GONE);
                showScaleControl();
            }
        }
    }

    /**
     * Right padding equals the locate button's right edge and bottom padding its bottom edge, plus
     * the pager height while the pager is visible, e.g. bottom 60 and height 125 give 185.
     */
    private void showScaleControl() {
        int weight = mLocation.getRight();
        int height = mLocation.getBottom();
        if (viewPager.getVisibility() == View.VISIBLE) {
            height += viewPage_height;
        }
        MapPresenter.getInstance().setPadding(0, 0, weight, height);
    }

    /**
     * First refreshes the city label: with network, a label still showing either status text is
     * replaced by the stored city; without network it is set to the no-network text. Then it sizes
     * and shows the pager or hides it when total is below one.
     */
    @Override
    @SuppressLint("NewApi")
    public <T> void showBottomInfoLayout(final int total) {
        if (AppUpdateHelper.isNetworkAvailable(getActivity())) {
        	if ("定位中".equals(map_current_location_city.getText().toString()) 
					|| "无网络".equals(map_current_location_city.getText().toString())) {
                String city = SettingsStore.getCity();
                // Drops the last character of the stored city name before showing it.
                city = city.substring(0, city.length() - 1);
                map_current_location_city.setText(city);
            }
		} else {
			map_current_location_city.setText("无网络");
		}
        LogUtils.d("------>showBottomInfoLayout():" + total);
        // Offscreen limit: 1 item gives 1, 2 or 3 items give 2, 4 items give 3, and more than 4
        // give 4.
        if (1 <= total) {
            if (total <= 4) {
                if (total > 3) {
                    viewPager.setOffscreenPageLimit(3);
                } else if (total >= 2) {
                    viewPager.setOffscreenPageLimit(2);
                } else {
                    viewPager.setOffscreenPageLimit(1);
                }
            } else {
                viewPager.setOffscreenPageLimit(4);
            }
            bottomInfoAdapter = new InfoPagerAdapter<T>(getActivity());
            viewPager.setAdapter(bottomInfoAdapter);
            // With two or more pages the pager opens on page 1, the first real page after the
            // leading edge copy, and onPageSelected sets the popup level; a single page has no
            // edge copies, so level 0 is set directly.
            if (2 <= total) {
                viewPager.setCurrentItem(1, false);
            } else {
                viewPager.setCurrentItem(0, false);
                MapPresenter.getInstance().setPopLevel(0);
            }
            animateBottomInfoLayout(true);
        } else {
            animateBottomInfoLayout(false);
        }
    }

    /**
     * Central click router bound by xUtils for all listed ids; most branches start another screen,
     * while the locate and zoom buttons act on the presenter directly.
     */
    @OnClick({R.id.main_ui_search, R.id.main_layout_mapmodel_left,
    	R.id.map_current_location_city, R.id.main_map_me,
            R.id.main_ui_microphone, R.id.close_device_image,
            R.id.main_layout_get_gift, R.id.banner_close,
            R.id.main_layout_mapmodel_layout_set,
            R.id.main_layout_mapmodel_layout_pay_parking,
            R.id.main_layout_mapmodel_layout_locate_iv,
            R.id.main_layout_mapmodel_layout_zoomin_iv,
            R.id.main_layout_mapmodel_layout_zoomout_iv,
            })
    private void onClickEvent(final View view) {
        switch (view.getId()) {
            case R.id.main_ui_search: {
                toSearchPage();
                break;
            }
            case R.id.main_layout_mapmodel_left: {
                startActivity(new Intent(getActivity(), MainMapListActivity.class));
                break;
            }
            case R.id.map_current_location_city: {
            	toCityList();
                break;
            }
            case R.id.main_map_me: {
            	startActivity(new Intent(getActivity(), UserInfoCenter.class));
            	break;
            }
            case R.id.main_ui_microphone: {
                voiceSearch();
                break;
            }
            case R.id.close_device_image: {
            	closeDeviceOnClick();
                break;
            }
            case R.id.main_layout_get_gift: {
            	getGift();
                break;
            }
            case R.id.banner_close: {
                closeBanner();
                break;
            }
            case R.id.main_layout_mapmodel_layout_set:
            	showModeSetDialog(view);
                break;
            case R.id.main_layout_mapmodel_layout_pay_parking:
            	getToPay();
                break;
            case R.id.main_layout_mapmodel_layout_locate_iv:
        		// Restores the default search hint and clears map overlays.
        		changeSearchTextContent(getResources().getString(
        				R.string.list_search));
        		MapPresenter.getInstance().clearOverlays();
                break;
            case R.id.main_layout_mapmodel_layout_zoomin_iv:
            	MapPresenter.getInstance().setTrafficEnabled(true);
        		break;
            case R.id.main_layout_mapmodel_layout_zoomout_iv:
            	MapPresenter.getInstance().setTrafficEnabled(false);
        		break;
            default:
                break;
        }
    }
    /**
     * 交通情况显示
     */
    @OnCompoundButtonCheckedChange(
            {R.id.main_layout_mapmodel_layout_p_cb,
                    R.id.main_layout_mapmodel_layout_number})
    private void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The traffic checkbox toggles popup visibility, while the number checkbox passes its
        // inverted state to updateAllPop2.
        switch (buttonView.getId()) {
            case R.id.main_layout_mapmodel_layout_p_cb: {
                LogUtils.i("------路况-----" + isChecked);
                MapPresenter.getInstance().setPopVisible(isChecked);
                break;
            }
            case R.id.main_layout_mapmodel_layout_number: {
                MapPresenter.getInstance().updateAllPop2(!isChecked);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 模式选择弹出框
     * @param view
     */
    private void showModeSetDialog(View view){
		// Attributes are changed after show(), once the dialog window exists. With top gravity, y
		// is measured from the top, so the dialog appears 50dp below the settings button's top
		// plus its padding.
		SettingsDialog modeDialog = new SettingsDialog(
				getActivity(), R.style.setdialog);
		modeDialog.setOnDismissListener(new SearchDismissListener(this));
		modeDialog.show();
		modeDialog.setCanceledOnTouchOutside(true);
		Window window = modeDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0.5f;
		lp.y =  view.getTop() + view.getPaddingTop() + DensityUtil.dipToPx(getActivity(), 50);
		// set width;
		lp.width = PrefsUtils.getPrefs(PrefsFile.INIT).getInt("width", 800) - DensityUtil.dipToPx(getActivity(), 24);
		window.setAttributes(lp);
		window.setGravity(Gravity.TOP);
    }
    /**
     * 去支付页面
     */
    private void getToPay() {
        startActivity(new Intent(getActivity(), QueryOrder.class));
    }
    /**
     * Marks the gift as seen first, so the next onResume hides the red badge.
     */
    private void getGift() {
    	PrefsUtils.getEditor(PrefsFile.INIT)
    	.putBoolean("drawer_state_new", true)
    	.commit();
		// For a logged-in user the display name is the nickname, or the mobile number when the
		// nickname is empty, and the points are the stored credit as text. When not logged in,
		// names and totalPoint keep their previous values, which start empty.
		if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false)) {
			if (PrefsUtils.getPrefs(PrefsFile.INIT).getString("nick", "") == null
					|| "".equals(PrefsUtils.getPrefs(PrefsFile.INIT).getString(
							"nick", ""))) {
				names = PrefsUtils.getPrefs(PrefsFile.INIT).getString("mobile",
						"");
			} else {
				names = PrefsUtils.getPrefs(PrefsFile.INIT).getString("nick",
						"");
			}
			totalPoint = PrefsUtils.getPrefs(PrefsFile.INIT).getInt(
					"currentCredit", 0)
					+ "";
		}
		Intent intent = new Intent(getActivity(), LotteryActivity.class);
		String[] userNickAndCredits = { names, totalPoint };
		intent.putExtra("userNickAndCredits", userNickAndCredits);// 用户昵称和积分信息
		startActivity(intent);
	}
    /**
     * Accounts for the leading edge page: with more than one page, item index is shown at pager
     * position index + 1, while the adapter is given the unshifted index.
     */
    @Override
    public void setBottomIndex(final int index) {
        final int total = bottomInfoAdapter.getCount();
        viewPager.setCurrentItem(1 < total ? index + 1 : index, true);
        bottomInfoAdapter.setSelectedIndex(index);
    }

    @Override
    public void showLoadingView(final boolean show, final String text) {
        if (show) {
            main_layout_loading.setVisibility(View.VISIBLE);
            tip_loading_tv.setText(text);
        } else {
            main_layout_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(final String msg) {
        ToastUtils.showToast(msg, getActivity());
    }

    @Override
    public void locationStart() {
        showLoadingView(true, getString(R.string.main_map_locating));
    }

    /**
     * Always hides the loading bar; the city label is overwritten only once after setChangeCity,
     * again dropping the last character of the stored city.
     */
    @Override
    public void locationStop(final Bundle data) {
        showLoadingView(false, null);
        if (isChange) {
            isChange = false;
            String location_city = SettingsStore.getCity();
            location_city = location_city.substring(0, location_city.length() - 1);
            map_current_location_city.setText(location_city);
        }
    }

    /**
     * 注册的GPS广播类
     *
     */
    private class GpsReceiver extends BroadcastReceiver {
        /**
         * Reacts only to the app's own GPS action string by showing a toast.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dratavik.gps")) {
                ToastUtils.showToast("注册广播--onReceive", getActivity());
            }
        }
    }
    /**
     * 监听网络变化，记录当前连接的网络
     *
     */
    protected class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * Updates currentNetworkInfo whenever the connection drops, but on a live connection only
         * when there was no previous network or the network type name changed, so repeated
         * broadcasts for the same type are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			LogUtils.v("执行onReceive方法...");
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                LogUtils.v("网络已发生变化...");
                NetworkInfo convertviewInfo = connectivityManager.getActiveNetworkInfo();
                if (convertviewInfo == null || !convertviewInfo.isConnected()) {
                    LogUtils.v("未连接网络...");
                    currentNetworkInfo = convertviewInfo;
                } else {
                    if (currentNetworkInfo == null || !TextUtils.equals(currentNetworkInfo.getTypeName(), convertviewInfo.getTypeName())) {
                        currentNetworkInfo = convertviewInfo;
                        LogUtils.v("网络已连接...发送广播开启定位");
                    }
                }
            }
        }
    }
    /**
     * 测试界面
     */
    private void test() {
    	// Opens the device-closing screen with a hard-coded sample order passed as an extra.
    	ScheduleOrderInfo scheduleOrderInfo = new ScheduleOrderInfo();
		scheduleOrderInfo.setBlueToothMac("000000000000");
		scheduleOrderInfo.setBlueToothKey("YOUR_BLUETOOTH_KEY");
		scheduleOrderInfo.setEndTime("2015-10-11 10:25:36");
		scheduleOrderInfo.setParkAddr("示例路1号");
		Intent closeDevice = new Intent();
		closeDevice.setClass(getActivity(), CloseDevice.class);
		closeDevice.putExtra("scheduleOrderInfo", scheduleOrderInfo);
		startActivity(closeDevice);
	}
    /**
     * 城市列表界面（定位中或无网络时不跳转）
     */
    private void toCityList() {
        // The city list opens only when the label shows a real city, not one of the two status
        // texts; the full stored city is passed on, without trimming.
        if (!"定位中".equals(map_current_location_city.getText().toString())
                && !"无网络".equals(map_current_location_city.getText().toString())) {
            Intent intent = new Intent(getActivity(), CityListActivity.class);
            intent.putExtra("location_city", SettingsStore.getCity());
            startActivity(intent);
        }
    }
    /**
     * 到登录界面
     */
    private void toLogin(){
    	Intent login = new Intent(getActivity(), UserLogin.class);
		startActivity(login);
    }
  	/**
   * 跳转到设置云锁密码界面
   */
    final void toSetCloudLockPattern() {
        // Opens the screen for setting the cloud-lock pattern with rest_type 1 in the extras.
        Intent setPsw = new Intent(getActivity(), SetCloudLockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("rest_type", 1);
        setPsw.putExtras(bundle);
        startActivity(setPsw);
    }

    /**
   * 跳转到云锁密码验证界面
   */
    final void toVerifyCloudLockPattern () {
        // Opens pattern verification with extra key "type" set to 1, a different key from the one
        // used for setting a pattern.
        Intent verify = new Intent(getActivity(), VerifyCloudLockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        verify.putExtras(bundle);
        startActivity(verify);
    }

    /**
   * 语音搜索
   */
    private void voiceSearch() {
        // The recognizer is re-initialized with the current activity on every tap before listening
        // starts.
        SpeechRecognitionManager.getInstance().init(getActivity());
        SpeechRecognitionManager.getInstance().startListening(new VoiceRecognitionListener(this));
    }

    /**
     * 搜索界面
     */
    private void toSearchPage() {
        Intent searchIntent = new Intent(getActivity(), SearchPage.class);
        // Passes search_type as false to the search page.
        searchIntent.putExtra("search_type",false);
        startActivity(searchIntent);
    }

    /**
     * 通过city列表获取OfflineMapCityTable
     */
    public void canShowOfflineMapTip(String city) {
        LogUtils.d("---canShowOfflineMap()");
        String cityName = null;
        // An empty or null city does nothing. Otherwise the first offline-map city whose name is
        // contained in the given text is stored in SettingsStore.cachedValue; if none matches,
        // cityName stays null and is still passed to isCityShown.
        if (!TextUtils.isEmpty(city)) {
            List<OfflineMapCityTable> cityTables = SettingsStore.loadOfflineCities();
            for (OfflineMapCityTable table : cityTables) {
                if (city.contains(table.getCityName())) {
                    cityName = table.getCityName();
                    LogUtils.i("cityName:" + cityName);
                    SettingsStore.cachedValue = cityName;
                    break;
                }
            }
            // The one-time flag is cleared even when the presenter reports the city as not shown,
            // so a later call cannot show the tip.
            if (SettingsStore.isOfflineMapTipShown()) {
                if (isShowOfflineMapTip) {
                    isShowOfflineMapTip = false;
                    if (MapPresenter.getInstance().isCityShown(cityName))
                        showOfflineMapTip(cityName);
                }
            }
        }
    }

    /**
     * 显示是否下载离线地图
     */
    protected void showOfflineMapTip(final String cityName) {
        // The listener receives cityName, so the button handling knows which city's offline map is
        // meant; the check listener handles the dialog's switch.
        UtilDialog utilDialog = new UtilDialog(getActivity(),
                R.style.setdialog, new OfflineMapDialogListener(this, cityName));
        utilDialog.setBodyText("下载" + cityName + "离线地图，节省流量，使用更快捷", 0);
        utilDialog.hideTitleLine();
        utilDialog.setTitleText("温馨提示", 0);
        utilDialog.addColoredButtons(new String[]{"下载", "取消"}, new int[]{R.color.orange, R.color.orange});
        utilDialog.setCanceledOutside(true);
        utilDialog.setCanceledOnTouchOutside(false);
        utilDialog.setCheckListener(new SwitchCheckedListener(this));
        utilDialog.show();
    }

    /**
     * 设置顶部城市
     *
     * @param changeCity
     */
	public void setChangeCity(String changeCity) {
		// Marks the label as overridden, so the next locationStop resets it to the stored city.
		isChange = true;
		map_current_location_city.setText(changeCity);
	}

	/**
     * 控制关闭设备图片的显示
     * @param visibleType
     */
	public void setShowCloseDevice(boolean visibleType) {
		if (visibleType) {
			close_device_image.setVisibility(View.VISIBLE);
		}else {
			close_device_image.setVisibility(View.GONE);
		}
	}
	/**
	 * Logged-out users go to login instead; logged-in users trigger at most one query per resume
	 * because of flag.
	 */
	private void closeDeviceOnClick(){
		if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false)) {
    		if (flag) {
				flag = false;
				cloudlock();
			}
		}else {
			toLogin();
		}
	}
	private void cloudlock() {
		// Without network only a toast is shown and no request is sent.
		if (!AppUpdateHelper.isNetworkAvailable(getActivity())) {
			ToastUtils.showToast(
					getResources().getString(R.string.no_network),
					getActivity());
		} else {
			BaseBean bean = new BaseBean();
			bean.setBase();
			// The safe code is the encoded concatenation of system type, app version and a fixed
			// suffix; getCloseDeviceList builds its code the same way with a different suffix.
			String originSafeCode = bean.getSysType() + bean.getAppVer()
					+ "YOUR_CLOUD_LOCK_SALT";
			bean.setSafecode(SafeCodeUtil.encode(originSafeCode));
			LogicListenerRegistry.register(LogicEnum.CloudLockQuery
					.setRequestData(bean),
					new CloudLockCallback(this));
		}
    }
    /**
     * 控制领取红包按钮的显示
     */
    public void showGetRedPacketButton(boolean packetButton) {
    	if (!packetButton) {
    		main_layout_get_gift.setVisibility(View.GONE);
		}else {
			main_layout_get_gift.setVisibility(View.VISIBLE);
		}
    }
	
	/**
     * 设置顶部搜索文字
     */
    public void changeSearchTextContent(String content) {
    	LogUtils.i("content:"+content);
    	searchTextView.setText(content);
    }
	/**
     * 关闭顶部广告栏
     */
	private void closeBanner(){
		// Hides the banner permanently for this fragment: both flags are cleared so onResume will
		// not restart scrolling.
		bannerCanShow = false;
		bannerCanMove = false;
		banner_page.setVisibility(View.INVISIBLE);
		banner_close.setVisibility(View.GONE);
	}
	/**
     * 检查服务器当前订单中是否有需要关闭的列表数据
     */
    private void getCloseDeviceList() {
		// Sends the scheduled-order list request with its own safe code; CloseDeviceCallback
		// receives the result.
		BaseBean bean = new BaseBean();
		bean.setBase();
		String originSafeCode = bean.getSysType() + bean.getAppVer()
				+ "YOUR_SCHEDULE_ORDER_SALT";
		bean.setSafecode(SafeCodeUtil.encode(originSafeCode));
		LogicListenerRegistry.register(LogicEnum.SearchScheduleOrderList
				.setRequestData(bean),
				new CloseDeviceCallback(this));
	}
}
