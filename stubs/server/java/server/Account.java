/*
 * Part of the backend replacement that stands in for the app's server: a user account, kept in
 * memory only.
 */
package server;

public class Account {

	public final String accountID;
	public final String phoneNumber;
	public String password;
	public String realName;
	/** 3 = courier ("小七"), anything else a customer. */
	public int userType;

	Account(String accountID, String phoneNumber, String password, String realName, int userType) {
		this.accountID = accountID;
		this.phoneNumber = phoneNumber;
		this.password = password;
		this.realName = realName;
		this.userType = userType;
	}

	/** What the app stores after login and sends as passWord: md5 hex of the plain password. */
	public String token() {
		return BackendServer.md5Hex(password);
	}
}
