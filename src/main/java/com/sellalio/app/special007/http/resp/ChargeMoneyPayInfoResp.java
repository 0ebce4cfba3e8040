/*
 * Holds a reply with a rechargeOrderID string, the state flag and exception text. Values are
 * stored and returned as given, and rechargeOrderID is null until it is set.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class ChargeMoneyPayInfoResp implements Serializable {

	private static final long serialVersionUID = -2498113504546041424L;
	private String exception;
	private String rechargeOrderID;
	private boolean state;

	public String getException() {
		return exception;
	}

	public String getRechargeOrderID() {
		return rechargeOrderID;
	}

	public boolean isState() {
		return state;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setRechargeOrderID(String rechargeOrderID) {
		this.rechargeOrderID = rechargeOrderID;
	}

	public void setState(boolean state) {
		this.state = state;
	}

}
