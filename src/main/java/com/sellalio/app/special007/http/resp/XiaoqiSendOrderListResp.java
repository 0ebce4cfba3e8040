package com.sellalio.app.special007.http.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One reply listing help-buy orders. count is set separately from orderList, so it does not have
 * to equal the list size.
 */
public class XiaoqiSendOrderListResp implements Serializable {
	private static final long serialVersionUID = 5253354505833471076L;

	/**
	 * Gson fills this from the JSON key helpBuyGoodsOrderList. The field can be renamed, but the
	 * annotation value must keep matching the reply.
	 */
	@SerializedName("helpBuyGoodsOrderList")
	private List<XiaoqiSendOrderListItem> orderList;
	private int count;
	private boolean state;
	private String exception;
	/**
	 * @return the orderList
	 */
	public List<XiaoqiSendOrderListItem> getOrderList() {
		// Null when the reply has no helpBuyGoodsOrderList key, because Gson leaves absent fields
		// unset. Check before iterating.
		return orderList;
	}
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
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
	 * @param orderList the orderList to set
	 */
	public void setOrderList(List<XiaoqiSendOrderListItem> orderList) {
		this.orderList = orderList;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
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
	 * One order row. It is static, so Gson can build it without an outer XiaoqiSendOrderListResp
	 * instance.
	 */
	public static class XiaoqiSendOrderListItem implements Serializable {

		private static final long serialVersionUID = 8312896045020328314L;
		/**
		 * The reply key rewardMoney lands in tip. The Java name does not match the wire name.
		 */
		@SerializedName("rewardMoney")
		private String tip;
		/**
		 * The reply key hmOrderID lands in orderID.
		 */
		@SerializedName("hmOrderID")
		private String orderID;
		private String tradeName;
		private String tradeValue;
		private String orderTime;
		/**
		 * orderType and orderState are ints and read 0 when the reply leaves them out.
		 */
		private int orderType;
		private String productRequirement;
		private String receiveAddress;
		private String sendAddress;
		private String receiveName;
		private String receivePhone;

		/**
		 * The reply key hmOrderState lands in orderState.
		 */
		@SerializedName("hmOrderState")
		private int orderState;

		public String getlMessage() {
			return lMessage;
		}

		public void setlMessage(String lMessage) {
			this.lMessage = lMessage;
		}

		/**
		 * This is declared after its accessors. The key is matched exactly as lMessage, and the
		 * accessor names keep its lower-case l.
		 */
		private String lMessage ;
		/**
		 * @return the sevenName
		 */
		public String getSevenName() {
			return sevenName;
		}

		/**
		 * @param sevenName the sevenName to set
		 */
		public void setSevenName(String sevenName) {
			this.sevenName = sevenName;
		}

		/**
		 * sevenName and sevenPhone read reply keys of the same names.
		 */
		private String sevenName;
		private String sevenPhone;
		public String getSevenPhone() {
			return sevenPhone;
		}

		/**
		 * @param sevenPhone the sevenPhone to set
		 */
		public void setSevenPhone(String sevenPhone) {
			this.sevenPhone = sevenPhone;
		}

		/**
		 * transportFee, tradeValue, tradeWeight and tip are all strings. Parse them before doing
		 * any arithmetic.
		 */
		private String transportFee;
		private String vehicle;
		public String getVehicle() {
			return vehicle;
		}

		public void setVehicle(String vehicle) {
			this.vehicle = vehicle;
		}

		private String tradeWeight;


		public String getTradeName() {
			return tradeName;
		}

		public String getTradeWeight() {
			return tradeWeight;
		}
		/**
		 * @return the orderID
		 */
		public String getOrderID() {
			return orderID;
		}

		/**
		 * @return the tradeValue
		 */
		public String getTradeValue() {
			return tradeValue;
		}

		/**
		 * @return the orderTime
		 */
		public String getOrderTime() {
			return orderTime;
		}

		/**
		 * @return the orderType
		 */
		public int getOrderType() {
			return orderType;
		}

		/**
		 * @return the productRequirement
		 */
		public String getProductRequirement() {
			return productRequirement;
		}

		/**
		 * @return the receiveAddress
		 */
		public String getReceiveAddress() {
			return receiveAddress;
		}

		/**
		 * @return the sendAddress
		 */
		public String getSendAddress() {
			return sendAddress;
		}

		/**
		 * @return the receiveName
		 */
		public String getReceiveName() {
			return receiveName;
		}

		/**
		 * @return the receivePhone
		 */
		public String getReceivePhone() {
			return receivePhone;
		}

		/**
		 * @return the transportFee
		 */
		public String getTransportFee() {
			return transportFee;
		}

		/**
		 * @return the orderState
		 */
		public int getOrderState() {
			return orderState;
		}

		/**
		 * @param tradeName the tradeName to set
		 */
		public void setTradeName(String tradeName) {
			this.tradeName = tradeName;
		}

		/**
		 * @param tradeWeight the tradeWeight to set
		 */
		public void setTradeWeight(String tradeWeight) {
			this.tradeWeight = tradeWeight;
		}

		/**
		 * @param orderID the orderID to set
		 */
		public void setOrderID(String orderID) {
			this.orderID = orderID;
		}

		/**
		 * @param tradeValue the tradeValue to set
		 */
		public void setTradeValue(String tradeValue) {
			this.tradeValue = tradeValue;
		}

		/**
		 * @param orderTime the orderTime to set
		 */
		public void setOrderTime(String orderTime) {
			this.orderTime = orderTime;
		}

		/**
		 * @param orderType the orderType to set
		 */
		public void setOrderType(int orderType) {
			this.orderType = orderType;
		}

		/**
		 * @param productRequirement the productRequirement to set
		 */
		public void setProductRequirement(String productRequirement) {
			this.productRequirement = productRequirement;
		}

		/**
		 * @param receiveAddress the receiveAddress to set
		 */
		public void setReceiveAddress(String receiveAddress) {
			this.receiveAddress = receiveAddress;
		}

		/**
		 * @param sendAddress the sendAddress to set
		 */
		public void setSendAddress(String sendAddress) {
			this.sendAddress = sendAddress;
		}

		/**
		 * @param receiveName the receiveName to set
		 */
		public void setReceiveName(String receiveName) {
			this.receiveName = receiveName;
		}

		/**
		 * @param receivePhone the receivePhone to set
		 */
		public void setReceivePhone(String receivePhone) {
			this.receivePhone = receivePhone;
		}

		/**
		 * @param transportFee the transportFee to set
		 */
		public void setTransportFee(String transportFee) {
			this.transportFee = transportFee;
		}

		/**
		 * @param orderState the orderState to set
		 */
		public void setOrderState(int orderState) {
			this.orderState = orderState;
		}


		/**
		 * @return the tip
		 */
		public String getTip() {
			return tip;
		}

		/**
		 * @param tip the tip to set
		 */
		public void setTip(String tip) {
			this.tip = tip;
		}

	}
}
