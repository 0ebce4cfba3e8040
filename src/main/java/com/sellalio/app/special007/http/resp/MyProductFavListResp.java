/*
 * Holds a paged favorites response made of a boolean state, an exception string, four int page
 * counters and a list of ProductOrderDeatilResp.ProductItem elements. Values are stored and
 * returned unchanged, with the list shared by reference.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class MyProductFavListResp implements Serializable{

	private static final long serialVersionUID = 6980849017467288759L;
	
	private boolean state;
	
	private String exception;
	
	/**
	 * pageSize, total, count and currentPage are independent fields. Nothing here derives one from
	 * another or checks them against the size of collectList.
	 */
	private int pageSize;
	
	private int total;
	
	private int count;
	
	private int currentPage;
	
	private List<ProductOrderDeatilResp.ProductItem> collectList;

	public List<ProductOrderDeatilResp.ProductItem> getCollectList() {
		return collectList;
	}

	public int getCount() {
		return count;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public String getException() {
		return exception;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotal() {
		return total;
	}

	public boolean isState() {
		return state;
	}

	public void setCollectList(List<ProductOrderDeatilResp.ProductItem> collectList) {
		this.collectList = collectList;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
}
