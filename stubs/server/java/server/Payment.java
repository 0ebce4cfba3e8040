/*
 * Part of the backend replacement that stands in for the app's server: a deposit payment
 * (payDepositInfo) or a points recharge (createRecharOrder), paid through a payment provider.
 */
package server;

public class Payment {

	public static final String DEPOSIT = "deposit";
	public static final String RECHARGE = "recharge";

	public final String id;
	public final String kind;
	public final Account account;
	public final long cents;
	public boolean paid;

	Payment(String id, String kind, Account account, long cents) {
		this.id = id;
		this.kind = kind;
		this.account = account;
		this.cents = cents;
	}
}
