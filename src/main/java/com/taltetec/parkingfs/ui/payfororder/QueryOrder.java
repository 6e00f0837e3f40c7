/*
 * Looks up an unpaid order by licence number. If the user is logged in, their cars are fetched
 * first to fill the auto-complete list and prefill the first plate. Pressing the button runs one
 * query at a time, shows a countdown while waiting, and then opens PaymentDetailsActivity or shows
 * a toast. Each reply or error ends the wait through stopWaiting.
 */
package com.taltetec.parkingfs.ui.payfororder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.request.CarManageQueryBean;
import com.dratavik.parkingwelogic.bean.request.QueryOrderBean;
import com.dratavik.parkingwelogic.bean.response.CarManageQueryRespBean;
import com.dratavik.parkingwelogic.bean.response.QueryOrderRespBean;
import com.dratavik.parkingwelogic.logic.LogicCallback;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/** 停车缴费：按车牌查询待缴费的订单，再到订单详情支付 */
public class QueryOrder extends BaseActivity {
	/** 等待查询结果的秒数 */
	private static final long QUERY_MILLIS = 30000;

	private AutoCompleteTextView query_order_licence;
	private Button query_order_btn;
	private TextView query_order_time;
	// 用户绑定的车辆，供车牌自动匹配
	final List<CarInfo> carInfoList = new ArrayList<CarInfo>();
	private EditListAdapter adapter;
	private PayCountDownTimer timer;
	/**
	 * Set when a query starts and cleared only in stopWaiting, so a second press is ignored until
	 * the first reply or error arrives.
	 */
	private boolean querying = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_order);
		setTopTitle(getResources().getString(R.string.query_order));
		query_order_licence = (AutoCompleteTextView) findViewById(R.id.query_order_licence);
		query_order_btn = (Button) findViewById(R.id.query_order_btn);
		query_order_time = (TextView) findViewById(R.id.query_order_time);
		// The adapter holds carInfoList itself, so the callback changes that list in place and
		// then notifies the adapter.
		adapter = new EditListAdapter(this, carInfoList);
		query_order_licence.setAdapter(adapter);
		// 适配器不提供条目对象，按位置取车牌
		query_order_licence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				query_order_licence.setText(carInfoList.get(position).getLicenceNo());
				query_order_licence.setSelection(query_order_licence.getText().length());
			}
		});
		query_order_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				query();
			}
		});
		// Guests get an empty suggestion list, but they can still type a plate and query.
		if (PrefsUtils.getPrefs(PrefsFile.INIT).getBoolean("isLogin", false)) {
			queryCar();
		}
	}

	/** 查询用户的车辆，第一辆车的车牌填入输入框 */
	private void queryCar() {
		// The request asks with offset 0 and total 3.
		CarManageQueryBean cm = new CarManageQueryBean();
		cm.setBase();
		cm.setOffset(0);
		cm.setTotal(3);
		// The safecode is encoded from sysType and appVer followed by a fixed suffix.
		cm.setSafecode(SafeCodeUtil.encode(cm.getSysType() + cm.getAppVer() + "<SAFECODE_SALT_21>"));
		LogicListenerRegistry.register(LogicEnum.CarManageQuery.setRequestData(cm),
				new LogicCallback<CarManageQueryRespBean>() {
					@Override
					public void onSuccess(CarManageQueryRespBean bean) {
						// Replies with a non-zero status or no list leave the earlier suggestions
						// in place.
						if (bean.getStatus() == 0 && bean.getCarInfoList() != null) {
							carInfoList.clear();
							carInfoList.addAll(bean.getCarInfoList());
							adapter.notifyDataSetChanged();
							// The first plate is filled in only when the field is empty, so it
							// never overwrites what the user has already typed.
							if (carInfoList.size() > 0 && query_order_licence.getText().length() == 0) {
								query_order_licence.setText(carInfoList.get(0).getLicenceNo());
								// Setting text on an AutoCompleteTextView filters and can open the
								// suggestions, so the dropdown is closed after prefilling.
								query_order_licence.dismissDropDown();
							}
						}
					}
				});
	}

	/** 按车牌查询订单 */
	final void query() {
		// Example: " ab123 " becomes "AB123". A field of only spaces becomes empty and gets the
		// prompt toast.
		String licenceNo = query_order_licence.getText().toString().trim().toUpperCase();
		if (licenceNo.length() == 0) {
			ToastUtils.showToast("请输入车牌号", this);
			return;
		}
		// The empty check comes first, so an empty field always shows the prompt even while a
		// query is waiting.
		if (querying) {
			return;
		}
		querying = true;
		// A new timer is created for each query, and stopWaiting cancels the latest one.
		timer = new PayCountDownTimer(QUERY_MILLIS, 1000, query_order_time);
		timer.start();
		QueryOrderBean bean = new QueryOrderBean();
		bean.setBase();
		bean.setLicenceNo(licenceNo);
		bean.setSafecode(SafeCodeUtil.encode(String.valueOf(bean.getSysType()) + bean.getAppVer()
				+ "<order-query-safecode-salt>"));
		LogicListenerRegistry.register(LogicEnum.IoOrderQueryOrder.setRequestData(bean),
				new LogicCallback<QueryOrderRespBean>() {
					@Override
					public void onSuccess(QueryOrderRespBean bean) {
						stopWaiting();
						if (bean.getStatus() == 0 && bean.getOrderInfo() != null) {
							Intent intent = new Intent(QueryOrder.this, PaymentDetailsActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("PAYMENT_FLAG", 2);
							bundle.putSerializable("orderInfo", bean.getOrderInfo());
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (bean.getStatus() == 0) {
							ToastUtils.showToast("暂未在车场检测到您的车辆", QueryOrder.this);
						} else {
							ToastUtils.showToast("查询失败", QueryOrder.this);
						}
					}

					@Override
					public void onError(int status, String msg) {
						// Errors also end the wait, so the button works again after a failure.
						stopWaiting();
						ToastUtils.showToast("查询失败", QueryOrder.this);
					}
				});
	}

	private void stopWaiting() {
		querying = false;
		// timer is never null here, because stopWaiting runs only from callbacks of a query that
		// has already created it.
		timer.cancel();
		query_order_time.setText("");
	}

	@Override
	protected void onDestroy() {
		// No timer exists unless a query was started, so it may be null.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
