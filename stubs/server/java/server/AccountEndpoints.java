/*
 * Part of the backend replacement that stands in for the app's server: sign-in, sign-up and
 * password reset with SMS codes, the profile (personDetail, editPersonDetail), fans, feedback and
 * delivery addresses.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the account endpoints on a BackendServer by path; each handler gets the parsed Form
 * and either returns a Reply or throws Failure, which answer turns into a failed reply. Sign-up
 * and password reset work only after sendVerificationCode, because useSmsCode checks the code the
 * server keeps for that phone and removes it. Login, sign-up and reset all answer through
 * signedIn, whose passWord is the md5 token that later calls carry and checkCredentials compares
 * before the handler runs. The key names given to route limit which names start a body parameter,
 * so text holding '&' or '=' stays whole.
 */
final class AccountEndpoints {

	private AccountEndpoints() {
	}

	/**
	 * Called once from the BackendServer constructor; routes is a map, so a later route for the
	 * same path would replace this one.
	 */
	static void register(final BackendServer server) {

		server.route("/api/login.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = server.accountByPhone(form.text("phoneNumber"));
				// The form's passWord is compared with the stored plain password, unlike other
				// calls, which carry its md5 token; an unknown phone and a wrong password give the
				// same message.
				if (account == null || !account.password.equals(form.text("passWord"))) {
					throw new Failure("手机号或密码错误");
				}
				return signedIn(account);
			}
		}, "phoneNumber", "passWord");

		// oType 1 sign-up (the phone must be new), 2 password reset and 3 payment (it must be known).
		server.route("/app/sendVerificationCode.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				String phone = form.text("phoneNumber");
				// The number must be "1" followed by ten more digits: 13800138000 passes,
				// 1380013800 (ten digits) fails.
				if (!phone.matches("1\\d{10}")) {
					throw new Failure("请输入正确的手机号码");
				}
				boolean known = server.accountByPhone(phone) != null;
				if (form.number("oType", 0) == 1 && known) {
					throw new Failure("该手机号已注册");
				}
				// With the fallback 0 given to number, a missing oType is handled like a reset or
				// payment, so the phone must already be known.
				if (form.number("oType", 0) != 1 && !known) {
					throw new Failure("该手机号未注册");
				}
				// A new code replaces any earlier one for the phone, so only the latest passes
				// useSmsCode; it is not in the reply, and tests read it with smsCode.
				server.newSmsCode(phone);
				return Reply.ok();
			}
		});

		// Sign-up: the code sent to the phone, then a new customer account.
		server.route("/api/checkVerificationCode.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				String phone = form.text("phoneNumber");
				// Checked again because an account may have been made with this phone after the
				// code was sent.
				if (server.accountByPhone(phone) != null) {
					throw new Failure("该手机号已注册");
				}
				// The password and the invitation code are checked before useSmsCode, so a form
				// that fails here leaves the code usable for another try.
				String password = form.need("passWord", "请输入密码");
				Account inviter = null;
				if (form.get("invitationCode") != null && !form.text("invitationCode").isEmpty()) {
					inviter = inviter(server, form.text("invitationCode"));
				}
				server.useSmsCode(phone, form.get("verificationCode"));
				// userType 1 makes a customer; addAccount gives it the seeded coupons and energy
				// packs that the welcome message speaks of.
				Account account = server.addAccount(phone, password, form.text("realName"), 1);
				// myFans lists this account under the inviter by matching this id.
				account.inviterID = inviter == null ? null : inviter.accountID;
				server.message(account, "欢迎注册007，新人优惠券和能量包已放入您的账户。");
				return signedIn(account);
			}
		}, "phoneNumber", "passWord", "verificationCode", "realName", "invitationCode", "oType");

		// Password reset: the code sent to the phone, then the new password.
		server.route("/app/checkVerificationCode.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = server.accountByPhone(form.text("phoneNumber"));
				if (account == null) {
					throw new Failure("该手机号未注册");
				}
				String password = form.need("passWord", "请输入新密码");
				// The code is used up only after the new password passed need, so a missing
				// password does not spend the code.
				server.useSmsCode(account.phoneNumber, form.get("verificationCode"));
				// From now on the old token no longer matches in checkCredentials; the reply
				// carries the token of the new password.
				account.password = password;
				return signedIn(account);
			}
		}, "phoneNumber", "passWord", "verificationCode", "oType", "realName");

		// The reply's passWord is the new plain password: the app stores its md5 as the new token.
		server.route("/api/uPassWord.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				// checkCredentials has already accepted the old token, so the call is allowed by
				// the password it replaces.
				Account account = form.requireAccount();
				account.password = form.need("newPassWord", "请输入新密码");
				return Reply.ok().put("passWord", account.password);
			}
		}, "accountID", "passWord", "newPassWord");

		server.route("/api/logout.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				// Only the device token is cleared; the password token stays valid for later
				// calls.
				form.requireAccount().deviceToken = null;
				return Reply.ok();
			}
		});

		server.route("/api/personDetail.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				int unread = 0;
				for (JsonObject message : account.messages) {
					// Unread messages are those with readType 0; message adds new ones with 0.
					unread += message.get("readType").getAsInt() == 0 ? 1 : 0;
				}
				int coupons = 0;
				for (JsonObject coupon : account.coupons) {
					coupons += coupon.get("isUsed").getAsInt() == 0 ? 1 : 0;
				}
				long energy = 0;
				for (JsonObject pack : account.energyPacks) {
					if (pack.get("isUsed").getAsInt() == 0) {
						// Unused packs are summed in cents before conversion: packs of "5.00" and
						// "3.50" give 850 cents for Values.money.
						energy += Values.cents(pack.get("energyPackAmount").getAsString(), "bad seed");
					}
				}
				int delivering = 0;
				for (Order order : server.allOrders()) {
					// Counts orders this account carries as courier that are grabbed (7) or picked
					// up at the shop (8); delivered ones (9) no longer count.
					delivering += order.courier == account && (order.state == 7 || order.state == 8) ? 1 : 0;
				}
				return Reply.ok().put("userType", account.userType).put("phoneNumber", account.phoneNumber)
						.put("nickName", account.shownName()).put("headPic", account.headPic)
						.put("grade", account.grade).put("integral", String.valueOf(account.integral))
						.put("availableAmount", Values.money(account.balance))
						.put("commissionTotal", Values.money(account.commission))
						.put("payReturnTotal", Values.money(account.payReturn))
						.put("depositAmount", Values.money(account.deposit))
						.put("energyPackAmount", Values.money(energy)).put("couponNum", String.valueOf(coupons))
						.put("messageNum", String.valueOf(unread)).put("sendNum", String.valueOf(delivering))
						.put("bankCard", account.bankCard).put("bankName", account.bankName)
						.put("accountHolder", account.accountHolder).put("bankDeposit", account.bankDeposit);
			}
		});

		// Multipart: nickName, and headPic when a picture was picked.
		server.route("/007/editPersonDetail.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				// nickName is required even when only the picture changes.
				account.nickName = form.need("nickName", "请输入昵称");
				if (form.file("headPic") != null) {
					// The headPic part's text is taken as the file name, whose extension keepImage
					// keeps: "me.png" is served as /img/uploadN.png.
					account.headPic = server.keepImage(form.text("headPic"), form.file("headPic"));
				}
				return Reply.ok();
			}
		});

		server.route("/api/myFans.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				List<Map<String, Object>> fans = new ArrayList<Map<String, Object>>();
				for (Account fan : server.accounts()) {
					// A fan is any account whose inviterID, set at sign-up, is this accountID;
					// fansCount is the size of that list.
					if (account.accountID.equals(fan.inviterID)) {
						Map<String, Object> item = new LinkedHashMap<String, Object>();
						item.put("fansName", fan.shownName());
						item.put("phoneNumber", fan.phoneNumber);
						item.put("regTime", fan.regTime);
						fans.add(item);
					}
				}
				return Reply.ok().put("fansCount", fans.size()).list("myFansList", fans);
			}
		});

		// accountID comes without passWord here.
		server.route("/app/helpus.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				// No requireAccount here: the whole form, accountID included, is kept as sent.
				form.need("suggest", "请输入您的意见或建议");
				server.feedback.add(form.asMap());
				return Reply.ok();
			}
		}, "accountID", "suggest", "phone", "sysType");

		server.route("/app/addressList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
				for (Address address : form.requireAccount().addresses) {
					items.add(address.item());
				}
				return Reply.ok().list("addressList", items);
			}
		});

		// The first address becomes the default one.
		server.route("/007/addAddress.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				Address address = new Address(server.newID("A"));
				fill(account, address, form);
				// fill has already cleared the flag of every stored address when this one asked to
				// be default; the new address is added after that.
				address.isDefault = address.isDefault || account.addresses.isEmpty();
				account.addresses.add(address);
				return Reply.ok();
			}
		}, "accountID", "passWord", "consignee", "phone", "address", "mLatidude", "mLongitude", "defaultAddress");

		server.route("/api/editAddress.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				// defaultAddress 0 unsets this address's flag without giving it to another
				// address.
				fill(account, address(account, form.get("addressID")), form);
				return Reply.ok();
			}
		}, "accountID", "passWord", "addressID", "consignee", "phone", "address", "mLatidude", "mLongitude",
				"defaultAddress");

		server.route("/api/deleteAddress.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				account.addresses.remove(address(account, form.get("addressID")));
				return Reply.ok();
			}
		});
	}

	/** The reply of login, sign-up and reset: what the app stores as the signed-in user. */
	static Reply signedIn(Account account) {
		// passWord here is md5 of the password, never the plain text.
		return Reply.ok().put("accountID", account.accountID).put("passWord", account.token())
				.put("phoneNumber", account.phoneNumber).put("userType", account.userType);
	}

	/** The account whose invitation code this is: its phone, or the phone's last six digits (as the share link carries it). */
	private static Account inviter(BackendServer server, String code) {
		for (Account account : server.accounts()) {
			// && binds before ||: the code matches a full phone, or is six characters that end the
			// phone; for 13800138000, "138000" matches and "38000" does not. The first matching
			// account found wins.
			if (account.phoneNumber.equals(code) || account.phoneNumber.endsWith(code) && code.length() == 6) {
				return account;
			}
		}
		throw new Failure("推荐码无效");
	}

	/** The caller's address with this id. */
	static Address address(Account account, String addressID) {
		// A null addressID equals no stored id, so it ends in the Failure below.
		for (Address address : account.addresses) {
			if (address.addressId.equals(addressID)) {
				return address;
			}
		}
		throw new Failure("收货地址不存在");
	}

	private static void fill(Account account, Address address, Form form) {
		address.consignee = form.need("consignee", "请填写收货人");
		address.phone = form.need("phone", "请填写联系电话");
		address.address = form.need("address", "请填写收货地址");
		address.latitude = form.coordinate("mLatidude");
		address.longitude = form.coordinate("mLongitude");
		// Only defaultAddress 1 sets the flag; a missing value counts as 0.
		address.isDefault = form.number("defaultAddress", 0) == 1;
		if (address.isDefault) {
			// Makes this address the only default among the stored ones.
			for (Address other : account.addresses) {
				other.isDefault = other == address;
			}
		}
	}
}
