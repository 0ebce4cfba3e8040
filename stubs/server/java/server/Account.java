/*
 * Part of the backend replacement that stands in for the app's server: a user account, kept in
 * memory only.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Account {

	public final String accountID;
	public final String phoneNumber;
	public String password;
	public String realName;
	/** 3 = courier ("小七"), anything else a customer. */
	public int userType;

	public String nickName;
	public String headPic = "";
	/** Points (积分), whole numbers. */
	public long integral;
	public int grade = 1;
	/** Available balance (可用余额), in cents; 007 pay draws on it, withdrawals take it out. */
	public long balance;
	/** All commission earned by delivering (奖励佣金), in cents. */
	public long commission;
	/** All rebates on purchases (消费返利), in cents. */
	public long payReturn;
	/** Deposit (保证金) paid, in cents; a courier grabs orders only with one. */
	public long deposit;
	/** The amount asked back by thawDeposit, in cents; 0 when no thaw is under way. */
	public long thawing;
	/** Frozen by the platform: no grabbing. */
	public boolean frozen;

	public String bankCard = "";
	public String bankName = "";
	public String accountHolder = "";
	public String bankDeposit = "";

	/** The account whose invitation code was given at sign-up, or null. */
	public String inviterID;
	public final String regTime = Values.now();
	public String deviceToken;
	/** The courier application (writeSevenInfo) as sent, or null. */
	public Map<String, String> courierApplication;

	public final List<Address> addresses = new ArrayList<Address>();
	public final List<Favourite> favourites = new ArrayList<Favourite>();
	/** CouponListItem objects as the app reads them. */
	public final List<JsonObject> coupons = new ArrayList<JsonObject>();
	/** EnergyListItem objects as the app reads them. */
	public final List<JsonObject> energyPacks = new ArrayList<JsonObject>();
	/** MessageListItem objects as the app reads them, newest first. */
	public final List<JsonObject> messages = new ArrayList<JsonObject>();

	Account(String accountID, String phoneNumber, String password, String realName, int userType) {
		this.accountID = accountID;
		this.phoneNumber = phoneNumber;
		this.password = password;
		this.realName = realName;
		this.userType = userType;
		this.nickName = realName;
	}

	/** What the app stores after login and sends as passWord: md5 hex of the plain password. */
	public String token() {
		return BackendServer.md5Hex(password);
	}

	/** The name shown to others (nickname, else real name, else phone). */
	public String shownName() {
		if (nickName != null && !nickName.isEmpty()) {
			return nickName;
		}
		return realName == null || realName.isEmpty() ? phoneNumber : realName;
	}

	/** A favourite product (collectType 1) or shop (2). */
	public static class Favourite {
		public final String collectID;
		public final int collectType;
		/** rackingID of the product or accountID of the shop. */
		public final String csid;

		Favourite(String collectID, int collectType, String csid) {
			this.collectID = collectID;
			this.collectType = collectType;
			this.csid = csid;
		}
	}
}
