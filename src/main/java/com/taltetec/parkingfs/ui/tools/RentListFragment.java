/*
 * Shows the signed-in user's rent entries in a list that can be pulled at either end. loadPage
 * builds a RentInfoBean for one page and sends it through LogicManager with a RentListCallback
 * that carries the page index. The list, adapter and paging fields are package-visible so the
 * helper classes given this fragment can reach them. onDestroy drops pending handler messages and
 * toasts.
 */
package com.taltetec.parkingfs.ui.tools;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dratavik.parkingwelogic.bean.data.RentMsg;
import com.dratavik.parkingwelogic.bean.request.RentInfoBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.logic.LogicManager;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.RentListAdapter;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;

/**
 * Paged list of the user's rent entries with pull-to-refresh at both ends; replies come back
 * through RentListCallback and RentListHandler.
 */
public class RentListFragment extends Fragment {
	PullToRefreshListView pullRefreshList;
	RelativeLayout noRentLayout;
	private ListView rentListView;
	Activity activity = null;
	ArrayList<RentMsg> rentMsgList = new ArrayList<>();
	RentListAdapter rentAdapter = null;
	RelativeLayout loadingLayout;
	private View rootView;
	private ImageView loadingImage;
	/**
	 * RentListHandler holds this fragment. Its pending messages are removed in onDestroy so none
	 * are handled after the fragment is destroyed.
	 */
	Handler handler = new RentListHandler(this);

	/**
	 * Paging state lives on the fragment, where RentListCallback, RentListHandler and
	 * RentListRefreshListener, which all receive this fragment, can reach it.
	 */
	int currentPage = 1; // 当前页
	int pageSize = 1; // 页大小
	int totalCount = 0; // 总条目数

	private void initViews() {
		// 下拉列表
		pullRefreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.exchange_view1_lv);
		// BOTH lets the user pull down and pull up, and either gesture goes to
		// RentListRefreshListener.
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		pullRefreshList.setOnRefreshListener(new RentListRefreshListener(this));
		noRentLayout = (RelativeLayout) rootView
				.findViewById(R.id.person_no_rent_my_layout);
		rentListView = pullRefreshList.getRefreshableView();
		// 禁用顶部和底部分割线
		rentListView.setHeaderDividersEnabled(false);
		rentListView.setFooterDividersEnabled(false);
		rentListView.setOnItemClickListener(new RentListItemClickListener(this));

		// The adapter is built over rentMsgList and activity. activity is set in onAttach, which
		// runs before onCreateView calls initViews.
		rentAdapter = new RentListAdapter(rentMsgList, activity);
		rentListView.setAdapter(rentAdapter);

		// 加载动画
		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.app_loading_layout);
		loadingImage = (ImageView) rootView.findViewById(R.id.app_loading_iv);// 获取到imageview控件
		((AnimationDrawable) loadingImage.getBackground()).start();
	}

	final void loadPage(int pageIndex) {
		
		// Without a network, the loading overlay is hidden, a toast is shown and no request is
		// sent, so the list keeps its current rows.
		if (!AppUpdateHelper.isNetworkAvailable(getActivity())) {
			loadingLayout.setVisibility(View.GONE);
			ToastUtils.showToast(getResources().getString(R.string.no_network),
					getActivity());
			return;
		}
		
		RentInfoBean bean = new RentInfoBean();
		// Type "1,2" and scope "2" are the same for every page. The user id comes from the INIT
		// preferences and is an empty string when none is stored.
		bean.setType("1,2");
		bean.setPage(pageIndex);
		String userID= PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", "");
		bean.setUserid(userID);
		bean.setScope("2");
		// The page index is handed to the callback so the reply handling knows which page was
		// asked for.
		LogicManager.getInstance().sendWithHandler(
				LogicEnum.RentAllInfo.setRequestData(bean),
				new RentListCallback(this, getActivity(), pageIndex));

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.person_rent_my_layout, container,
				false);
		
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		ToastUtils.cancel();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from the first page, so returning to the screen refreshes the list.
		loadPage(1);
	}

}
