/*
 * Request for querying vehicles, built on BaseBean, with optional paging by start offset and row
 * count.
 */
package com.dratavik.parkingwelogic.bean.request;

/**
 * 查询车辆请求；offset、total不设时不发送
 */
public class CarManageQueryBean extends BaseBean {

	/**
	 * Boxed Integer, so null can mean unset, apart from a real 0.
	 */
	private Integer offset; // 起始位置
	private Integer total; // 条数

	public CarManageQueryBean() {
		super();
	}

	public Integer getOffset() {
		return offset;
	}

	public Integer getTotal() {
		return total;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
