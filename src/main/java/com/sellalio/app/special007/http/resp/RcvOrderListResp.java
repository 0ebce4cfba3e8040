/*
 * Models a reply listing orders, read from JSON with Gson field-name mapping. The outer object
 * holds the success flag, error text and a list of RcvOrderListItem. Each item holds one order's
 * type code, premiums, addresses, distance, contact and goods text. There is no logic, so fields
 * can be set and read in any order.
 */
package com.sellalio.app.special007.http.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RcvOrderListResp implements Serializable {

    private static final long serialVersionUID = 4068982325646795614L;

    private String exception;
    private boolean state;
    /**
     * Gson fills orderList from the JSON key gASingleList, not from orderList. Renaming the Java
     * field is harmless, but changing the annotation value leaves the list null, because Gson
     * skips keys it has no field for.
     */
    @SerializedName("gASingleList")
    private List<RcvOrderListItem> orderList;

    public String getException() {
        return exception;
    }

    public List<RcvOrderListItem> getOrderList() {
        return orderList;
    }

    public boolean isState() {
        return state;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setOrderList(List<RcvOrderListItem> orderList) {
        this.orderList = orderList;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Static nested item, so it can be created without an outer instance. Unset int fields read as
     * 0 and unset Strings as null.
     */
    public static class RcvOrderListItem implements Serializable {

        private static final long serialVersionUID = -7431619428499299902L;

        private int orderType;
        private String premiums;
        /**
         * The JSON key robOrderID is stored in orderId, so getOrderId returns that value. A reply
         * that carries only an orderId key leaves this field null.
         */
        @SerializedName("robOrderID")
        private String orderId;
        private String shopAddress;
        private String address;
        /**
         * distance and premiums are kept as text exactly as received. Nothing here parses them, so
         * sorting by distance needs a conversion first.
         */
        private String distance;
        private String phone;
        private String consignee;
        private String tradeName;
        private String tradeWeight;
        private String lMessage;

        public String getTradeWeight() {
			return tradeWeight;
		}

		public void setTradeWeight(String tradeWeight) {
			this.tradeWeight = tradeWeight;
		}

		public String getlMessage() {
			return lMessage;
		}

		public void setlMessage(String lMessage) {
			this.lMessage = lMessage;
		}

		public int getOrderType() {
            return orderType;
        }

        public String getPremiums() {
            return premiums;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getPhone() {
            return phone;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPremiums(String premiums) {
            this.premiums = premiums;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }
    }
}
