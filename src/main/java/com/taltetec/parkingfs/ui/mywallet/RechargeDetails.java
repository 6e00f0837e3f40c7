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
	private int count = 10;
	List<WalletLog> walletLogList;
	WalletLogAdapter rechargeDetailsAdapter;
	int total = 0;
	int page = 0;
	private OnRefreshListener<ListView> onRefreshListener = new RechargeDetailsRefreshListener(
			this);

	Handler handler = new RechargeDetailsHandler(this);
	@ViewInject(R.id.no_msg)
	LinearLayout no_msg;

	private void addTest() {
		WalletLog localWalletLog1 = new WalletLog();
		localWalletLog1.setChangeType(1);
		localWalletLog1.setCreateTime("08-26");
		localWalletLog1.setMoney(1000);
		this.walletLogList.add(localWalletLog1);

		WalletLog localWalletLog2 = new WalletLog();
		localWalletLog2.setChangeType(2);
		localWalletLog2.setCreateTime("08-26");
		localWalletLog2.setMoney(2000);
		this.walletLogList.add(localWalletLog2);

		WalletLog localWalletLog3 = new WalletLog();
		localWalletLog3.setChangeType(3);
		localWalletLog3.setCreateTime("08-26");
		localWalletLog3.setMoney(10000);
		this.walletLogList.add(localWalletLog3);

		this.handler.sendEmptyMessage(0);
	}

	final void checkLogList(boolean paramBoolean) {
		UserWalletCheckLogListBean bean = new UserWalletCheckLogListBean();
		bean.setBase();
		bean.setOffset(this.page);
		bean.setTotal(this.count);
		bean.setReturnType(0);
		bean.setSafecode(SafeCodeUtil.encode(String.valueOf(bean.getSysType()) + bean.getAppVer() + "SALT_CHECK_LOG_LIST"));
		LogicListenerRegistry.register(LogicEnum.UserWalletCheckLogList.setRequestData(bean),
				new CheckLogListCallback(this, paramBoolean));
	}

	private void init() {
		setTopTitle(getResources().getString(R.string.recharge_details));
		
		this.walletLogList = new ArrayList<WalletLog>();
		this.refreshlist.setMode(PullToRefreshBase.Mode.BOTH);
		this.refreshlist.setOnRefreshListener(this.onRefreshListener);
		ListView localListView = (ListView) this.refreshlist
				.getRefreshableView();
		localListView.setHeaderDividersEnabled(true);
		localListView.setFooterDividersEnabled(true);

		this.rechargeDetailsAdapter = new WalletLogAdapter(this,
				this.walletLogList);
		localListView.setAdapter(this.rechargeDetailsAdapter);
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.parking_records);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.walletLogList.size() == 0) {
			checkLogList(true);
		}
	}

}
