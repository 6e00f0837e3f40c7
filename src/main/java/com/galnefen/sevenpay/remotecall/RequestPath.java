/*
 * Holds the URL paths, relative to the server URL, for each server operation, all built on BASE,
 * so changing BASE moves every path. HttpClientService.sendRequest reads these fields by
 * reflection with get(null), so they must stay static and accessible. The field name it asks for
 * comes from NameUtils.toConstantName applied to the operation name, and the fields use upper case
 * with underscores, like GET_LIMIT_AMT beside the GetLimitAmt entry in BeanConstant. Renaming a
 * field therefore breaks its request at run time rather than at compile time: the lookup throws
 * and sendRequest returns a failure response.
 */
package com.galnefen.sevenpay.remotecall;

/**
 * Each path joins compile-time constants, so each is itself a constant that is inlined into code
 * referring to it directly; for example, LOGIN is /app/login.do and REGISTER is
 * /app/reg/register.do. Similar names do not mean similar paths: GET_VERIFY_CODE is
 * /app/reg/getVerifyCode.do while GET_TRADE_VERIFY_CODE is /app/getVerifyCode.do, and
 * RECHARGE_YINTONG ends in rechargeYingTongPay.do. The lookup goes by field name only, so the path
 * text has to be checked on its own.
 */
public class RequestPath {
	
	/**
	 * 请求URL前缀
	 */
	public final static String BASE = "/app";
	
	/**
	 * 获取短信验证码
	 */
	public final static String GET_VERIFY_CODE=BASE+"/reg/getVerifyCode.do";
	
	/**
	 * 注册开户请求
	 */
	public final static String REGISTER=BASE+"/reg/register.do";
	
	/**
	 * 注册开户2
	 */
	public final static String REGISTER_VERIFY = BASE+"/reg/registerVerify.do";

	
	/**
	 * 登陆请求
	 */
	public final static String LOGIN = BASE+"/login.do";
	
	
	/**
	 * 查询金额列表
	 */
	public final static String QFB_AMT_LIST = BASE+"/qfbAmtList.do";
	
	
	/**
	 * 充值快捷支付
	 */
	public final static String RECHARGE_QUICK_PAY = BASE+"/rechargeQuickPay.do";

	/**
	 * 根据充值上送订单号生成支付订单号
	 */

	public final static String UPAY_TRADE_NO=BASE+"/getUpayTradeNo.do";
	
	/**
	 * 快捷支付请求快捷绑卡充值
	 */
	public final static String QUICK_BIND_RECHARGE = BASE+"/quickBindRecharge.do";
	
	
	/**
	 * 设置支付密码
	 */
	public final static String OPEN_QFB_ACCOUNT =BASE+"/openQfbAccount.do";
	
	
	/**
	 * 获取客户信息
	 */
	public final static String GET_CUST_INFO = BASE+"/getCustInfo.do";
	
	/**
	 * 上传头像
	 */
	public final static String UPLOAD_HEAD_IMG = BASE+"/uploadHeadImg.do";
	
	/**
	 * 更新客户信息
	 */
	public final static String EDIT_CUST_INFO = BASE+"/editCustInfo.do";
	
	/**
	 * 更换手机号
	 */
	public final static String MOBILE_CHANGE=BASE+"/mobileChange.do";
	
	/**
	 * 查询客户
	 */
	public final static String CUST_QUERY=BASE+"/custQuery.do";

	
	/**
	 * 查询余额
	 */
	public final static String BALANCE_QUERY=BASE+"/balanceQuery.do";
	
	
	/**
	 * 查询支付密码找回所需信息
	 */
	public final static String TRADE_PWD_FIND = BASE+"/tradePwdFind.do";
	
	/**
	 * 查询登陆密码找回所需信息
	 */
	public final static String LOGIN_PWD_FIND_INFO=BASE+"/loginPwdFindInfo.do";
	
	
	/**
	 * 向平台转账
	 */
	public final static String TRANSFER_TO_PLATFORM=BASE+"/transferToPlatform.do";
	
	/**
	 * 修改登陆密码
	 */
	public final static String CHANGE_LOGIN_PWD=BASE+"/changeLoginPwd.do";
	
	/**
	 * 修改支付密码
	 */

	public final static String CHANGE_TRADE_PWD=BASE+"/changeTradePwd.do";
	
