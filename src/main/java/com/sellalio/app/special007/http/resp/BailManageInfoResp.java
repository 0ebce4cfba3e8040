/*
 * Holds a reply with an availableMoney value, a desposit value, a warm text and a list of
 * DepositItem entries, plus state and exception. Every amount is a String, so any arithmetic or
 * formatting happens in the callers. Each DepositItem pairs a depositAmount string with a
 * depositAmountKey string.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class BailManageInfoResp implements Serializable {

	private static final long serialVersionUID = -2807395453469632458L;
	private String availableMoney;
	/**
	 * depositList is null until setDepositList is called.
	 */
	private List<DepositItem> depositList;
	private String desposit;
	private String exception;
	private boolean state;
	private String warm;

	public String getAvailableMoney() {
		return availableMoney;
	}

	public List<DepositItem> getDepositList() {
		return depositList;
	}

	public String getDesposit() {
		return desposit;
	}

	public String getException() {
		return exception;
	}

	public String getWarm() {
		return warm;
	}

	public boolean isState() {
		return state;
	}

	public void setAvailableMoney(String availableMoney) {
		this.availableMoney = availableMoney;
	}

	public void setDepositList(List<DepositItem> depositList) {
		this.depositList = depositList;
	}

	public void setDesposit(String desposit) {
		this.desposit = desposit;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public void setWarm(String warm) {
		this.warm = warm;
	}

	public static class DepositItem implements Serializable {

		private static final long serialVersionUID = 5141430791343243590L;
		/**
		 * The two strings of an item are independent: nothing here ties a key to its amount or
		 * checks either value.
		 */
		private String depositAmount;
		private String depositAmountKey;

		public String getDepositAmount() {
			return depositAmount;
		}

		public String getDepositAmountKey() {
			return depositAmountKey;
		}

		public void setDepositAmount(String depositAmount) {
			this.depositAmount = depositAmount;
		}

		public void setDepositAmountKey(String depositAmountKey) {
			this.depositAmountKey = depositAmountKey;
		}

	}

}
