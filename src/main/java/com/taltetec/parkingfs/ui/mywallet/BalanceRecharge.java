/*
 * Lets the user top up the wallet balance. On create it queries the balance, which
 * WalletRechargeHandler shows. A payment row opens an amount dialog tagged with a pay type. The
 * dialog's button posts message 1, and the handler then starts the chosen payment. After a
 * successful payment, increaseWallet reports the amount so the server credits the wallet. For the
 * Alipay path this happens from the handler's result message; for WeChat it happens from
 * onRestart, guarded by isIncreaseWallet. Amounts are yuan text in the dialog and integer fen on
 * the server side.
 */
package com.taltetec.parkingfs.ui.mywallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dratavik.parkingwelogic.bean.request.BaseBean;
import com.dratavik.parkingwelogic.bean.request.UserWalletIncreaseWalletBean;
import com.dratavik.parkingwelogic.logic.LogicEnum;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.PathAddress;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.server.LogicListenerRegistry;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.SafeCodeUtil;
import com.taltetec.parkingfs.util.SettingsStore;
import com.taltetec.parkingfs.util.ToastUtils;
import com.taltetec.parkingfs.util.wx.Attach;
import com.taltetec.parkingfs.util.wx.WXPay;
import com.taltetec.parkingfs.util.wx.WXPayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceRecharge extends BaseActivity {

	@ViewInject(R.id.account_balance)
	TextView account_balance;
	
	/**
	 * The amount dialog built by showDialog; WalletRechargeHandler dismisses it after starting a
	 * payment.
	 */
	AlertDialog alertDialog;
	
	@ViewInject(R.id.detail)
	private LinearLayout detail;
	
	@ViewInject(R.id.weixin)
	private LinearLayout weixin;
	
	@ViewInject(R.id.baiduqianbao)
	private LinearLayout baidu;
	
	@ViewInject(R.id.qifenqian)
	private LinearLayout qifenqian;
	
	@ViewInject(R.id.zhifubao)
	private LinearLayout zhifubao;
	
	RadioGroup radio_group;

	boolean isDismiss;
	
	/**
	 * Increase type sent with an Alipay success; 2 makes increaseWallet convert a yuan string to
	 * fen.
	 */
	int alipayIncreaseType = 2;

	/**
	 * The inflated dialog layout, kept so the handler can find the checked radio button in it.
	 */
	View view;
	/**
	 * The WeChat order built by the handler; onRestart reads its fee and trade number.
	 */
	WXPay wxPay;
	
	/**
	 * True between launching a WeChat payment and reporting it, so onRestart reports a payment
	 * only once.
	 */
	private boolean isIncreaseWallet;
	Handler handler = new WalletRechargeHandler(this);
	/**
	 * Amount in fen that was last sent in a wallet-increase request.
	 */
	private int price;;
	/**
	 * Alipay amount in fen, stored by the handler before payment and read back when the result
	 * arrives.
	 */
	int paymoney = 0;

	/**
	 * Requests the current balance, with a safecode built from system type, app version and a
	 * fixed suffix. CheckWalletCallback then posts the balance to handler as message 0.
	 */
	private void checkWallet() {
		BaseBean bean = new BaseBean();
		bean.setBase();
		bean.setSafecode(SafeCodeUtil.encode(String.valueOf(bean.getSysType()) + bean.getAppVer() + "SALT_CHECK_WALLET"));
		LogicListenerRegistry.register(LogicEnum.UserWalletCheckWallet.setRequestData(bean),
				new CheckWalletCallback(this));
	}

	/**
	 * Increase type used for the WeChat path in onRestart; 1 makes increaseWallet read the amount
	 * as whole fen.
	 */
	private int getIncreaseType() {
		return 1;
	}

	private void init() {
		setTopTitle(getResources().getString(R.string.balance_recharge));
		this.checkWallet();
	}

	/**
	 * Payment rows only open the amount dialog tagged with a pay type; the payment itself starts
	 * later, in handler message 1.
	 */
	@OnClick({ R.id.detail, R.id.weixin, R.id.zhifubao,R.id.qifenqian, R.id.baiduqianbao, R.id.backLayout })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail:
			Intent intent = new Intent(this, RechargeDetails.class);
			startActivity(intent);
			break;
		case R.id.weixin:
			showDialog("weixin");
			break;
		case R.id.zhifubao:
			showDialog("alipay");
			break;
		case R.id.qifenqian:
			ToastUtils.showToast("暂未开通,敬请期待!", BalanceRecharge.this);
			break;
		default:
			break;
		}
	}

	/**
	 * The flag is set after launching so that, when this activity restarts after the payment
	 * screen, onRestart knows a WeChat result is pending.
	 */
	final void pay() {
		WXPayUtil.getInstance().pay(wxPay);
		this.isIncreaseWallet = true;
	}

	/**
	 * Serialises the attach's result type as a one-field JSON object with key resultType; on a
	 * JSON error it returns the literal "ok" instead.
	 */
	public static  String setAttach1(Attach attach) {
		String json = "ok";
		try {
			JSONObject object =new JSONObject();
			object.put("resultType", attach.getResultType());
			json= object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Each call inflates a new dialog, preselects the first amount option and binds the top-up
	 * button to this pay type. It replaces view and radio_group, so the handler always reads the
	 * latest dialog.
	 */
	private void showDialog(String payType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		view = getLayoutInflater().inflate(R.layout.balance_recharge_dialog,null);
		builder.setView(view);
		radio_group = (RadioGroup) view.findViewById(R.id.radio_group);
		radio_group.check(radio_group.getChildAt(0).getId());
		view.findViewById(R.id.immediately_replenish).setOnClickListener(new RechargeDialogClickListener(this,payType));
		alertDialog = builder.show();
	}

	/**
	 * Posts the user id, amount and pay type to the increaseWalletNew endpoint. SignOrderCallback
	 * takes the signed content from the reply and starts payment. If no user id is stored, an
	 * empty string is sent.
	 */
	final void signOrderInfo(String money, int payType) {
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("userId", 
				PrefsUtils.getPrefs(PrefsFile.INIT).getString("userID", ""));
		requestParams.addQueryStringParameter("money", money);
		requestParams.addQueryStringParameter("payType",
				new StringBuilder().append(payType).toString());
		new HttpUtils().send(HttpRequest.HttpMethod.POST,
				PathAddress.getUrlPath() + "/app_api/app/userwallet/increaseWalletNew",
				requestParams, new SignOrderCallback(this));
	}
	
	/**
	 * Reports a completed payment so the server credits the wallet; the reply comes back through
	 * IncreaseWalletCallback and updates the shown balance.
	 */
	public void increaseWallet(String amount, String outTradeNo, int payType) {
		System.out.println("outTradeNo==========" + outTradeNo);
		// Cleared first so that a later onRestart does not report the same WeChat payment again.
		this.isIncreaseWallet = false;

		UserWalletIncreaseWalletBean bean = new UserWalletIncreaseWalletBean();
		bean.setBase();
		
		// WeChat amounts arrive as integer fen, e.g. "5000"; other types arrive in yuan, so "50.0"
		// becomes 5000. For type 1, parseInt throws on a decimal string.
		if(1==payType){
			// 微信支付
			this.price = Integer.parseInt(amount);
		}else{
			// 支付宝支付
			this.price = (int) (100.0f * Double.parseDouble(amount));
		}
		bean.setMoney(this.price);
		bean.setOutTradeNo(outTradeNo);
		bean.setIncreaseType(payType);
		bean.setSafecode(SafeCodeUtil.encode(String.valueOf(bean.getSysType()) + bean.getAppVer() + "SALT_INCREASE_WALLET"));
		LogicListenerRegistry.register(LogicEnum.UserWalletIncreaseWallet.setRequestData(bean),
				new IncreaseWalletCallback(this));
	}
	
    public void increaseWallets() {
        ToastUtils.showToast("SevenPaySuccess", BalanceRecharge.this);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balance_recharge);
		init();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// resp_errCode defaults to 1 when unset, so only a stored 0 counts as a successful WeChat
		// payment.
		if ((this.isIncreaseWallet) && (SettingsStore.getIntSetting("resp_errCode", 1) == 0))
			increaseWallet(this.wxPay.getTotal_fee(), this.wxPay.getOut_trade_no(), getIncreaseType());
	}

}
