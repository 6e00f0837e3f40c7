/*
 * Queries traffic violations for every car passed as "allCar" and shows the combined outcome.
 * queryViolation sends one SOAP request per car, converting the plate and type into the request
 * format, and queues cars with id 0 in saveList. canShow counts its calls and acts only on the one
 * whose count matches the number of cars. The final results are classified in showViolations and
 * reported to TrafficViolationsHandler by message code. onNewIntent resets the counters and result
 * lists, so a new set of cars can be queried in the same instance.
 */
package com.taltetec.parkingfs.ui.querytrafficviolations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.data.ViolationresultBean;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.soap.SoapClient;
import com.dratavik.soap.client.request.QueryRequest;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.TrafficViolationAdapter;
import com.taltetec.parkingfs.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章查询界面(Activity)
 */
public class TrafficViolationsActivity extends BaseActivity {

	@ViewInject(R.id.base_top_title_tv)
	private TextView baseTitle;
	@ViewInject(R.id.base_top_right_tv)
	private TextView baseRight;
	@ViewInject(R.id.traffic_violations_listview)
	ListView listView;
	@ViewInject(R.id.traffic_violations_layout)
	LinearLayout traffic_violations_layout;
	@ViewInject(R.id.traffic_no_violation_tv)
	TextView traffic_no_violation_tv;
	Context context;
	TrafficViolationAdapter adapter;
	ArrayList<ViolationresultBean> resultBean = new ArrayList<ViolationresultBean>();
	ArrayList<ViolationresultBean> vBean = new ArrayList<ViolationresultBean>();
	private List<CarInfo> listInfo;
	private List<CarInfo> saveList = new ArrayList<CarInfo>();
	int saveCode = -1;
	/**
	 * Starts at 1 so that the call in which it equals listInfo.size() is the last expected reply.
	 */
	private int responseCount = 1;
	private boolean flag = false;
	private boolean otherErrors = false;
	Handler mHandler = new TrafficViolationsHandler(this);

	/**
	 * <b>可以显示的时机</b>
	 * <p>
	 * 当所有返回值返回后，才能显示
	 * 
	 * @param result
	 *            传入返回值集合
	 */
	final void canShow(ArrayList<ViolationresultBean> result) {
		// With three cars, the first two calls raise the count to 2 and 3; the third call finds 3
		// equal to the size and shows the results.
		if (responseCount != listInfo.size()) {
			responseCount++;
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			showLoadingView(false);
			// An empty result only hides the loading view and sends no message.
			if (result.size() > 0) {
				for (int i = 0; i < result.size(); i++) {
					// 有查询失败的结果
					flag = result.get(i).isFailure();
					if (flag) {
						mHandler.sendEmptyMessage(1);
						LogUtils.i("");
						return;
					}
				}
				// 全部查询成功，显示违章结果
				showViolations(result);
				LogUtils.i("");
			}
		}
	}

	/**
	 * <b>去掉车牌号的首字符</b>
	 * <p>
	 * 
	 * @param s
	 *            传入的车牌
	 * @return 处理后的车牌
	 */
	private String carNum(String s) {
		String carNum;
		// When the plate contains that character, its first character is dropped, e.g. a
		// seven-character plate becomes six; other plates pass through unchanged.
		if (s.contains("粤")) {
			carNum = s.substring(1);
		} else {
			carNum = s;
		}
		return carNum;
	}

	/**
	 * <b>根据车辆类型判断车类型</b>
	 * <p>
	 * 
	 * @param i
	 *            通过该参数来判断车类型
	 * @return 车的类型
	 */
	private String carType(int i) {
		String car;
		// Types 1, 2 and 7 map to "01", "02" and "07"; every other value, including 0, maps to
		// "15".
		if (i == 1) {
			car = "01";
		} else if (i == 2) {
			car = "02";
		} else if (i == 7) {
			car = "07";
		} else {
			car = "15";
		}
		return car;
	}

	/**
	 * <b>初始化一些标题和控件</b>
	 * <p>
	 */
	private void initView() {
		context = this;
		baseTitle.setText(R.string.violation_of_the_query);
		baseRight.setVisibility(View.VISIBLE);
		baseRight.setText(R.string.carmanager);
	}

