/*
 * Holds a reply listing ChargeMoneyItem entries, each pairing a rechargeMoney string with a
 * rechargeMoneyKey string, plus the state flag and exception text. Both classes are plain
 * serializable holders with no logic, so amounts stay strings and are parsed wherever they are
 * used.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class ChargeMoneyListResp implements Serializable {

	private static final long serialVersionUID = 292295274502068643L;
	private String exception;
	/**
	 * rechargeMoneyList is null until it is set.
	 */
	private List<ChargeMoneyItem> rechargeMoneyList;
	private boolean state;

	public String getException() {
		return exception;
	}

	public List<ChargeMoneyItem> getRechargeMoneyList() {
		return rechargeMoneyList;
	}

	public boolean isState() {
		return state;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setRechargeMoneyList(List<ChargeMoneyItem> rechargeMoneyList) {
		this.rechargeMoneyList = rechargeMoneyList;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	/**
	 * Because the class is static nested, items serialize without a reference to an enclosing list
	 * response and carry their own serialVersionUID.
	 */
	public static class ChargeMoneyItem implements Serializable {
		private static final long serialVersionUID = -8733429387572265033L;
		private String rechargeMoney;
		private String rechargeMoneyKey;

		public String getRechargeMoney() {
			return rechargeMoney;
		}

		public String getRechargeMoneyKey() {
			return rechargeMoneyKey;
		}

		public void setRechargeMoney(String rechargeMoney) {
			this.rechargeMoney = rechargeMoney;
		}

		public void setRechargeMoneyKey(String rechargeMoneyKey) {
			this.rechargeMoneyKey = rechargeMoneyKey;
		}
	}

}
