/*
 * Part of the backend replacement that stands in for the app's server: payments. A provider
 * payment (WeChat 1 / Alipay 2) answers the pay info the app hands to the provider's SDK; the
 * order is paid only when the provider's notify reaches the server (BackendServer.providerNotify).
 * 007 pay draws on the balance against an SMS code; paying in a shop draws on the points.
 * Recharges buy points.
 */
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class PayEndpoints {

	/** The notify address given to the providers (their notify comes through providerNotify here). */
	static final String NOTIFY_URL = "http://app.shop.example:8080/app/payNotify.shtml";

	private PayEndpoints() {
	}

	static void register(final BackendServer server) {

		server.route("/shop/orderPay.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Order order = unpaidOrder(server, form, true);
				return providerPay(server, form, order.orderID, order.payCents, "007订单" + order.orderID);
			}
		});

		server.route("/shop/helpBuyGoodsPay.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Order order = unpaidOrder(server, form, false);
				return providerPay(server, form, order.orderID, order.payCents, "小七订单" + order.orderID);
			}
		});

		server.route("/shop/depositPay.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Payment payment = unpaid(server, form, Payment.DEPOSIT);
				return providerPay(server, form, payment.id, payment.cents, "保证金");
			}
		});

		server.route("/shop/payRechargeOrder.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Payment payment = unpaid(server, form, Payment.RECHARGE);
				return providerPay(server, form, payment.id, payment.cents, "积分充值");
			}
		});

		// token = UPPER(md5(UPPER(md5(phone + code + orderID)))); the code is the one sent for oType 3.
		server.route("/007/007Pay.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				String phone = form.text("phoneNumber");
				String code = form.text("verificationCode");
				String orderID = form.text("orderID");
				checkPhoneAndToken(account, phone, phone + code + orderID, form.text("token"));
				Order order = OrderEndpoints.ownOrder(server, account, orderID);
				if (order.state != 1) {
					throw new Failure("订单已支付");
				}
				if (!code.equals(server.smsCode(phone))) {
					throw new Failure("验证码错误");
				}
				if (account.balance < order.payCents) {
					throw new Failure("账户余额不足");
				}
				server.useSmsCode(phone, code);
				account.balance -= order.payCents;
				server.orderPaid(order, "007余额支付");
				return Reply.ok();
			}
		});

		// Pay a shop in points: token = UPPER(md5(UPPER(md5(shopID + code + amount)))).
		server.route("/api/arriveShopPay.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				String phone = form.text("phoneNumber");
				String code = form.text("verificationCode");
				String amount = form.text("amount");
				JsonObject shop = CatalogueEndpoints.shop(server, form.get("shopID"));
				checkPhoneAndToken(account, phone, form.text("shopID") + code + amount, form.text("token"));
				int points = Values.number(amount, -1);
				if (points <= 0) {
					throw new Failure("请输入正确的支付金额");
				}
				if (!code.equals(server.smsCode(phone))) {
					throw new Failure("验证码错误");
				}
				if (account.integral < points) {
					throw new Failure("您的可用积分不足以完成本次支付");
				}
				server.useSmsCode(phone, code);
				account.integral -= points;
				server.message(account, "您在" + CatalogueEndpoints.text(shop, "realName") + "使用" + points + "积分支付成功。");
				return Reply.ok();
			}
		});

		server.route("/api/getRechargeMoney.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				return Reply.ok().put("rechargeMoneyList", server.seedList("rechargeAmounts"));
			}
		});

		// token = UPPER(md5(last 4 of UPPER(md5(key + phone + "TOKEN_SALT")))).
		server.route("/api/createRecharOrder.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				String key = form.text("rechargeMoneyKey");
				String m = BackendServer.md5Hex(key + form.text("phone") + "TOKEN_SALT").toUpperCase(Locale.US);
				String token = BackendServer.md5Hex(m.substring(m.length() - 4)).toUpperCase(Locale.US);
				if (!account.phoneNumber.equals(form.text("phone")) || !token.equals(form.text("token"))) {
					throw new Failure("充值校验失败");
				}
				JsonObject amount = server.find("rechargeAmounts", "rechargeMoneyKey", key);
				if (amount == null) {
					throw new Failure("请选择充值金额");
				}
				Payment payment = new Payment(server.newID("R"), Payment.RECHARGE, account,
						Values.cents(amount.get("rechargeMoney").getAsString(), "bad seed"));
				server.addPayment(payment);
				return Reply.ok().put("rechargeOrderID", payment.id);
			}
		});

		server.route("/api/queryRechargeOrder.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				Payment payment = server.payment(form.get("rechargeOrderID"));
				if (payment == null || payment.account != account || !Payment.RECHARGE.equals(payment.kind)) {
					throw new Failure("充值订单不存在");
				}
				return Reply.ok().put("remainInfo", payment.paid
						? "充值成功，您当前的积分为" + account.integral
						: "支付结果确认中，请稍后查看");
			}
		});
	}

	/** The caller's unpaid shop order (shop true) or help order (false). */
	private static Order unpaidOrder(BackendServer server, Form form, boolean shop) {
		Order order = OrderEndpoints.ownOrder(server, form.requireAccount(), form.get("orderID"));
		if ((order.type == Order.SHOP) != shop) {
			throw new Failure("订单不存在");
		}
		if (order.state != 1) {
			throw new Failure("订单已支付");
		}
		return order;
	}

	/** The caller's unpaid deposit payment or recharge of this kind. */
	private static Payment unpaid(BackendServer server, Form form, String kind) {
		Payment payment = server.payment(form.get("orderID"));
		if (payment == null || payment.account != form.requireAccount() || !kind.equals(payment.kind)) {
			throw new Failure("订单不存在");
		}
		if (payment.paid) {
			throw new Failure("订单已支付");
		}
		return payment;
	}

	private static void checkPhoneAndToken(Account account, String phone, String signed, String token) {
		if (!account.phoneNumber.equals(phone)) {
			throw new Failure("手机号码与账号不符");
		}
		String expected = BackendServer.md5Hex(BackendServer.md5Hex(signed).toUpperCase(Locale.US)).toUpperCase(Locale.US);
		if (!expected.equals(token)) {
			throw new Failure("支付校验失败");
		}
	}

	/** The pay info the provider's SDK takes (PayOrderResp's alipayInfo or wxpayInfo); the trade waits for its notify. */
	static Reply providerPay(BackendServer server, Form form, String tradeNo, long cents, String subject) {
		int payType = form.number("payType", 0);
		if (payType != 1 && payType != 2) {
			throw new Failure("请选择支付方式");
		}
		server.providerTrade(tradeNo, payType == 1 ? "微信支付" : "支付宝");
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		if (payType == 1) {
			// The pay info here is built locally: the prepayid is the trade number plus a random
			// code, and the sign at the end is an upper-case MD5 of the map's text with no
			// merchant key. In WeChat Pay, by contrast, the prepay id is issued by WeChat's
			// unified order call, and the sign covers the sorted parameters together with the
			// merchant's API key.
			info.put("partnerid", "1900000109");
			info.put("prepayid", "wx" + tradeNo + server.randomCode());
			info.put("noncestr", BackendServer.md5Hex(tradeNo + server.randomCode()));
			info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			info.put("sign", BackendServer.md5Hex(info.toString()).toUpperCase(Locale.US));
			return Reply.ok().put("wxpayInfo", info);
		}
		info.put("partner", "2088000000000000");
		info.put("seller_id", "pay@shop.example");
		info.put("out_trade_no", tradeNo);
		info.put("subject", subject);
		info.put("body", subject);
		info.put("total_fee", Values.money(cents));
		info.put("notify_url", NOTIFY_URL);
		info.put("it_b_pay", "30m");
		info.put("sign", BackendServer.md5Hex(info.toString()));
		return Reply.ok().put("alipayInfo", info);
	}
}
