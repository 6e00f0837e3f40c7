/*
 * Shows parking tickets on two swipeable pages, current and history, each a pull-to-refresh list
 * over one shared adapter and ticket list. Selecting a tab rewrites the status filter in flag and
 * reloads from offset 0, while pulls go to RefreshListener. querylist builds a signed request and
 * registers QueryCallback, which fills virtualmoneyList and posts message 0 so
 * ParkingTicketHandler redraws both pages.
 */
package com.taltetec.parkingfs.ui.parkingtickets;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.VirtualMoney;
import com.dratavik.parkingwelogic.bean.request.ParkingTicketQueryListBean;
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

public class ParkingTicketActivity extends BaseActivity{

    /**
     * Tab labels; index 0 is current tickets and index 1 is history, matching the two pages and
     * TypeSelectListener's filters.
     */
    private String[] titles = {"当前","历史"};
    TabBarHelper choose;
    @ViewInject(R.id.coupon_viewpager)
    ViewPager coupon_viewpager;
    LinearLayout no_msg1;
    LinearLayout no_msg2;
    PullToRefreshListView refreshlist1;
    PullToRefreshListView refreshlist2;
    View view1;
    private int count = 10;
    /**
     * Total ticket count reported by the last successful response; RefreshListener stops paging
     * once the list reaches it.
     */
    int total = 0;
    /**
     * Status codes sent as the request's return type: 1 for current tickets, 2 and 3 for history.
     */
    List<Integer> flag = new ArrayList<Integer>();
    ParkingTicketAdapter parkingTicketAdapter = null;
    /**
     * Tickets shown on both pages; QueryCallback fills it and the adapter reads it, so it is
     * cleared and appended to in place rather than replaced.
     */
    List<VirtualMoney> virtualmoneyList = null;
    private List<View> views = null;
    View view2 = null;

    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new RefreshListener(this);


    Handler handler = new ParkingTicketHandler(this);


    @SuppressWarnings("deprecation")
    private void init(){
        setTopTitle(getResources().getString(R.string.parking_tickets));
        top_right_iv.setBackgroundResource(R.drawable.icon_help);
        top_right_iv.setVisibility(View.VISIBLE);
        top_right_iv.setOnClickListener(new HelpClickListener(this));
        flag.add(1);
        choose = new TabBarHelper(this, titles, null, new TypeSelectListener(this));
        virtualmoneyList = new ArrayList<VirtualMoney>();

        parkingTicketAdapter = new ParkingTicketAdapter(this, virtualmoneyList);
        views = new ArrayList<View>();
        view1 = this.getLayoutInflater().inflate(R.layout.parking_ticket, null);
        view2 = this.getLayoutInflater().inflate(R.layout.parking_ticket, null);
        no_msg1 = (LinearLayout)view1.findViewById(R.id.no_msg);
        no_msg2 = (LinearLayout)view2.findViewById(R.id.no_msg);
        refreshlist1 = (PullToRefreshListView)view1.findViewById(R.id.parking_ticket_list);
        refreshlist2 = (PullToRefreshListView)view2.findViewById(R.id.parking_ticket_list);
        refreshlist1.setMode(PullToRefreshBase.Mode.BOTH);
        refreshlist2.setMode(PullToRefreshBase.Mode.BOTH);
        refreshlist1.setOnRefreshListener(onRefreshListener);
        refreshlist2.setOnRefreshListener(onRefreshListener);

        ListView listview1 = (ListView)refreshlist1.getRefreshableView();
        ListView listview2 = (ListView)refreshlist2.getRefreshableView();
        // Both lists share one adapter over one list, and only the filter decides which tickets it
        // holds, so switching pages needs a reload.
        listview1.setAdapter(parkingTicketAdapter);
        listview2.setAdapter(parkingTicketAdapter);


        views.add(view1);
        views.add(view2);
        coupon_viewpager.setAdapter(new ViewListPagerAdapter(views));
        coupon_viewpager.setCurrentItem(0);
        coupon_viewpager.setOnPageChangeListener(new PageChangeListener());


    }
    public class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Both pages stay hidden under the loading dialog until ParkingTicketHandler handles
            // message 0.
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            LoadingDialog.showLoading(ParkingTicketActivity.this);

            choose.onTabClicked(arg0);
        }

    }


    final void querylist(final boolean refresh){
        ParkingTicketQueryListBean bean = new ParkingTicketQueryListBean();
        bean.setBase();
        if(refresh){
            // A refresh restarts at offset 0; paging continues from the number of tickets already
            // held, e.g. with 10 tickets loaded the next page of 10 starts at offset 10.
            bean.setOffset(0);
        }else{
            bean.setOffset(virtualmoneyList.size());
        }

        bean.setReturnTypeJSON(flag);
        bean.setTotal(count);
        // The safecode is an encoding of the system type, the app version and a fixed string
        // joined together.
        String callback = String.valueOf(bean.getSysType())+bean.getAppVer()+"SAFECODE_SALT_PLACEHOLDER";
        bean.setSafecode(SafeCodeUtil.encode(callback));
        LogicListenerRegistry.register(LogicEnum.ParkingTicketQuerylist.setRequestData(bean), new QueryCallback(this, refresh));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_coupon);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only an empty list triggers a load, so returning to this screen keeps tickets already
        // fetched.
        if(virtualmoneyList.size() == 0){
            LoadingDialog.showLoading(this);
            querylist(true);
        }
    }


}
