/*
 * Carries a boolean state, an exception string and a remainInfo text, each stored and returned
 * without change.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class HelpusResp   implements Serializable{

	private static final long serialVersionUID = -8364198165267309126L;

	private boolean state;
	
	private String exception;
	
	/**
	 * Ready-made text rather than a number, so a count inside it would have to be parsed out by
	 * the caller.
	 */
	private String remainInfo;//帮我有礼：您还剩余2次邀请名额

	public String getException() {
		return exception;
	}

	public String getRemainInfo() {
		return remainInfo;
	}

	public boolean isState() {
		return state;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setRemainInfo(String remainInfo) {
		this.remainInfo = remainInfo;
	}

	public void setState(boolean state) {
		this.state = state;
	}
	
}
