/*
 * Carries a boolean state, an exception string and a list of ShopListResp.ShopBean entries,
 * reusing that nested type rather than defining its own.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class HomeShopRes   implements Serializable{

	private static final long serialVersionUID = -6608276410678502085L;

	private boolean state;
	
	private String exception;
	
	/**
	 * Null until setShopsList is called. The setter and getter pass the same list reference, with
	 * no copy.
	 */
	private List<ShopListResp.ShopBean> shopsList;

	public String getException() {
		return exception;
	}

	public List<ShopListResp.ShopBean> getShopsList() {
		return shopsList;
	}

	public boolean isState() {
		return state;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setShopsList(List<ShopListResp.ShopBean> shopsList) {
		this.shopsList = shopsList;
	}

	public void setState(boolean state) {
		this.state = state;
	}
	
}
