/*
 * Holds one charging-point site record: ids, name, address, coordinates, type, pricing fields,
 * opening hours, fast and slow charger counts, supplier, service price, owning car park id and
 * creation time. Every field is a String, so numbers such as coordinates, prices and counts stay
 * unparsed until a caller converts them, and none is validated here.
 */
package com.dratavik.parkingwelogic.bean.info;

/**
 * ChargeInfo:电动车充电桩桩点信息
 */
public class ChargeInfo {
	
	/**
	 * id and areaid are kept side by side; no link between the two is checked here.
	 */
	private String id;
	
	private String areaid;
	
	/**
	 * 桩点名称
	 */
	private String name;
	
	/**
	 * 桩点地址
	 */
	private String addr;
	
	/**
	 * 纬度
	 */
	private String latitude;
	
	/**
	 * 经度
	 */
	private String longitude;
	
	/**
	 * 桩点类型
	 */
	private String type;
	
	/**
	 * 收费价格
	 */
	private String price;
	
	/**
	 * 收费形式
	 */
	private String payType;
	
	/**
	 * 收费单位
	 */
	private String priceunit;
	
	/**
	 * 营业时间
	 */
	private String openTime;
	
	/**
	 * 快充数量
	 */
	private String fastChargeNum;
	
	/**
	 * 慢充数量
	 */
	private String slowChargeNum;
	
	/**
	 * 平台名称
	 */
	private String supplier;
	
	/**
	 * 服务费用
	 */
	private String servicePrice;
	
	/**
	 * 停车场id
	 */
	private String parkId;
	
	/**
	 * 创建时间
	 */
	private String createTime;

	public String getAddr() {
		return addr;
	}

	public String getAreaid() {
		return areaid;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * The counts are strings: "4" must be parsed to 4 before adding fast and slow counts, since
	 * joining "4" and "2" as strings gives "42".
	 */
	public String getFastChargeNum() {
		return fastChargeNum;
	}

	public String getId() {
		return id;
	}

	/**
	 * Latitude and longitude are separate strings; a caller building a coordinate must parse both
	 * and pass them in the order its own API expects.
	 */
	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getParkId() {
		return parkId;
	}

	public String getPayType() {
		return payType;
	}

	/**
	 * price, payType, priceunit and servicePrice are stored separately, and no total is computed
	 * here.
	 */
	public String getPrice() {
		return price;
	}

	public String getPriceunit() {
		return priceunit;
	}

	public String getServicePrice() {
		return servicePrice;
	}

	public String getSlowChargeNum() {
		return slowChargeNum;
	}

	public String getSupplier() {
		return supplier;
	}

	public String getType() {
		return type;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setFastChargeNum(String fastChargeNum) {
		this.fastChargeNum = fastChargeNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceunit(String priceunit) {
		this.priceunit = priceunit;
	}

	public void setServicePrice(String servicePrice) {
		this.servicePrice = servicePrice;
	}

	public void setSlowChargeNum(String slowChargeNum) {
		this.slowChargeNum = slowChargeNum;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}
