/*
 * Holds a paged shop-favorites response with the same fields as MyProductFavListResp, except that
 * its list holds ShopListResp.ShopBean entries. Values are stored and returned unchanged, with the
 * list shared by reference.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class MyShopFavListResp implements Serializable{

	private static final long serialVersionUID = 8399114528676935305L;

	private boolean state;
	
	private String exception;
	
	/**
	 * Page counters are set one by one and never cross-checked. For example, currentPage 4 with
	 * pageSize 10 and total 25 is kept as given.
	 */
	private int pageSize;
	
	private int total;
	
	private int count;
	
	private int currentPage;
	
	/**
	 * Null until setShopsList is called, and the setter keeps the caller's reference without
	 * copying.
	 */
	private List<ShopListResp.ShopBean> shopsList;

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

	public List<ShopListResp.ShopBean> getShopsList() {
		return shopsList;
	}

	public int getTotal() {
		return total;
	}

	public boolean isState() {
		return state;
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

	public void setShopsList(List<ShopListResp.ShopBean> shopsList) {
		this.shopsList = shopsList;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
}
