/*
 * Lists parking records for the user's cars. Each onResume replaces carInfoList and list2 with
 * empty lists, shows a progress dialog and calls queryCar, which registers a CarManageQuery
 * request with CarManageQueryCallback. queryParkedRecord posts a per-car query to
 * queryParkedRecord.do, and its response goes to CarQueryResponseCallback; both callbacks receive
 * this activity. The ListView and the empty-state layout are declared through xUtils @ViewInject
 * fields.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.info.CarInfo;
import com.dratavik.parkingwelogic.bean.info.CarParkedLogFSInfo;
import com.dratavik.parkingwelogic.bean.request.CarManageQueryBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.ProgressDialogUtil;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class ParkingRecordsFSListActivity extends BaseActivity{
	@ViewInject(R.id.listview_paringrecords_fs) ListView listview;
	@ViewInject(R.id.no_msg) LinearLayout no_msg1;
	ParkingRecordFsAdapter adapter;
	List<CarParkedLogFSInfo> list2;
	List<CarInfo> carInfoList;
	/**
	 * ParkingRecordsFsHandler is built with a reference to this activity, at field initialisation.
	 */
	Handler handler = new ParkingRecordsFsHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parkingrecord_fs);
		init();
	}
	private void init() {
		setTopTitle(getResources().getString(R.string.parking_records));
	}
	@Override
	protected void onResume() {
		super.onResume();
		// New lists on every resume mean that returning to the screen starts the reload from empty
		// collections.
		carInfoList = new ArrayList<CarInfo>();
		list2 = new ArrayList<CarParkedLogFSInfo>();
		ProgressDialogUtil.showProgress("努力加载中...", this);
		queryCar();
	}
	
	/**查询车辆列表*/
	private void queryCar(){
		CarManageQueryBean cm = new CarManageQueryBean();
		// setBase must run before the safecode is computed, because the code reads getSysType and
		// getAppVer from the bean.
		cm.setBase();
		cm.setOffset(0);
		// The query starts at offset 0 with total set to 3.
		cm.setTotal(3);
		String safecode = SafeCodeUtil.encode(cm.getSysType()+cm.getAppVer()+"<SAFECODE_SALT_21>");
		cm.setSafecode(safecode);
		LogicListenerRegistry.register(LogicEnum.CarManageQuery.setRequestData(cm),new CarManageQueryCallback(this));
	}
	
	final void queryParkedRecord(String carNo){
		//创建参数对象
		RequestParams params =new RequestParams();
		params.addQueryStringParameter("sysType", ParkingConstants.retryCount+"");
		params.addQueryStringParameter("appVer",PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", ""));
		params.addQueryStringParameter("safecode", SafeCodeUtil.encode(ParkingConstants.retryCount+""+ PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "")+"<SAFECODE_SALT_53>"));
		params.addQueryStringParameter("carNo", carNo);
		// Up to 100 records are requested for the given carNo.
		params.addQueryStringParameter("total", "100");
		// The log line masks the safecode and prints the other parameters as sent.
		System.out.println("sysType ="+ParkingConstants.retryCount+"||appVer ="+PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", "")+"||safecode =***"+"||carNo ="+carNo+"||total =100||");
		HttpUtils httputils = new HttpUtils();
		httputils.send(HttpRequest.HttpMethod.POST,PathAddress.getUrlPath() + "/app/zhpark/queryParkedRecord.do",params,new CarQueryResponseCallback(this));
	}
}
