/*
 * Lists airport parking services from the server and lets the user submit a parking request for
 * one of them. Each onResume sends GetAllProxyinfo, whose callback replaces list and posts message
 * 0 to AirportStopHandler, which then binds a new adapter through getData. A row button reaches
 * postorderDialog; confirming builds an AirportStopBean that postorder sends, and the result comes
 * back as message 1 or -1, shown through msgDialog. A failed request is saved in map under its
 * position so a retry reopens the dialog prefilled.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.info.TProxyparkinfo;
import com.dratavik.parkingwelogic.bean.request.AirportStopBean;
import com.dratavik.parkingwelogic.bean.request.BaseBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 机场停车
public class AirportStopActivity extends BaseActivity {

	/**
	 * Holds at most one failed request, keyed by row position as a string such as "3".
	 * PostOrderResultCallback replaces the whole map on each failure.
	 */
	public Map<String, AirportStopBean> map;
	AirportStopAdapter airportStopAdapter = null;
	@ViewInject(R.id.listview_airportstop)
	private ListView refreshlist;
	@ViewInject(R.id.no_msg)
	LinearLayout no_msg;

	/**
	 * Rows, dialogs and handler messages all index into this list by position. The server callback
	 * replaces the whole list rather than adding to it.
	 */
	List<TProxyparkinfo> list = null;
	private int count = 5;

	private int total = 0;
	private int page = 0;
	/**
	 * What codes passed to msgDialog; MsgDialogConfirmListener compares against them to choose
	 * between just closing and retrying.
	 */
	int FLAG_SUCCESS = 1;
	int FLAG_FAILURE = 2;
	/**
	 * Created while the activity is constructed, so messages sent from the network callbacks are
	 * handled on the main thread.
	 */
	Handler handler = new AirportStopHandler(this);

	private int flag;

	/**
	 * The request carries only the base fields set by setBase. ProxyParkListCallback later fills
	 * list and messages the handler.
	 */
	private void checkLogList(boolean isPullDown) {
		BaseBean bean = new BaseBean();
		bean.setBase();
		LogicListenerRegistry.register(
				LogicEnum.GetAllProxyinfo.setRequestData(bean),
				new ProxyParkListCallback(this));
		return;
	}

	/**
	 * Builds a fresh adapter over the current list each time, so a reload after a new response
	 * replaces the old adapter instead of refreshing it.
	 */
	final void getData() {
		airportStopAdapter = new AirportStopAdapter(list, this);
		refreshlist.setAdapter(airportStopAdapter);
		getListviewFind();
	}

	// 设置item及required里面的点击事件
	private void getListviewFind() {
		// With no rows or no adapter, the item callback stays unset.
		if (list == null || list.size() == 0 || airportStopAdapter == null)
			return;
		airportStopAdapter.setCallback(new PostOrderCallback(this));
	}

	private void initView() {
		setTopTitle(getResources().getString(R.string.airportstop_title));
	}


	/**
	 * Accepts exactly 11 digits that begin with 1 and whose next digits match one of four prefix
	 * groups. For example, 13812345678 matches the first pattern as 1, 38 and eight more digits.
	 * Null or empty input returns false before any matching.
	 */
	public static boolean isMobileNO(String mobiles) {
		if (TextUtils.isEmpty(mobiles))
			return false;

		if (mobiles
				.matches("^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|70)\\d{8}$")) {
			return true;
		} else if (mobiles
				.matches("(^1(3[4-9]|4[7]|5[0-27-9]|7[8]|8[2-478])\\d{8}$)|(^1705\\d{7}$)")) {
			return true;
		} else if (mobiles
				.matches("(^1(3[0-2]|4[5]|5[56]|7[6]|8[56])\\d{8}$)|(^1709\\d{7}$)")) {
			return true;
		} else if (mobiles
				.matches("(^1(33|53|77|8[019])\\d{8}$)|(^1700\\d{7}$)"))
			return true;
		else
			return false;
	}

	/**
	 * What is FLAG_SUCCESS or FLAG_FAILURE. Arg is the row position that the confirm listener
	 * needs to reopen the order dialog on retry.
	 */
	final void msgDialog(String phone, String commitText, String content,
			int what, int arg) {
		MessageDialog messageDialog = new MessageDialog(this, phone,
				commitText, content, what);
		messageDialog.setOnCancelListener(new MsgDialogDismissListener(this,
				messageDialog));
		messageDialog
				.setCommitListener(new MsgDialogConfirmListener(this, what, arg,
						messageDialog));
		messageDialog.show();
	}

	final void postorder(int position, AirportStopBean bean) {
		LogicListenerRegistry.register(
				LogicEnum.PostOrder.setRequestData(bean),
				new PostOrderResultCallback(this, position, bean));
	}

	final void postorderDialog(final int position) {
		try {
			// If no failed request is saved for this position, an empty dialog opens. Otherwise
			// the saved bean prefills it.
			if (map == null || map.get(position + "") == null) {
				AirportStopDialog dialog = new AirportStopDialog(this,
						list.get(position).getOperators());
				dialog.setCommitListener(new NewOrderDialogConfirmListener(this,
						dialog, position));
				dialog.setOnCancelListener(new DialogDismissListener(this,
						dialog));
				dialog.show();
			} else {
				AirportStopBean aBean = null;
				// Scans every key for the position string; the result equals map.get(position +
				// "").
				Iterator<String> it = map.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					if (key.equals(position + "")) {
						aBean = map.get(key);
					}
				}
				AirportStopDialog dialog1 = new AirportStopDialog(this, aBean,
						list.get(position).getOperators());
				dialog1.setCommitListener(new OrderDialogConfirmListener(this,
						dialog1, position));
				dialog1.setOnCancelListener(new OrderDialogDismissListener(this,
						dialog1));
				dialog1.show();
			}
		} catch (Exception e) {
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airportstop);
		initView();
		// Set before the first onResume, so the handler sees an empty list instead of null until
		// the server answers.
		list = new ArrayList<TProxyparkinfo>();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including a return from another screen.
		checkLogList(true);
	}
}
