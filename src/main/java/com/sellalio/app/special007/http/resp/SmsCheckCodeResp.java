package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

/**
 * Result of the SMS check-code step. Besides the sign-in fields, it carries payControl,
 * functionControl, accountType, phonekey and shopsPicS, all as strings.
 */
public class SmsCheckCodeResp implements Serializable {
	
	/**
	 * Fixed version number. Changing it makes earlier serialized instances fail to load.
	 */
	private static final long serialVersionUID = -343009610602621613L;
	
	/**
	 * isState returns false for a reply that never set state.
	 */
	private boolean state;
	private String exception;
	private String passWord;
	private String accountID;
	private String phoneNumber;
	/**
	 * @return the payControl
	 */
	public String getPayControl() {
		return payControl;
	}

	/**
	 * @param payControl the payControl to set
	 */
	public void setPayControl(String payControl) {
		this.payControl = payControl;
	}

	/**
	 * @return the functionControl
	 */
	public String getFunctionControl() {
		return functionControl;
	}

	/**
	 * @param functionControl the functionControl to set
	 */
	public void setFunctionControl(String functionControl) {
		this.functionControl = functionControl;
	}
	/**
	 * These fields are declared after the accessors that use them. Java allows this, so moving
	 * them changes nothing.
	 */
	private String shopsPicS;
	
	private String payControl;
	private String functionControl;
	private String accountType;
	private String phonekey;
	
	public String getShopsPicS() {
		return shopsPicS;
	}

	public void setShopsPicS(String shopsPicS) {
		this.shopsPicS = shopsPicS;
	}

	/**
	 * @return the phonekey
	 */
	public String getPhonekey() {
		return phonekey;
	}

	/**
	 * @param phonekey the phonekey to set
	 */
	public void setPhonekey(String phonekey) {
		this.phonekey = phonekey;
	}

	/**
	 * @return the state
	 */
	
	public boolean isState() {
		return state;
	}
	/**
	 * @return the accountType
	 */
	public String getAccountType() {
		return accountType;
	}
	/**
	 * @param accountType the accountType to set
	 */
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	/**
	 * @return the exception
	 */
	public String getException() {
		return exception;
	}
	/**
	 * @return the passWord
	 */
	public String getPassWord() {
		return passWord;
	}
	/**
	 * @return the accountID
	 */
	public String getAccountID() {
		return accountID;
	}
	
	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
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
	/**
	 * @param passWord the passWord to set
	 */
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	/**
	 * @param accountID the accountID to set
	 */
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}
	
	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public String toString() {
		// Neither phoneNumber nor shopsPicS appears in this text.
		return "SmsCheckCodeResp [state=" + state + ", exception=" + exception
				+ ", accountID=" + accountID + ", passWord=" + passWord
				+ ", payControl=" + payControl + ", functionControl="
				+ functionControl + ", accountType=" + accountType
				+ ", phonekey=" + phonekey + "]";
	}
	
}
