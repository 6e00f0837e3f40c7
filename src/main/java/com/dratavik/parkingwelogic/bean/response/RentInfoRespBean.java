/*
 * Holds a list of Parkingleaselist entries with page and totalPage as ints, which read 0 when
 * unset. Nothing checks that page lies within totalPage, and the list is shared by reference.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.bean.data.Parkingleaselist;

import java.util.List;

/**
 * 停车位出租列表返回数据实体类
 */
public class RentInfoRespBean extends LogicBean {

	private int page;
	private int totalPage;
	private List<Parkingleaselist> parkingleaselist;

	public int getPage() {
		return page;
	}

	public List<Parkingleaselist> getParkingleaselist() {
		return parkingleaselist;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setParkingleaselist(List<Parkingleaselist> parkingleaselist) {
		this.parkingleaselist = parkingleaselist;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