	/**
	 * <b>行为事件方法</b>
	 * <p>
	 * 
	 * @param v
	 *            View.OnClickListener
	 */
	@OnClick({ R.id.base_top_right_tv })
	private void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.base_top_right_tv:
			startActivity(new Intent(context, CarManager.class));
			break;
		}
	}

	/**
	 * <b>查询违章的方法</b>
	 * <p>
	 * 
	 * @param intent
	 *            查询所集合
	 */
	private void queryViolation(Intent intent) {

		listInfo = (List<CarInfo>) intent
				.getSerializableExtra("allCar");
		LogUtils.i("" + listInfo.size());
		for (int i = 0; i < listInfo.size(); i++) {
			LogUtils.v("" + listInfo.get(i).getCarId() + ""
					+ carNum(listInfo.get(i).getLicenceNo()) + ""
					+ listInfo.get(i).getEngineNo() + ""
					+ listInfo.get(i).getCarFrameNo() + ""
					+ carType(listInfo.get(i).getCarType()));
			// A car whose id is 0 is copied into saveList with its plate, engine number, frame
			// number and type, and saveCode becomes 0; every car, queued or not, is still queried.
			if (listInfo.get(i).getCarId() == 0) {
				saveCode = listInfo.get(i).getCarId();
				CarInfo carInfo = new CarInfo();
				carInfo.setLicenceNo(listInfo.get(i).getLicenceNo());
				carInfo.setEngineNo(listInfo.get(i).getEngineNo());
				carInfo.setCarFrameNo(listInfo.get(i).getCarFrameNo());
				carInfo.setCarType(listInfo.get(i).getCarType());
				saveList.add(carInfo);
			}
			SoapClient client = SoapClient.getInstance();
			QueryRequest request = new QueryRequest();
			// The request carries the shortened plate from carNum and the two-digit type code from
			// carType, not the stored values.
			request.setLicenceNo(carNum(listInfo.get(i).getLicenceNo()));
			request.setEngineNo(listInfo.get(i).getEngineNo());
			request.setCarFrameNo(listInfo.get(i).getCarFrameNo());
			request.setCarType(carType(listInfo.get(i).getCarType()));
			client.queryIllegal(request, new ViolationQueryCallback(this));
		}
	}

	/**
	 * <b>保存车的方法</b>
	 * <p>
	 */
	final void saveCarInfo() {
		// saveCode returns to -1 whether or not anything is saved.
		saveCode = -1;
		if (saveList != null && saveList.size() > 0) {
			LogUtils.i("" + saveList.size() + "" + saveList.get(0).getLicenceNo());
			CarManagerRequester carManagerRequester = CarManagerRequester
					.create();
			CarInfo carInfo = new CarInfo();
			// Only the first queued car is sent, and the whole list is cleared right after the
			// request is issued.
			carInfo.setLicenceNo(saveList.get(0).getLicenceNo());
			carInfo.setEngineNo(saveList.get(0).getEngineNo());
			carInfo.setCarFrameNo(saveList.get(0).getCarFrameNo());
			carInfo.setCarType(saveList.get(0).getCarType());
			carManagerRequester.saveCar(this, carInfo,
					new CarSaveStatusCallback(this));
			saveList.clear();
		}

	}

	/**
	 * <b>违章显示</b>
	 * <p>
	 * 
	 * @param result
	 *            服务器返回的集合
	 */
	private void showViolations(ArrayList<ViolationresultBean> result) {
		for (int i = 0; i < result.size(); i++) {
			// Only entries with code "0" and non-null violation details are kept; code "0" with no
			// details counts as neither a violation nor an error.
			if ("0".equals(result.get(i).getCode())) {
				if (result.get(i).getIllegalInfo() != null) {
					ViolationresultBean bean = new ViolationresultBean();
					bean = result.get(i);
					vBean.add(bean);
				}
			}
			if (!"0".equals(result.get(i).getCode())) {
				otherErrors = true;
			}
		}
		// Found violations take precedence: message 0 if any were kept, otherwise 1 if any entry
		// had a non-zero code, otherwise 3.
		if (vBean.size() > 0) {
			mHandler.sendEmptyMessage(0);
			LogUtils.i("" + vBean.size());
		} else if (otherErrors) {
			mHandler.sendEmptyMessage(1);
		} else {
			mHandler.sendEmptyMessage(3);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_violations);
		initView();
		queryViolation(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Counters, flags and the previous results are reset before the new query; otherwise the
		// leftover count would make canShow act on the wrong reply.
		responseCount = 1;
		flag = false;
		otherErrors = false;
		// The list layout is made visible again and the no-violation text is hidden for the new
		// results.
		traffic_violations_layout.setVisibility(View.VISIBLE);
		traffic_no_violation_tv.setVisibility(View.GONE);
		if (resultBean.size() > 0 || vBean.size() > 0) {
			resultBean.clear();
			vBean.clear();
		}
		queryViolation(intent);
	}
}
