/*
 * Holds the reply of a pay call: state tells whether it succeeded, exception carries the server's
 * error text, and the two nested classes carry the Alipay and WeChat prepay fields. The outer
 * class and both nested classes are Serializable with a fixed serialVersionUID of 1, so serialized
 * copies stay readable as long as the fields are unchanged.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

/**
 * Reply of the order/deposit/help-buy/recharge pay calls: the prepay data for WeChat
 * (payType 1) or Alipay (payType 2).
 */
public class PayOrderResp implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean state;

	private String exception;

	/**
	 * Callers pick alipayInfo or wxpayInfo by the pay type they asked for. Neither getter checks
	 * for null.
	 */
	private AliPayInfo alipayInfo;

	private WxPayInfo wxpayInfo;

	public boolean isState() {
		return state;
	}

	public String getException() {
		return exception;
	}

	public AliPayInfo getAlipayInfo() {
		return alipayInfo;
	}

	public WxPayInfo getWxpayInfo() {
		return wxpayInfo;
	}

	/**
	 * The Alipay order fields, joined by the caller into the order string.
	 */
	public static class AliPayInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String partner;
		private String seller_id;
		private String out_trade_no;
		private String subject;
		private String body;
		private String total_fee;
		private String notify_url;
		private String it_b_pay;
		/**
		 * sign is returned as received; this class neither computes nor checks it.
		 */
		private String sign;

		public String getPartner() {
			return partner;
		}

		public String getSeller_id() {
			return seller_id;
		}

		public String getOut_trade_no() {
			return out_trade_no;
		}

		public String getSubject() {
			return subject;
		}

		public String getBody() {
			return body;
		}

		public String getTotal_fee() {
			return total_fee;
		}

		public String getNotify_url() {
			return notify_url;
		}

		public String getIt_b_pay() {
			return it_b_pay;
		}

		public String getSign() {
			return sign;
		}
	}

	/**
	 * The WeChat prepay fields copied into PayReq.
	 */
	public static class WxPayInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String partnerid;
		private String prepayid;
		private String noncestr;
		/**
		 * timestamp is kept as the String received, not as a number.
		 */
		private String timestamp;
		private String sign;

		public String getPartnerid() {
			return partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public String getSign() {
			return sign;
		}
	}
}