	/**
	 * 修改安全问题
	 */

	public final static String CHANGE_QUESTION=BASE+"/changeQuestion.do";
	
	/**
	 * 充值查询
	 */
	public final static String RECHARGE_QUERY=BASE+"/rechargeQuery.do";
	
	/**
	 * 提现查询
	 */
	public final static String WITHDRAW_QUERY=BASE+"/withdrawQuery.do";
	
	/**
	 * 认证身份请求
	 */
	public final static String ADD_IDENTIFY_INFO=BASE+"/addIdentifyInfo.do";
	
	
	/**
	 * 绑定银行卡
	 */
	public final static String BANK_CARD_ADD=BASE+"/bankCardAdd.do";
	
	
	/**
	 * 删除银行卡
	 */
	public final static String BANK_CARD_DEL=BASE+"/bankCardDel.do";
	
	
	/**
	 * 银行卡列表
	 */
	public final static String BANK_CARD_LIST=BASE+"/bankCardList.do";
	
	
	/**
	 * 编辑银行卡
	 */
	public final static String BANK_CARD_EDIT=BASE+"/bankCardEdit.do";
	
	
	/**
	 * 标记已读
	 */
	public final static String RECIVE_MSG = BASE+"/reciveMsg.do";
	
	/**
	 * 退出登录
	 */
	public final static String LOGOUT = BASE+"/logout.do";
	
	/**
	 * 资金出账
	 */
	public final static String CHARGE_OUT = BASE+"/chargeOut.do";
	
	/**
	 * 资金入账
	 */
	public final static String CHARGE_IN = BASE+"/chargeIn.do";
	
	
	/**
	 * 创建购物订单
	 */
	public final static String CREATE_TRADE_ORDER = BASE+"/createTradeOrder.do";

	/**
	 * 创建充值订单
	 */
	public final static String CREATE_RECHARGE_ORDER = BASE+"/createRechargeOrder.do";
	
	/**
	 * 获取交易验证码
	 */
	public final static String GET_TRADE_VERIFY_CODE=BASE+"/getVerifyCode.do";


	/**
	 * 易通支付
	 */
	public final static String RECHARGE_YINTONG=BASE+"/rechargeYingTongPay.do";
	


	/**
	 * 易通支付确认
	 */
	public final static String PAYMENT_YINTONG=BASE+"/paymentYintong.do";
	

	/**
	 * 交易查询
	 */
	public final static String TRADE_QUERY=BASE+"/tradeQuery.do";


	/**
	 * 账户明细查询
	 */
	public final static String BAL_DETAIL_QUERY=BASE+"/balDetailQuery.do";
	

	/**
	 * 交易结果查询
	 */
	public final static String TRADE_RESULT_QUERY=BASE+"/tradeResultQuery.do";
	


	/**
	 * 验证手机验证码
	 */
	public final static String CHECK_VERIFY_CODE=BASE+"/checkVerifyCode.do";
	
	/**
	 * 获取账户信息
	 */
	public final static String GET_ACCT_INFO = BASE+"/getAcctInfo.do";
	
	/**
	 * 实名认证第一步
	 */
	public final static String REGISTER_VERIFY_CERT = BASE+"/reg/registerVerifyCert.do";
	
	/**
	 * 首次绑定邮箱
	 */
	public final static String EMAIL_BIND = BASE+"/emailBind.do";
	
	/**
	 * 绑定邮箱
	 */
	public final static String EMAIL_CHANGE = BASE+"/emailChange.do";
	
	/**
	 * 获取限额信息
	 */
	public final static String GET_LIMIT_AMT = BASE+"/getLimitAmt.do";
	
	/**
	 * 提现处理
	 */
	public final static String WITHDRAW_HANDLE = BASE+"/withdrawHandle.do";
	
	/**
	 * 快捷支付确认
	 */
	public final static String PAY_CONFIRM = BASE+"/payConfirm.do";
	
	/**
	 * 向银行卡转账
	 */
	public final static String TRANSFER_TO_BANKCARD = BASE+"/transferToBankCard.do";
	
	
	/**
	 * 首次绑定手机
	 */
	public final static String MOBILE_BIND = BASE+"/mobileBind.do";
	
	/**
	 * 银联支付结果
	 */
	public final static String UNION_PAY_RESULT = BASE+"/unionPayResult.do";
}
