/*
 * Order screen with two ViewPager pages, each a ListView with its own OrdersAdapter, switched by
 * swiping or through a TabBarHelper tab bar labelled by titles. onCreate must call initView before
 * setData, because setData attaches adapters to the list views that initView inflates. setData
 * fills each page with ten OrderBeans, status 1 on the first and 2 on the second, and wires each
 * adapter's listener through OrderActionAdapterListener. The top-right button opens
 * AirportStopActivity.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.request.AirportStopBean;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.ViewListPagerAdapter;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.TabBarHelper;

import java.util.ArrayList;
import java.util.List;

// 订单列表
public class OrdersActivity extends BaseActivity{
	
	// views集合 
	private List<View> views = null; 
	/**
	 * One adapter per page: oAdapter1 shows list and oAdapter2 shows listb.
	 */
	private OrdersAdapter oAdapter1;
	private OrdersAdapter oAdapter2;
	private View view1;
	private View view2 = null;
	private ListView list1, list2;
	private List<OrderBean> list, listb;
	private TabBarHelper choose;
	private LinearLayout no_msg_bg1,no_msg_bg2;
	
	/**
	 * Attaches the action listener only when the list has rows and the adapter exists, so an empty
	 * page gets none.
	 */
	private void getListviewFind(List<OrderBean> lists,final OrdersAdapter oAdapters) {
		if(lists == null || lists.size() ==0 || oAdapters == null)
			return;
		oAdapters.setListener(new OrderActionAdapterListener(this,lists,oAdapters));
	}
	
	@SuppressLint("NewApi") 
	private void initView(){
		setTopTitle(getResources().getString(R.string.order_title));
		top_right_tv.setText(R.string.airportstop_title);
		top_right_tv.setVisibility(View.VISIBLE);
		views = new ArrayList<View>(); 
		LayoutInflater mInflater = getLayoutInflater();
		// Both pages inflate the same common_listview layout, so each lookup below is scoped to
		// its own page view to get two separate ListViews.
		view1 = mInflater.inflate(R.layout.common_listview, null);
		view2 = mInflater.inflate(R.layout.common_listview, null);
		list1 = (ListView)view1.findViewById(R.id.comment_listview);
		list2 = (ListView)view2.findViewById(R.id.comment_listview);
		no_msg_bg1 = (LinearLayout)view1.findViewById(R.id.no_msg);
		no_msg_bg2 = (LinearLayout)view2.findViewById(R.id.no_msg);
		list1.setOverScrollMode(View.OVER_SCROLL_NEVER);
		list2.setOverScrollMode(View.OVER_SCROLL_NEVER);
		views.add(view1); 
		views.add(view2); 
		// Page 0 is view1 and page 1 is view2, matching tab indexes 0 and 1.
		viewpager.setAdapter(new ViewListPagerAdapter(views)); 
		viewpager.setCurrentItem(0);
		// Forwards page selection to the tab bar, so the highlighted tab follows a swipe.
		viewpager.setOnPageChangeListener(new OrdersPageListener());
		viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		choose = new TabBarHelper(this, titles, null, new TabSelectListener(this));
	}
	@ViewInject(R.id.orders_viewpager)
	ViewPager viewpager;
	/**
	 * Tab titles in page order: index 0 pairs with list and index 1 with listb.
	 */
	private String[] titles = {"美泊","泊安飞"};
	private void setData() {
		int i =0;
		list = new ArrayList<OrderBean>();
		// Each order number and name gets the loop index appended, so the ten rows differ by a
		// trailing digit from 0 to 9.
		for(i =0; i <10; i++) {
			OrderBean oBean = new OrderBean();
			oBean.setOrderNo("FDSGDGDGDG"+i);
			oBean.setStatus(1);
			oBean.setName("深圳宝安机场-3号航站楼"+i);
			oBean.setFee("50￥");
			oBean.setParkTime("0524-14:50");
			oBean.setPickupTime("0525-17:50");
			list.add(oBean);
		}
		
		listb = new ArrayList<OrderBean>();
		for(i =0; i <10; i++) {
			OrderBean oBean = new OrderBean();
			oBean.setOrderNo("FDSGDGDGDG"+i);
			oBean.setStatus(2);
			oBean.setName("北京首都机场-2号航站楼"+i);
			oBean.setFee("50￥");
			oBean.setParkTime("0524-14:50");
			oBean.setPickupTime("0525-17:50");
			listb.add(oBean);
		}
		oAdapter1 =new OrdersAdapter(this,list);
		oAdapter2 =new OrdersAdapter(this,listb);
		list1.setAdapter(oAdapter1);
		list2.setAdapter(oAdapter2);
		// Called after setAdapter; a page whose list is empty gets no listener.
		getListviewFind(list,oAdapter1);
		getListviewFind(listb,oAdapter2);
	}

	/**
	 * Fills a bean from constant values and opens it in a prefilled AirportStopDialog.
	 * PhoneCheckListener handles confirm and DialogCancelListener handles cancel; any exception is
	 * swallowed and no dialog shows.
	 */
	final void postorderDialog(final int position){
		try {
			AirportStopBean bean = new AirportStopBean();
			bean.setUsername("13000000000");
			bean.setCarNo("粤B34324");
			bean.setParkingTime("0524-14:50");
			bean.setCheckTime("0526-14:50");
			bean.setPhone("13000000001");
			bean.setOperatorsCode("MEIBO");
			bean.setProxyParkId("停车场01");
			bean.setTerminalCode("北京首都机场-2号航站楼");
			bean.setTerminalName("北京首都机场-2号航站楼");
			bean.setOperatorsName("美泊");
			
			AirportStopDialog dialog1 = new AirportStopDialog(this, bean,"美泊");
			dialog1.setCommitListener(new PhoneCheckListener(this, dialog1));
			dialog1.setOnCancelListener(new DialogCancelListener(this, dialog1));
			dialog1.show();
		} catch (Exception e) {
			return;
		}
	}
	
	/**
	 * Selects the matching tab when a page is selected and ignores scroll events.
	 */
	public class OrdersPageListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			LogUtils.i("---------viewpager----");
			// The page index is passed directly as the tab index.
			choose.onTabClicked(arg0);
		}
	}

	@Override
	protected void top_right_onClick() {
		super.top_right_onClick();
		startActivity(new Intent(this, AirportStopActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders);
		initView();
		setData();
	}
	

}
