/*
 * Maps each backend operation to a numeric code and an HTTP method, and for the older constants to
 * a response bean class; each constant also carries the payload for its next request. A caller
 * stores a payload on a constant with setRequestData and then passes the constant to LogicManager,
 * which reads the payload back with getRequestData when it builds the request. Enum constants are
 * single shared instances, so a payload stored on a constant is seen by every caller that uses
 * that constant until another call replaces it. Constants declared with only a code have no
 * response class, and getResponseClass returns null for them.
 */
package com.dratavik.parkingwelogic.logic;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dratavik.parkingwelogic.bean.request.MessageCenterBean;
import com.dratavik.parkingwelogic.bean.request.OpenResponseBean;
import com.dratavik.parkingwelogic.bean.response.BuildIndentRespBean;
import com.dratavik.parkingwelogic.bean.response.CarManagerQueryRespBean;
import com.dratavik.parkingwelogic.bean.response.CarManagerRespBean;
import com.dratavik.parkingwelogic.bean.response.CheckCodeRespBean;
import com.dratavik.parkingwelogic.bean.response.CheckRecommendRespBean;
import com.dratavik.parkingwelogic.bean.response.CheckUpRespBean;
import com.dratavik.parkingwelogic.bean.response.CommentQueryRespBean;
import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;
import com.dratavik.parkingwelogic.bean.response.CouponDetailsRespBean;
import com.dratavik.parkingwelogic.bean.response.CouponExchangeLogRespBean;
import com.dratavik.parkingwelogic.bean.response.CouponExchangeRespBean;
import com.dratavik.parkingwelogic.bean.response.CouponListRespBean;
import com.dratavik.parkingwelogic.bean.response.CouponMycouponsRespBean;
import com.dratavik.parkingwelogic.bean.response.CouponMydetailsRespBean;
import com.dratavik.parkingwelogic.bean.response.CouponPeekRespBean;
import com.dratavik.parkingwelogic.bean.response.CouponUseRespBean;
import com.dratavik.parkingwelogic.bean.response.CouponWstationRespBean;
import com.dratavik.parkingwelogic.bean.response.CreateDriveOrderRespBean;
import com.dratavik.parkingwelogic.bean.response.DrawAwardsRespBean;
import com.dratavik.parkingwelogic.bean.response.DrawCreditRespBean;
import com.dratavik.parkingwelogic.bean.response.DrawWinnerRespBean;
import com.dratavik.parkingwelogic.bean.response.DrawsRespBean;
import com.dratavik.parkingwelogic.bean.response.DriveOrderListRespBean;
import com.dratavik.parkingwelogic.bean.response.DriveOrderPriceRespBean;
import com.dratavik.parkingwelogic.bean.response.ExchangeTicketRespBean;
import com.dratavik.parkingwelogic.bean.response.FeedBackRespBean;
import com.dratavik.parkingwelogic.bean.response.GainParkPlaceRespBean;
import com.dratavik.parkingwelogic.bean.response.GetCodeRespBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarCouponRespBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarEchoRespBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarLocRespBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarMarkRespBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarPeekRespBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarRelatedRespBean;
import com.dratavik.parkingwelogic.bean.response.LoginCheckRespBean;
import com.dratavik.parkingwelogic.bean.response.MapCityRespBean;
import com.dratavik.parkingwelogic.bean.response.MessageCountRespBean;
import com.dratavik.parkingwelogic.bean.response.New1GetCodeRespBean;
import com.dratavik.parkingwelogic.bean.response.New2CheckCodeRespBean;
import com.dratavik.parkingwelogic.bean.response.ParkReserveAllRespBean;
import com.dratavik.parkingwelogic.bean.response.ParkingListRespBean;
import com.dratavik.parkingwelogic.bean.response.PrizeTakeRespBean;
import com.dratavik.parkingwelogic.bean.response.RecommendBean;
import com.dratavik.parkingwelogic.bean.response.RegisterSaveRespBean;
import com.dratavik.parkingwelogic.bean.response.RentCityRespBean;
import com.dratavik.parkingwelogic.bean.response.RentDeleteRespBean;
import com.dratavik.parkingwelogic.bean.response.RentDetailRespBean;
import com.dratavik.parkingwelogic.bean.response.RentDistrictRespBean;
import com.dratavik.parkingwelogic.bean.response.RentInfoRespBean;
import com.dratavik.parkingwelogic.bean.response.RentSumitRespBean;
import com.dratavik.parkingwelogic.bean.response.RentUpdateRespBean;
import com.dratavik.parkingwelogic.bean.response.ReserveTimeRespBean;
import com.dratavik.parkingwelogic.bean.response.SingleDetailRespBean;
import com.dratavik.parkingwelogic.bean.response.TeslaDetailRespBean;
import com.dratavik.parkingwelogic.bean.response.TeslaListRespBean;
import com.dratavik.parkingwelogic.bean.response.UploadRespBean;
import com.dratavik.parkingwelogic.bean.response.VerifyIndentRespBean;
import com.dratavik.parkingwelogic.bean.response.VersionCheckRespBean;

