/*
 * Fetches the user's virtual-money coupons with a POST request and lists them; tapping a row opens
 * the payment details screen with that coupon's id and amount. onCreate sets the layout and looks
 * up the ListView. init then builds the request parameters, starts the asynchronous request and
 * attaches the click listener. The response callback fills the virtualmoneyList field and the
 * adapter from the same parsed list, so a row position and a list index refer to the same coupon.
 */
package com.taltetec.parkingfs.ui.payfororder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dratavik.parkingwelogic.bean.data.VirtualMoney;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.ParkingConstants;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 停车券列表Activity
public class CouponActivity extends BaseActivity {

	/**
	 * Set in findViews, so it is null until onCreate has set the layout and looked it up.
	 */
	ListView parking_ticket_list;
	/**
	 * Stays null until a response has been parsed. It is replaced on each successful response and
	 * read by position in the click listener.
	 */
	List<VirtualMoney> virtualmoneyList = null;

	private void findViews() {
		parking_ticket_list = (ListView) findViewById(R.id.parking_ticket_list);// 获取listview的组件

	}

	/**
	 * 此方法的作用是获得虚拟币接口请求接口列表的返回值
	 * 
	 */
	private void getInterfaces(String url, RequestParams params) {

		// The request runs off the UI thread and its callbacks run later, so this method returns
		// before any data is shown.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						System.out.println(total + "||" + current + "||"
								+ isUploading);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// 获取到返回数据存放到responseInfo里面

						System.out.println(responseInfo.result);
						JSONObject jsonObject;

						// Parsing throws JSONException if the body is not a JSON object or lacks
						// the virtualMoneyList key. The exception is only printed, and the list
						// and adapter are left as they were.
						try {
							jsonObject = new JSONObject(responseInfo.result);// 将返回的数据转化为jsonobejct

							String listJson = jsonObject.getString("virtualMoneyList");// 获取虚拟币数据列表
							virtualmoneyList = new ArrayList<VirtualMoney>();
							Gson gson = new Gson();
							// An anonymous TypeToken subclass keeps the generic element type, so
							// Gson builds VirtualMoney objects rather than untyped maps.
							Type listType = new TypeToken<ArrayList<VirtualMoney>>() {
							}.getType();
							virtualmoneyList = gson.fromJson(listJson, listType);

							// Each map is one row, keyed by the names that the adapter below maps
							// onto the row's four text views.
							List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
							for (int i = 0; i < virtualmoneyList.size(); i++) {
								// 通过HashMap将每一行的键值对应存放

								HashMap<String, String> map = new HashMap<String, String>();
								// The amount is stored in hundredths and shown in yuan. For
								// example, a money of 1550 is parsed, divided by 100 to 15.5 and
								// shown as ¥15.5.
								double m = Double.parseDouble(""
										+ virtualmoneyList.get(i).getMoney());
								m = m / 100;
								map.put("parking_ticket_single_text_1", "¥" + m);
								map.put("parking_ticket_single_text_2",
										virtualmoneyList.get(i).getName());
								// A scope type of 1 is shown as valid at all car parks. Any other
								// value is shown as limited to specified car parks.
								if (virtualmoneyList.get(i).getScopeType() == 1) {
									map.put("parking_ticket_single_text_3",
											"适用：通用全部停车场");
								} else {
									map.put("parking_ticket_single_text_3",
											"适用：指定停车场限制");
								}
								map.put("parking_ticket_single_text_4", "有效期:"
										+ virtualmoneyList.get(i).getEndTime());
								// 这里一个HashMap存放的就是这一排的数据，一个list就是所有的数据

								list.add(map);
							}
							System.out.println("SS" + virtualmoneyList.size());
							// 生成适配器，将文字数据一一对应同步到界面上

							SimpleAdapter listItemAdapter = new SimpleAdapter(
									CouponActivity.this,
									list,
									R.layout.coupon_single,
									new String[] {
											"parking_ticket_single_text_1",
											"parking_ticket_single_text_2",
											"parking_ticket_single_text_3",
											"parking_ticket_single_text_4" },// 与下面数组元素要一一对应

									new int[] { R.id.parking_ticket_single_text_1,
											R.id.parking_ticket_single_text_2,
											R.id.parking_ticket_single_text_3,
											R.id.parking_ticket_single_text_4 });
							parking_ticket_list.setAdapter(listItemAdapter);// 将生成的适配器放置到listview里面显示
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println(error + "||" + msg);
					}
				});
	}

	// 列表的点击事件
	private void getListviewFind() {

		parking_ticket_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Intent intent = new Intent();
						// 跳转到支付详情界面
						intent.setClass(CouponActivity.this,
								PaymentDetailsActivity.class);
						// The id and amount are sent as strings. The position indexes
						// virtualmoneyList directly because the adapter rows were built from it in
						// the same order.
						intent.putExtra("vmid", ""
								+ virtualmoneyList.get(position).getVmId());
						// Division binds before string concatenation, and both operands are ints,
						// so the fraction is dropped. For example, a money of 1550 becomes 15 and
						// the extra is "15".
						intent.putExtra("money", ""
								+ virtualmoneyList.get(position).getMoney().intValue()
								/ 100);
						// With CLEAR_TOP and SINGLE_TOP, an existing PaymentDetailsActivity in the
						// task is brought forward and the activities above it are closed. That
						// instance receives the intent in onNewIntent instead of a new copy being
						// stacked.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);

					}
				});
	}

	private void init() {
		// 得到域名
		PathAddress address = new PathAddress();

		// All values are added as query-string parameters even though the request is a POST. The
		// version name and user id come from the INIT preferences and are empty strings if unset.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sysType", ""
				+ ParkingConstants.retryCount);// 系统类型
		params.addQueryStringParameter("appVer",
				PrefsUtils.getPrefs(PrefsFile.INIT).getString("version_name", ""));// 客户端版本号
		params.addQueryStringParameter("userId",
				PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));// 用户Id
		params.addQueryStringParameter("returnTypeJSON",
				"[1]");// 返回JSON数据类型
		// The safecode encodes the sysType value, the version name and a fixed suffix joined in
		// that order, so it must be built from the same values sent above.
		params.addQueryStringParameter(
				"safecode",

				SafeCodeUtil.encode(ParkingConstants.retryCount
						+ ""
						+ PrefsUtils.getPrefs(PrefsFile.INIT).getString(
								"version_name", "")
						+ "<SAFECODE_SALT>"));
		// 获取虚拟币接口请求接口
		getInterfaces(
				address.getUrlPath() + "/api/v2/app/virtualmoney/query.do",
				params);
		// The listener is attached right after the request starts, before any rows exist.
		getListviewFind();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViews runs, and findViews must run before init,
		// because init sets its listener on the ListView that findViews looks up.
		setContentView(R.layout.coupon);
		setTopTitle(getResources().getString(R.string.parking_coupons));
		findViews();
		init();

	}

}
