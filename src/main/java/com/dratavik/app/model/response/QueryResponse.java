/*
 * Response adding a title and a list of IllegalInfo items to the inherited error.
 */
package com.dratavik.app.model.response;

import java.util.List;

public class QueryResponse extends com.dratavik.app.model.response.BaseResponse {
	private String title;
	private List<IllegalInfo> items;
	public String getTitle() {
		return title;
	}
	public List<IllegalInfo> getItems() {
		return items;
	}
}
