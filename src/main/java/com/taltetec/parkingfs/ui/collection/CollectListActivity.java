/*
 * Shows the user's favorite parking spots and lets them delete several at once. onCreate loads the
 * list from the server, and CollectQueryCallback posts the data to CollectListHandler, which fills
 * list and builds the adapter. The top-right button switches edit mode, in which taps handled by
 * CollectItemClickListener select rows. The select-all and delete buttons then act on each list
 * item's showCheck flag, with checkNum, allCheck and the counter label kept in step across these
 * classes.
 */
package com.taltetec.parkingfs.ui.collection;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.BaseBean;
import com.dratavik.parkingwelogic.bean.request.CollectParkingRemoveBean;
import com.dratavik.parkingwelogic.bean.response.CollectParkingQueryListRespBean;
import com.dratavik.parkingwelogic.bean.response.CollectParkingQueryListRespBean.CollectParkingListInfo;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.AppUpdateHelper;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectListActivity extends BaseActivity {
	
	@ViewInject(R.id.collect_linearlayout_delete) private LinearLayout deleteLayout;
	@ViewInject(R.id.collect_image_delete) private ImageView choosedelete;
	@ViewInject(R.id.collect_tv_allchoose) private TextView allchoose;
	@ViewInject(R.id.collect_linearlayout_allchoose) private LinearLayout layout;
	@ViewInject(R.id.collect_tv_choosecontrol) private LinearLayout choosecontrol;
	@ViewInject(R.id.collect_listview) ListView listview;
	@ViewInject(R.id.no_msg) LinearLayout no_msg;
	
	@ViewInject(R.id.collect_check)CheckBox checkbox;
	@ViewInject(R.id.collect_tv_choosenumber)TextView choosenumber;

	CollectParkingAdapter collectListAdapter;
	
	/**
	 * showCheck is edit mode, in which rows show checkboxes; allCheck is true while every row is
	 * selected.
	 */
	boolean showCheck = false, allCheck = false;
	/**
	 * Replaced wholesale by CollectListHandler when a non-empty list arrives. The adapter is given
	 * this list, so item changes show after notifyDataSetChanged.
	 */
	List<CollectParkingQueryListRespBean.CollectParkingListInfo> list = new ArrayList<CollectParkingListInfo>();
	/**
	 * Number of rows selected, kept by the item listener and by the select-all, clear and delete
	 * paths.
	 */
	int checkNum = 0;
	Handler handler = new CollectListHandler(this);
	
	final void showDeleteBtn() {
		choosenumber.setVisibility(View.VISIBLE);
		choosedelete.setImageResource(R.drawable.icon_delet_sel);
	}

	final void closeDeleteBtn() {
		checkbox.setChecked(false);
		choosenumber.setVisibility(View.GONE);
		choosedelete.setImageResource(R.drawable.icon_delet);
	}
	
	/*向后台获取收藏列表*/
	private void getCollectList() {
		BaseBean bean = new BaseBean();
		bean.setBase();
		// The reply reaches handler as message 0 with the data, or as -1 on error.
		LogicListenerRegistry.register(LogicEnum.getFavoritesParkInfos.setRequestData(bean), new CollectQueryCallback(this));
	}
	
	private void initView() {
		setTopTitle(getResources().getString(R.string.parking_collection));
		top_right_tv.setText("编辑");
		top_right_tv.setVisibility(View.VISIBLE);
		
		listview.setOnItemClickListener(new CollectItemClickListener(this));
	}

	/*向后台提交删除收藏*/
	private void removeCollectPark(String park_id) {
		CollectParkingRemoveBean reqBean = new CollectParkingRemoveBean();
		reqBean.setBase();
		reqBean.setParkId(park_id);

		// Each park id is sent in its own request, and a success posts message 1.
		LogicListenerRegistry.register(LogicEnum.removeParkFavorites.setRequestData(reqBean), new CollectRemoveCallback(this));
	}

	@OnClick({R.id.collect_linearlayout_allchoose, R.id.collect_linearlayout_delete,
			R.id.base_top_right_tv })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.collect_linearlayout_allchoose:				//全选按钮
			
			// With 4 items and allCheck false, every item is selected and the label reads (4).
			if(!allCheck) {
				checkbox.setChecked(true);
				btnSelectAllList(view);
				choosenumber.setText("("+list.size()+")");
			} else {
				checkbox.setChecked(false);
				btnNoList(view);
				choosenumber.setText("(0)");
			}
			break;
		case R.id.collect_linearlayout_delete:					//删除按钮
			if (!AppUpdateHelper.isNetworkAvailable(this)) {
				ToastUtils.showToast("没有网络，请设置网络!", this);
			} else {
				// The Iterator lets selected entries be dropped while looping without a
				// ConcurrentModificationException. Each one is removed locally at once, without
				// waiting for its request's reply.
				Iterator<CollectParkingListInfo> iterator = list.iterator();
				while(iterator.hasNext()){
					CollectParkingListInfo info = iterator.next();
					if(info.isShowCheck()){
						removeCollectPark(info.getParkId());
						iterator.remove();
					}
				}
				// Resets the count and the delete button; edit mode stays on, with 取消 shown, while
				// rows remain.
				checkNum = 0;
				closeDeleteBtn();
				collectListAdapter.notifyDataSetChanged();
				if (list.size()==0) {
					no_msg.setVisibility(View.VISIBLE);
					choosecontrol.setVisibility(View.GONE);
					top_right_tv.setText("编辑");
				} else {
					no_msg.setVisibility(View.GONE);
					choosecontrol.setVisibility(View.VISIBLE);
					top_right_tv.setText("取消");
				}
			}
			break;
		case R.id.base_top_right_tv:							//编辑/取消
			// An empty list only shows the placeholder, so edit mode cannot be entered.
			if(list==null||list.size()==0){
				no_msg.setVisibility(View.VISIBLE);
			}else{
				if (top_right_tv.getText().toString().equals("编辑")) {
					top_right_tv.setText("取消");
					this.showCheck = true;
					choosecontrol.setVisibility(View.VISIBLE);
					
				} else if (top_right_tv.getText().toString().equals("取消")) {
					/*重置选择状态*/
					btnNoList(view);
					
					top_right_tv.setText("编辑");
					this.showCheck = false;
					choosecontrol.setVisibility(View.GONE);
				}
				/*刷新列表*/
				collectListAdapter = new CollectParkingAdapter(this, showCheck, list);
				listview.setAdapter(collectListAdapter);
			}
			break;
		default:
			break;
		}
		
	}


	/**
	 * Clears every selection; items and count are touched only in edit mode.
	 */
	public void btnNoList(View view) {
		allCheck = false;
		closeDeleteBtn();
		if(showCheck){
			checkNum = 0;
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setShowCheck(false);
			}
			collectListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * With 5 items in edit mode, checkNum becomes 5 and every item is selected.
	 */
	public void btnSelectAllList(View view) {
		allCheck = true;
		showDeleteBtn();
		if(showCheck){
			checkNum = list.size();
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setShowCheck(true);
			}
			collectListAdapter.notifyDataSetChanged();
		}

	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_collect);
		
		// initView sets the row listener before getCollectList starts the request.
		initView();
		
		getCollectList();
	}
}
