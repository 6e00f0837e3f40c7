/*
 * Shows the wallet top-up history in a pull-to-refresh list. onResume loads the first page when
 * the list is empty. The refresh listener either reloads page 0 or asks for the next page.
 * CheckLogListCallback fills walletLogList, and RechargeDetailsHandler then redraws the adapter
 * and toggles the empty-state view.
 */
package com.taltetec.parkingfs.ui.mywallet;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.WalletLog;
import com.dratavik.parkingwelogic.bean.request.UserWalletCheckLogListBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeDetails extends BaseActivity {
	@ViewInject(R.id.refreshlist)
	PullToRefreshListView refreshlist;
	/**
	 * Page size sent as the request's total, so each request asks for 10 entries.
	 */
	private int count = 10;
	List<WalletLog> walletLogList;
	WalletLogAdapter rechargeDetailsAdapter;
	/**
	 * Entry count reported by the server, compared with the list size to decide whether more pages
	 * exist.
	 */
	int total = 0;
	/**
	 * Passed as the request offset; it is reset to 0 on reload and raised by 1 for each further
	 * page.
	 */
	int page = 0;
	private OnRefreshListener<ListView> onRefreshListener = new RechargeDetailsRefreshListener(
			this);

	/**
	 * Handler that every load, error and no-more case posts message 0 to, so redraws run on the
	 * main thread.
	 */
	Handler handler = new RechargeDetailsHandler(this);
	@ViewInject(R.id.no_msg)
	LinearLayout no_msg;

	/**
	 * Adds three sample entries with change types 1 to 3 and posts message 0 to draw them.
	 */
	private void addTest() {
		WalletLog weixinLog = new WalletLog();
		weixinLog.setChangeType(1);
		weixinLog.setCreateTime("08-26");
		weixinLog.setMoney(1000);
		this.walletLogList.add(weixinLog);

		WalletLog alipayLog = new WalletLog();
		alipayLog.setChangeType(2);
		alipayLog.setCreateTime("08-26");
		alipayLog.setMoney(2000);
		this.walletLogList.add(alipayLog);

		WalletLog bankCardLog = new WalletLog();
		bankCardLog.setChangeType(3);
		bankCardLog.setCreateTime("08-26");
		bankCardLog.setMoney(10000);
		this.walletLogList.add(bankCardLog);

		this.handler.sendEmptyMessage(0);
	}

	/**
	 * Requests count entries at the current page, with return type 0 and a safecode from system
	 * type, app version and a fixed suffix. clearFirst is handed to the callback so it knows
	 * whether to replace the list or append to it.
	 */
	final void checkLogList(boolean clearFirst) {
		UserWalletCheckLogListBean bean = new UserWalletCheckLogListBean();
		bean.setBase();
		bean.setOffset(this.page);
		bean.setTotal(this.count);
		bean.setReturnType(0);
		bean.setSafecode(SafeCodeUtil.encode(String.valueOf(bean.getSysType()) + bean.getAppVer() + "SALT_CHECK_LOG_LIST"));
		LogicListenerRegistry.register(LogicEnum.UserWalletCheckLogList.setRequestData(bean),
				new CheckLogListCallback(this, clearFirst));
	}

	private void init() {
		setTopTitle(getResources().getString(R.string.recharge_details));
		
		// Created before the adapter, which is built on this same list object.
		this.walletLogList = new ArrayList<WalletLog>();
		// BOTH lets a pull at either end of the list trigger the refresh listener.
		this.refreshlist.setMode(PullToRefreshBase.Mode.BOTH);
		this.refreshlist.setOnRefreshListener(this.onRefreshListener);
		ListView listView = (ListView) this.refreshlist
				.getRefreshableView();
		listView.setHeaderDividersEnabled(true);
		listView.setFooterDividersEnabled(true);

		this.rechargeDetailsAdapter = new WalletLogAdapter(this,
				this.walletLogList);
		listView.setAdapter(this.rechargeDetailsAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parking_records);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading only when the list is empty keeps the loaded entries and paging position when
		// the user returns to this screen.
		if (this.walletLogList.size() == 0) {
			checkLogList(true);
		}
	}

}
