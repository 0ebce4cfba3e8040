/*
 * Carries a boolean state, an exception string and a collectId string, each stored and returned
 * unchanged.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class FavResp   implements Serializable{

	private static final long serialVersionUID = 1523110896913444281L;

	private boolean state;
	
	private String exception;
	
	/**
	 * Stays null unless setCollectId is called, and nothing in this class ties its presence to the
	 * value of state.
	 */
	private String collectId;

	public String getCollectId() {
		return collectId;
	}

	public String getException() {
		return exception;
	}

	public boolean isState() {
		return state;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setState(boolean state) {
		this.state = state;
	}

}