/**
 * 业务接口与请求实体关联枚举
 */
public enum LogicEnum {

	// 定位找车
	LocatecarEcho(LocatecarEchoRespBean.class, 0x100) // 宁波保存车位
	, LocatecarMark(LocatecarMarkRespBean.class, 0x101)
	, LocatecarRelated(LocatecarRelatedRespBean.class, 0x102) // GPS和Beacon找车
	, LocatecarLoc(LocatecarLocRespBean.class, 0x103)
	, LocatecarPeek(LocatecarPeekRespBean.class, 0x104) // 获取广告
	, LocatecarCoupon(LocatecarCouponRespBean.class, 0x105)
	// 大转盘
	, DrawAwards(DrawAwardsRespBean.class, 0x200) // 领取积分抽奖机会
	, Draws(DrawsRespBean.class, 0x201) // 获取抽奖机会
	, DrawCredit(DrawCreditRespBean.class, 0x202) // 获取抽奖积分
	// 优惠券
	, CouponList(CouponListRespBean.class, 0x203) // 优惠券列表
	, CouponDetails(CouponDetailsRespBean.class, 0x204) // 优惠券详情
	, CouponExchange(CouponExchangeRespBean.class, 0x205) // 兑换优惠券
	, CouponExchangeLog(CouponExchangeLogRespBean.class, 0x206) // 优惠券兑换记录
	, CouponMycoupons(CouponMycouponsRespBean.class, 0x207) // 我的优惠券列表
	, CouponMydetails(CouponMydetailsRespBean.class, 0x208) // 我的优惠券详情
	, CouponUse(CommonResponseBean.class, 0x209) // 优惠券使用
	, CouponUseR(CouponUseRespBean.class, 0x210) // 优惠券使用
	, CouponBizcoupons(CommonResponseBean.class, 0x211) // 商家优惠券使用
	, DrawWinner(DrawWinnerRespBean.class, 0x212) // 获得得奖记录
	, CouponWstation(CouponWstationRespBean.class, 0x213) // 充电站分享功能
	, CouponPeek(CouponPeekRespBean.class, 0x214) // 广告查询方法点
	, TakePrize(PrizeTakeRespBean.class, 0x215)
	// 基础配置
	, ParkingList(ParkingListRespBean.class, 0x300) // 获得附近的车场
	, RegisterSave(RegisterSaveRespBean.class, 0x301) // 注册保存
	, CommentSave(FeedBackRespBean.class, 0x302) // 保存意见反馈
	, CommentQuery(CommentQueryRespBean.class, 0x303) // 查询评论
	, LoginLog(CommonResponseBean.class, 0x304) // 登录日志
	, LoginCheck(LoginCheckRespBean.class, 0x305) // 登录检查
	, SingleDetail(SingleDetailRespBean.class, 0x306) // 单个车场详情
	, VersionCheck(VersionCheckRespBean.class, 0x307) // app版本检查
	, UploadLog(CommonResponseBean.class, 0x308) // 上传app日志
	, ExchangeTicket(ExchangeTicketRespBean.class, 0x309)
	// 登录密码相关
	, New1GetCode(New1GetCodeRespBean.class, 0x400) // 获取验证码
	, New2CheckCode(New2CheckCodeRespBean.class, 0x401) // 语音校验
	, New3Stepwd(LoginCheckRespBean.class, 0x402) // 密码设置
	, GetCode(GetCodeRespBean.class, 0x403) // 找回密码-获取验证码
	, SendCode(CheckCodeRespBean.class, 0x404) // 找回密码-发送验证码
	, CheckCode(CommonResponseBean.class, 0x405) // 找回密码-校验验证码
	, ResetPwd(CommonResponseBean.class, 0x406) // 重置密码
	, VerifyCode(0x407)
	// 个人信息相关
	, MapCity(MapCityRespBean.class, 0x500)
	, Nick(CommonResponseBean.class, 0x501)
	, ChangeCode(CommonResponseBean.class, 0x502)
	, ChangeNumber1(CommonResponseBean.class, 0x503)
	, ChangeNumber2(CheckCodeRespBean.class, 0x504)
	, ChangeNumber3(CommonResponseBean.class, 0x505)
	, OldUser1(CheckCodeRespBean.class, 0x506) // 老会员-发验证码
	, OldUser2(CommonResponseBean.class, 0x507) // 老会员-验证码校验
	, OldUser3(CommonResponseBean.class, 0x508) // 老会员-号码更换
	, UserHabit(CommonResponseBean.class, 0x509)
	, MessageCenter(MessageCenterBean.class, 0x510) // 消息列表
	, MessageGetCount(MessageCountRespBean.class, 0x511) // 消息数获取
	, MessageChangeState(CreateDriveOrderRespBean.class, 0x512) // 消息状态修改
	// 业主出租功能
	, RentAllInfo(RentInfoRespBean.class, 0x600) // 业主所有出租信息
	, RentDetail(RentDetailRespBean.class, 0x601) // 业主消息详情
	, RentDelete(RentDeleteRespBean.class, 0x602) // 业主消息删除
	, RentSubmit(RentSumitRespBean.class, 0x603) // 业主消息发布
	, Upload(UploadRespBean.class, 0x604) // 业主-图片上传
	, RentModify(RentUpdateRespBean.class, 0x605) // 业主消息更新
	, RentCity(RentCityRespBean.class, 0x700) // 业主取所有城市
	, RentDistrict(RentDistrictRespBean.class, 0x701) // 业主取所有城区
	, Open(OpenResponseBean.class, 0x702) //开闸请求
	// 其他功能
	, CheckUp(CheckUpRespBean.class, 0x800) // 上报位置
	// 推荐大礼包
	, Recommend(RecommendBean.class, 0x900) // 推荐
	, CheckAndroidRecommend(CheckRecommendRespBean.class, 0x901) // 检查是否推荐
	// 车位预定
	, ParkReserveAll(ParkReserveAllRespBean.class, 0x1000) // 获取所有可预定车位
	, ReserveTime(ReserveTimeRespBean.class, 0x1001) // 获取可预定时间
	, GainParkPlace(GainParkPlaceRespBean.class, 0x1002) // 获取车位信息
	, BuildIndent(BuildIndentRespBean.class, 0x1003) // 创建订单
	, VerifyIndent(VerifyIndentRespBean.class, 0x1004) // 校验订单
	, ConfirmIndent(VerifyIndentRespBean.class, 0x1005)
	// 微信支付补款
	, TeslaList(TeslaListRespBean.class, 0x1100) // 获取所有订单
	, TesladeTail(TeslaDetailRespBean.class, 0x1101) // 查看订单
	// 代驾
	, DriveOrderList(DriveOrderListRespBean.class, 0x1200)
	, DriveCreateOrder(CreateDriveOrderRespBean.class, 0x1201)
	, DriveOrderPrice(DriveOrderPriceRespBean.class, 0x1202)
	// 车辆管理
	, CarManagerQuery(CarManagerQueryRespBean.class, 0x1300)
	, CarManagerAdd(CarManagerRespBean.class, 0x1301)
	, CarManagerDel(CarManagerRespBean.class, 0x1302)
	, CarManagerUpdate(CarManagerRespBean.class, 0x1303)
	, MenusList(0x1400)//菜单列表
	, AuthorizationCode(0x1401)//授权码获取
	, AuxiliaryFunc(0x1402)//辅助功能
	, ParkErrorReport(0x1403)//车场问题上报
	, ReportLog(0x1404)//相关日志上报
	// 停车空置位查询模块
	, RoadSide(0x1500)//车场附近的路边车位
	// 共享停车位发布相关
	,ReleaseParkSpaceInfo(0x1600)//发布车位信息
	,ParkSpaceInfoListByUserId(0x1601)//某人的所有停车位发布信息
	,ParkSpaceInfoListByGeodata(0x1602)//地图获取停车位信息
	,SpaceReleaseInfoList(0x1603)//停车位租赁信息
	,SubmitRelease(0x1604)//提交预约信息
	,PayRelease(0x1605)//预约信息支付
	// 共享停车相关 停车预约中心
	,SearchScheduleOrderList(0x1700)//查询预定信息列表
	// 车辆管理中心
	,CarManageQuery(0x1800)//查询车辆
	,CarManageAddCar(0x1801)//编辑车辆
	,CarManageUpdateCar(0x1802)//编辑车辆   主要是默认车
	,CarManageDelCar(0x1803)//删除车辆
	,CarManageDetail(0x1804)//返回车辆优惠信息
	// 用户钱包
	,UserWalletCheckWallet(0x1900)//查询用户钱包
	,UserWalletCheckLogList(0x1901)//查询钱包流水列表
	,UserWalletIncreaseWallet(0x1902)//用户充值
	// 小程序入口
	,ParkingRecordQuerylist(0x2000)//查询支付中订单
	,ParkingRecordQueryDetail(0x2001)//查询订单详情
	,IoOrderQueryOrder(0x2100)//查询订单
	,IoOrderQueryLink(0x2101)//查询支付链接
	,IoOrderPayOrder(0x2102)//支付订单
	,IoOrderUseCoupon(0x2103)//使用优惠券
	,ParkingTicketQuerylist(0x2108)//查询固定车辆信息
	,CloudLockQuery(0x2104)//查询云锁信息列表
	,CloudLockReset(0x2105)//云锁密码重置
	,CloudLockCheckPWD(0x2106)//校验锁密码
	,CloudLockBatch(0x2107)//查询批量泊位锁状态
	,GetAdverPage(0x2109)//查询广告
	,Uploadedhead(0x2120)//上传头像
	,GetUserHead(0x2121)//获取头像
	,GetAllProxyinfo(0x2122)//获取可代缴车辆信息
	,PostOrder(0x2123)//保存信息成功后发布信息
	,UserWalletIncreaseSign(0x2124)//获取微信充值签名信息
	,getFavoritesParkInfos(0x2130)//获取收藏车场信息
	,removeParkFavorites(0x2131)//去收藏
	,AddParkFavorites(0x2132)//加收藏
	// 免费停车
	,FreeParkingList(0x2200)//查询免费停车车场列表
	,GetChargeInfo(0x2201)//查询充电信息
	,GetAllCitys(0x2202)//查询城市列表
	,GetFirstLocation(0x2203);//查询区域列表

