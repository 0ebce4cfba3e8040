/*
 * Part of the backend replacement that stands in for the app's server: the courier's deposit
 * (保证金: the amounts, a deposit payment, a thaw request), the bank card and withdrawals from the
 * balance, coupons and energy packs.
 */
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class WalletEndpoints {

	private WalletEndpoints() {
	}

	static void register(final BackendServer server) {

		// desposit (sic) is the deposit paid; warm the notice under it.
		server.route("/api/payDepositList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				String notice = server.seed().get("depositNotice").getAsString();
				if (account.thawing > 0) {
					notice = "押金解冻中：" + Values.money(account.thawing) + "元。" + notice;
				}
				return Reply.ok().put("desposit", Values.money(account.deposit)).put("warm", notice)
						.put("depositList", server.seedList("depositAmounts"))
						.put("availableMoney", Values.money(account.balance));
			}
		});

		// The payID goes on to depositPay as its orderID.
		server.route("/api/payDepositInfo.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				JsonObject amount = server.find("depositAmounts", "depositAmountKey", form.text("depositAmountKey"));
				long cents = Values.cents(form.text("depositAmount"), "保证金金额有误");
				if (amount == null || cents != Values.cents(amount.get("depositAmount").getAsString(), "bad seed")) {
					throw new Failure("保证金金额有误");
				}
				Payment payment = new Payment(server.newID("D"), Payment.DEPOSIT, account, cents);
				server.addPayment(payment);
				return Reply.ok().put("payID", payment.id);
			}
		});

		// The platform handles the thaw; meanwhile the courier grabs nothing.
		server.route("/api/thawDeposit.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				long cents = Values.cents(form.text("thawAmount"), "保证金金额只能为数字");
				form.need("thawReason", "请输入解冻原因");
				if (account.thawing > 0) {
					throw new Failure("押金解冻中，请勿重复申请");
				}
				if (cents <= 0 || cents > account.deposit) {
					throw new Failure("解冻金额不能大于可用金额");
				}
				account.thawing = cents;
				server.message(account, "您的保证金解冻申请（" + Values.money(cents) + "元）已提交，我们将尽快处理。");
				return Reply.ok();
			}
		}, "accountID", "passWord", "thawAmount", "thawReason", "mLatidude", "mLongitude");

		server.route("/api/editBankCard.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				String card = form.need("bankCard", "请输入银行卡号").replace(" ", "");
				if (!card.matches("\\d{12,19}")) {
					throw new Failure("请输入正确的银行卡号");
				}
				account.bankCard = card;
				account.bankName = form.need("bankName", "请输入开户银行");
				account.accountHolder = form.need("accountHolder", "请输入开户人姓名");
				account.bankDeposit = form.text("bankDeposit");
				return Reply.ok();
			}
		}, "accountID", "passWord", "bankCard", "bankName", "accountHolder", "bankDeposit");

		// Out of the balance to the bound card.
		server.route("/api/withDraw.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				if (account.bankCard.isEmpty()) {
					throw new Failure("请先绑定银行卡");
				}
				long cents = Values.cents(form.text("withDrawAmount"), "请输入正确的提现金额");
				if (cents <= 0) {
					throw new Failure("没有可提现的金额");
				}
				if (cents > account.balance) {
					throw new Failure("可提现金额不足");
				}
				account.balance -= cents;
				Map<String, String> withdrawal = new LinkedHashMap<String, String>();
				withdrawal.put("accountID", account.accountID);
				withdrawal.put("amount", Values.money(cents));
				withdrawal.put("bankCard", account.bankCard);
				withdrawal.put("time", Values.now());
				server.withdrawals.add(withdrawal);
				return Reply.ok();
			}
		});

		server.route("/app/couponList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				return Reply.ok().list("couponList", form.requireAccount().coupons);
			}
		});

		server.route("/app/energyPackList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				return Reply.ok().list("energyPackageList", form.requireAccount().energyPacks);
			}
		});
	}
}
