/*
 * Holds the outcome of a call as a plain bean: a success flag, an exception message, a numeric
 * result, an order state and remaining info, each set and read through its accessor with no checks
 * or conversion.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class NormalResp implements Serializable {

	private static final long serialVersionUID = -1191442799913384676L;
	private boolean state;
	private String exception;
	
	private int result;

	private int orderState;
	private String remainInfo;
	
	public String getException() {
		return exception;
	}
	public int getOrderState() {
		return orderState;
	}
	public String getRemainInfo() {
		return remainInfo;
	}


	public int getResult() {
		return result;
	}


	public boolean isState() {
		return state;
	}
	public void setException(String exception) {
		this.exception = exception;
	}

	
	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}


	public void setRemainInfo(String remainInfo) {
		this.remainInfo = remainInfo;
	}



	public void setResult(int result) {
		this.result = result;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	@Override
	public String toString() {
		// Only state and exception appear in this text; result, orderState and remainInfo are left
		// out.
		return "NormalResp [state=" + state + ", exception=" + exception
				+ "]";
	}

	
	
	
}
