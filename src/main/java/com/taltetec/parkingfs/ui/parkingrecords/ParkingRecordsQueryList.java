/*
 * Lists parking records under two tabs, "在场" and "离场", in a ViewPager. Both pages are inflated
 * from one layout and share one adapter and one carLogList. querylist sends a paged request: the
 * offset is 0 on refresh or the current list size when loading more, the return type is flag and
 * the page size is count. ParkingRecordsQueryCallback receives the result. onResume starts the
 * first load only while the list is empty. A page change hides both pages, shows a loading dialog
 * and passes the index to the tab helper.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.CarLog;
import com.dratavik.parkingwelogic.bean.request.ParkingRecordQueryListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.ViewListPagerAdapter;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.LoadingDialog;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.TabBarHelper;

import java.util.ArrayList;
import java.util.List;

/**停车记录列表*/
public class ParkingRecordsQueryList extends BaseActivity{
  
   /**
    * The tab titles are in the same order as the ViewPager pages, so index 0 is the first page.
    */
   private String[] titles  = {"在场", "离场",};     

   TabBarHelper choose;
  
  @ViewInject(R.id.coupon_viewpager)
  ViewPager coupon_viewpager;                          //--------选项卡

  View view1,view2;

  LinearLayout no_msg1,no_msg2;                        //没有符合条件的信息

  PullToRefreshListView refreshlist1, refreshlist2;    //下拉刷新列表
  
  /**
   * The page size is sent as total, so each request asks for 10 records.
   */
  private int count = 10;
  int total = 0;
  /**
   * The value is sent as the return type on every request and starts at 2.
   */
  int flag = 2;
  
  ParkingRecordsAdapter parkingRecordsAdapter= null;    //列表适配器
  
  /**
   * The adapter, ListItemClickListener and querylist's offset all read this same list.
   */
  List<CarLog> carLogList = null; //列表车辆信息数据集 
  
  private List<View> views = null;  //适配器 需要填充的布局
  
  private AdapterView.OnItemClickListener onItemClickListener = new ListItemClickListener(this);
  private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new ParkingRecordsRefreshListener(this);
  Handler handler = new ParkingRecordsHandler(this);
  
  private void init(){
    
    setTopTitle(getResources().getString(R.string.parking_records));

    /********************  选项卡初始化及设置  *******************/

    choose = new TabBarHelper(this, titles , null, new CouponTabListener(this));

    carLogList = new ArrayList<CarLog>();
    parkingRecordsAdapter = new ParkingRecordsAdapter(this, carLogList);
    views = new ArrayList<View>();

    view1 = getLayoutInflater().inflate(R.layout.parking_records, null);
    view2 = getLayoutInflater().inflate(R.layout.parking_records, null);
    
/*************************** 适配器加载 ****************************/ 
    /** 进出场空值提示*/
    no_msg1 = (LinearLayout) view1.findViewById(R.id.no_msg);
    no_msg2 = (LinearLayout) view2.findViewById(R.id.no_msg);
    /** 进出场列表*/
    refreshlist1 = (PullToRefreshListView) view1.findViewById(R.id.refreshlist);
    refreshlist2 = (PullToRefreshListView) view2.findViewById(R.id.refreshlist);
    /** 进出场设置刷新模式*/
    refreshlist1.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    refreshlist2.setMode(PullToRefreshBase.Mode.BOTH);
    /** 进出场刷新添加监听*/
    refreshlist1.setOnRefreshListener(onRefreshListener);
    refreshlist2.setOnRefreshListener(onRefreshListener);
    /** 获取列表*/
    ListView actualListView1 = (ListView) refreshlist1.getRefreshableView();
    ListView actualListView2 = (ListView) refreshlist2.getRefreshableView();
    /** 适配使用适配器*/
    actualListView1.setAdapter(parkingRecordsAdapter);
    // Both lists share one adapter, so both show whatever carLogList currently holds.
    actualListView2.setAdapter(parkingRecordsAdapter);   
    /** 进出场列表项目点击监听*/
    actualListView1.setOnItemClickListener(new ParkingRecordItemClickListener(this));
    // Each page gets its own item click listener class.
    actualListView2.setOnItemClickListener(new ParkingRecordFindClickListener(this));

    views.add(view1);
    views.add(view2);
    coupon_viewpager.setAdapter(new ViewListPagerAdapter(views));
    coupon_viewpager.setCurrentItem(0);
    coupon_viewpager.setOnPageChangeListener(new PageChangeListener());
  }
  
  final void querylist(boolean refresh) {
    ParkingRecordQueryListBean bean = new ParkingRecordQueryListBean();
    bean.setBase();

    if (refresh) {
      bean.setOffset(0);
    } else {
      // Example: with 20 records loaded, the next request asks for 10 starting at offset 20.
      bean.setOffset(carLogList.size());
    }
    bean.setReturnType(flag);
    bean.setTotal(count);
    
    StringBuilder sb = new StringBuilder();
    sb.append(bean.getSysType()).append(bean.getAppVer()).append("F41YOUR_SAFECODE_SALT");
    bean.setSafecode(SafeCodeUtil.encode(sb.toString()));
    
    LogicListenerRegistry.register(LogicEnum.ParkingRecordQuerylist.setRequestData(bean),
        new ParkingRecordsQueryCallback(this, refresh));
  }
  
  public class PageChangeListener implements ViewPager.OnPageChangeListener{
    @Override
    public void onPageSelected(int arg0){
      // Both pages are hidden and a loading dialog shown before onTabClicked handles the new
      // index.
      view1.setVisibility(View.GONE);
      view2.setVisibility(View.GONE);
      LoadingDialog.showLoading(ParkingRecordsQueryList.this);
      choose.onTabClicked(arg0);
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.discount_coupon);
    init();
  }
  @Override
  protected void onResume(){
    super.onResume();
    // Loading only when empty keeps the list as it was when returning to this screen.
    if(carLogList.size() == 0){
      LoadingDialog.showLoading(this);
      querylist(true);
    }
  }
}
