/*
 * Holds a reply with a payID string, the state flag and exception text, each stored and returned
 * unchanged with no checks.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class BailPayInfoResp implements Serializable {

	private static final long serialVersionUID = 7125429888249997123L;
	private String exception;
	private String payID;
	private boolean state;

	public String getException() {
		return exception;
	}

	public String getPayID() {
		return payID;
	}

	public boolean isState() {
		return state;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setPayID(String payID) {
		this.payID = payID;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}
