/*
 * Holds a fan list response made of a boolean state, an exception string, an int fansCount and a
 * list of FansListItem records. Values pass through setters and getters unchanged, and the list is
 * shared by reference rather than copied.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class MyFansListResp   implements Serializable{

	private static final long serialVersionUID = -7419524895349630247L;

	private boolean state;
	
	private String exception;
	
	/**
	 * Set separately from myFansList and not derived from its size, so the two can differ.
	 */
	private int fansCount;
	
	private List<FansListItem> myFansList;

	public String getException() {
		return exception;
	}

	public int getFansCount() {
		return fansCount;
	}

	public List<FansListItem> getMyFansList() {
		return myFansList;
	}

	public boolean isState() {
		return state;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public void setMyFansList(List<FansListItem> myFansList) {
		this.myFansList = myFansList;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	/**
	 * One fan record whose three fields are plain Strings. They stay null until set, with no
	 * format check on the phone number or the time.
	 */
	public static class FansListItem  implements Serializable{

		private static final long serialVersionUID = -5056736343574074963L;
		
		private String fansName;
		
		private String phoneNumber;
		
		private String regTime;
		
		public String getFansName() {
			return fansName;
		}

		public String getPhoneNumber() {
			return phoneNumber;
		}

		public String getRegTime() {
			return regTime;
		}

		public void setFansName(String fansName) {
			this.fansName = fansName;
		}

		public void setPhoneNumber(String phoneNumber) {
			this.phoneNumber = phoneNumber;
		}

		public void setRegTime(String regTime) {
			this.regTime = regTime;
		}
	}
}