	/**
	 * Numeric code from the constant's declaration. Codes are written in hex and grouped by
	 * feature in blocks such as 0x100 to 0x105 and 0x200 to 0x215. In declaration order the code
	 * after 0x209 (521) is 0x210 (528), not 522. Nothing in this type checks that two constants
	 * have different codes, so a new code has to be checked by hand against the whole list.
	 */
	private int index;
	/**
	 * Both constructors set this to POST and nothing else in this type assigns it, so every
	 * constant reports POST.
	 */
	private HttpRequest.HttpMethod httpMethod;
	/**
	 * Payload for the next request on this constant. It lives on the shared enum instance and is
	 * null until setRequestData is first called. It is not cleared here after a request, so a
	 * later send that skips setRequestData sends the previous payload again.
	 */
	private Object requestData;
	/**
	 * Bean class the response is meant to be parsed into. It is null for every constant declared
	 * with the code-only constructor, that is VerifyCode and every constant from MenusList to the
	 * end of the list.
	 */
	@Deprecated
	private Class<? extends Object> responseClass; // 业务响应结构类

	/**
	 * Constructor for constants declared with a code alone; responseClass keeps its default null.
	 */
	private LogicEnum(int index) {
		this.index = index;
		this.httpMethod = HttpRequest.HttpMethod.POST;
	}
	/**
	 * Constructor for constants that also name a response bean. The type parameter only ties the
	 * argument to a Class and is not stored.
	 */
	@Deprecated
	private <T> LogicEnum(Class<T> responseClass, int index) {
		this.responseClass = responseClass;
		this.index = index;
		this.httpMethod = HttpRequest.HttpMethod.POST;
	}

	/**
	 * 设置请求结构体
	 * 
	 * @param requestData 对应请求结构体实例
	 * @return
	 */
	public <T> LogicEnum setRequestData(T requestData) {
		// Overwrites any earlier payload on this constant whatever its type. The value is kept as
		// an Object, so the generic parameter does not check it against the request bean the
		// endpoint expects.
		this.requestData = requestData;
		// Returns the same constant so the call can be written inline, as in
		// sendWithCallback(LogicEnum.Nick.setRequestData(bean), callback). The argument is
		// evaluated before the send method runs, so the payload is already stored when the manager
		// reads it.
		return this;
	}
	@Deprecated
	public Class<? extends Object> getResponseClass() {
		// Returns null for code-only constants, so a caller that uses this value must handle the
		// missing class.
		return responseClass;
	}

	protected int getIndex() {
		// No constant here has a class body, so protected acts as package access: only classes in
		// this package can read the code.
		return index;
	}

	public Object getRequestData() {
		// Returns the value last stored on this constant, possibly by a different caller, or null
		// if no payload was ever set.
		return requestData;
	}

	protected HttpRequest.HttpMethod getmHttpMethod() {
		// Returns POST for every constant declared here.
		return httpMethod;
	}
}
