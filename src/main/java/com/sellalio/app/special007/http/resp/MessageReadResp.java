/*
 * Carries only a boolean state and an exception string, both stored and returned unchanged.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class MessageReadResp  implements Serializable{

	private static final long serialVersionUID = -3538234606898131594L;
	
	private boolean state;
	
	private String exception;

	/**
	 * Static accessor for the serialization constant. It needs no instance and returns the same
	 * value on every call.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getException() {
		return exception;
	}

	public boolean isState() {
		return state;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}
