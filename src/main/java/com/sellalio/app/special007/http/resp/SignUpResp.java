package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

/**
 * Result of a sign-up call. It has the same fields as SignInResp but is a separate class, so each
 * can change on its own.
 */
public class SignUpResp implements Serializable {
	
	/**
	 * Keep this fixed so serialized instances survive edits. Changing it makes earlier serialized
	 * data fail to load.
	 */
	private static final long serialVersionUID = -1749852559703353504L;
	
	private boolean state;
	private String exception;
	private String passWord;
	private String accountID;
	private String phoneNumber;
	/**
	 * userType reads 0 when the reply leaves it unset.
	 */
	private int userType;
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
	 * @return the userType
	 */
	public int getUserType() {
		return userType;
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
	/**
	 * @param userType the userType to set
	 */
	public void setUserType(int userType) {
		this.userType = userType;
	}
	@Override
	public String toString() {
		// phoneNumber and userType are not part of this text.
		return "SignUpResp [state=" + state + ", exception=" + exception
				+ ", accountID=" + accountID + ", passWord=" + passWord + "]";
	}
	
}
