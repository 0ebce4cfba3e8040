package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

/**
 * Result of placing a help-buy order. It holds the new orderID and orderTime as strings, plus
 * state and exception.
 */
public class XiaoqiHelpBuyResp implements Serializable {
	/**
	 * Fixed so serialized instances still load after the class is edited.
	 */
	private static final long serialVersionUID = -2338028856524837936L;
	
	private String orderTime;
	private String orderID;
	private boolean state;
	private String exception;
	/**
	 * @return the orderTime
	 */
	public String getOrderTime() {
		return orderTime;
	}
	/**
	 * @return the orderID
	 */
	public String getOrderID() {
		return orderID;
	}
	/**
	 * @param orderTime the orderTime to set
	 */
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	/**
	 * @param orderID the orderID to set
	 */
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	/**
	 * @return the state
	 */
	public boolean isState() {
		return state;
	}
	/**
	 * @return the exception
	 */
	public String getException() {
		return exception;
	}
	/**
	 * @param state the state to set
	 */
	public void setState(boolean state) {
		this.state = state;
	}
	/**
	 * @param exception the exception to set
	 */
	public void setException(String exception) {
		this.exception = exception;
	}
	
}
