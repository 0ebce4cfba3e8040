/*
 * Carries the reply to an order-list request: a success flag, an error text, a total count and two
 * lists of ProductOrderListItem, one in orderList and one in robOrderList. Each item holds one
 * order's text, state codes, pickup and receive positions and its own list of
 * ProductOrderListBuyItem goods lines, so the data forms a three-level tree. Nothing is computed
 * or checked. Every value goes in through a setter and comes back unchanged through its getter, in
 * any order. All three classes implement Serializable, so the whole tree can go through Java
 * serialization, provided the List objects stored in it are serializable too.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

/**
 * No field is derived from another. count is kept exactly as set and is never compared with
 * orderList.size() or robOrderList.size(), so the numbers can differ freely.
 */
public class ProductOrderListResp implements Serializable {
    /**
     * Java serialization checks this number. Changing it makes instances serialized under the old
     * value fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 5253354505833471076L;

    /** 订单操作状态 **/
    private boolean state;
    /** 异常信息, 为空字符串则无异常 **/
    private String exception;
    /** 返回总个数, 并不是当前页返回的条数 **/
    private int count;

    /**
     * Has no initializer, so getOrderList returns null until setOrderList runs, and callers must
     * null-check before iterating. It holds the same item type as robOrderList.
     */
    private List<ProductOrderListItem> orderList;
    /** 接单记录 **/
    private List<ProductOrderListItem> robOrderList;

    public int getCount() {
        return count;
    }

    public String getException() {
        return exception;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this response.
     */
    public List<ProductOrderListItem> getOrderList() {
        return orderList;
    }

    public List<ProductOrderListItem> getRobOrderList() {
        return robOrderList;
    }

    public boolean isState() {
        return state;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    /**
     * Keeps the caller's reference as is. Null is accepted, and later changes to the passed list
     * show through getOrderList.
     */
    public void setOrderList(List<ProductOrderListItem> orderList) {
        this.orderList = orderList;
    }

    public void setRobOrderList(List<ProductOrderListItem> robOrderList) {
        this.robOrderList = robOrderList;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * One order row, used for both lists of the outer class. It is static, so it can be built
     * without a ProductOrderListResp instance. Fields that are never set stay at Java defaults: 0
     * for the int codes and null for every String.
     */
    public static class ProductOrderListItem implements Serializable {

        /**
         * Java serialization versions each nested class on its own. Changing this value makes
         * previously serialized items unreadable, independently of the outer class's number.
         */
        private static final long serialVersionUID = 8312896045020328314L;
        /**
         * orderState, robOrderState and robOrderType are plain int codes. Nothing here defines or
         * range-checks their values, and an unset code reads as 0, the same as a code set to 0.
         */
        private int orderState;
        private int robOrderState;
        private int robOrderType;
        private String orderID;
        private String consignee;
        private String phone;
        private String address;
        private String orderTime;
        /**
         * Money amounts, times and coordinates below are all kept as Strings and never parsed
         * here. Any arithmetic, sorting or map placement must first convert them and handle null
         * or malformed text.
         */
        private String orderMoney;
        private String tradeName;
        private String shopName;
        private String orderPay;
        private String orderMoneyDetail;
        /**
         * receiveLat/receiveLng and pickUpLat/pickUpLng form two separate coordinate pairs. Each
         * pair is set field by field, so one half can be present while the other is null.
         */
        private String receiveLat;
        private String receiveLng;
        private String receiveAddress;
        private String pickUpLat;
        private String pickUpLng;
        /**
         * Spelled pickupAddress with a lower-case u, unlike pickUpLat and pickUpLng, and its
         * accessors follow that spelling.
         */
        private String pickupAddress;
        private String robOrderTime;
        private String tradeValue;
        private String tip;
        private String robOrderStateInfo;
        private String sevenName;
        /**
         * rorderID is a separate field from orderID; the two are stored and returned
         * independently.
         */
        private String rorderID;
        
        private String takeOverCode;  //订单序列号
        private String getGoodsCode;  //取货码
        private String saccountID;    //商家id
        private String lMessage;      //商家留言
        private String saaccountID;   //代购内容
        private String tradeWeight;   //物品重量
        
        public String getTradeWeight() {
			return tradeWeight;
		}

		public void setTradeWeight(String tradeWeight) {
			this.tradeWeight = tradeWeight;
		}

		public String getSaaccountID() {
			return saaccountID;
		}

		public void setSaaccountID(String saaccountID) {
			this.saaccountID = saaccountID;
		}

		public String getTakeOverCode() {
			return takeOverCode;
		}

		public void setTakeOverCode(String takeOverCode) {
			this.takeOverCode = takeOverCode;
		}

		public String getGetGoodsCode() {
			return getGoodsCode;
		}

		public void setGetGoodsCode(String getGoodsCode) {
			this.getGoodsCode = getGoodsCode;
		}

		public String getSaccountID() {
			return saccountID;
		}

		public void setSaccountID(String saccountID) {
			this.saccountID = saccountID;
		}

        /**
         * Declared among the methods, which Java allows; the placement has no effect. It is null
         * until setBuyList runs, and getBuyList returns the stored list itself.
         */
        private List<ProductOrderListBuyItem> buyList;

        public String getAddress() {
            return address;
        }

        public List<ProductOrderListBuyItem> getBuyList() {
            return buyList;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getOrderID() {
            return orderID;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getOrderMoneyDetail() {
            return orderMoneyDetail;
        }

        public String getOrderPay() {
            return orderPay;
        }

        public int getOrderState() {
            return orderState;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getPickUpLat() {
            return pickUpLat;
        }

        public String getPickUpLng() {
            return pickUpLng;
        }

        public String getPickupAddress() {
            return pickupAddress;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getReceiveLat() {
            return receiveLat;
        }

        public String getReceiveLng() {
            return receiveLng;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBuyList(List<ProductOrderListBuyItem> buyList) {
            this.buyList = buyList;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public void setOrderMoneyDetail(String orderMoneyDetail) {
            this.orderMoneyDetail = orderMoneyDetail;
        }

        public void setOrderPay(String orderPay) {
            this.orderPay = orderPay;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPickUpLat(String pickUpLat) {
            this.pickUpLat = pickUpLat;
        }

        public void setPickUpLng(String pickUpLng) {
            this.pickUpLng = pickUpLng;
        }

        public void setPickupAddress(String pickupAddress) {
            this.pickupAddress = pickupAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public void setReceiveLat(String receiveLat) {
            this.receiveLat = receiveLat;
        }

        public void setReceiveLng(String receiveLng) {
            this.receiveLng = receiveLng;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public int getRobOrderType() {
            return robOrderType;
        }

        public void setRobOrderType(int robOrderType) {
            this.robOrderType = robOrderType;
        }

        public String getRobOrderTime() {
            return robOrderTime;
        }

        public void setRobOrderTime(String robOrderTime) {
            this.robOrderTime = robOrderTime;
        }

        public int getRobOrderState() {
            return robOrderState;
        }

        public void setRobOrderState(int robOrderState) {
            this.robOrderState = robOrderState;
        }

        public String getTradeValue() {
            return tradeValue;
        }

        public void setTradeValue(String tradeValue) {
            this.tradeValue = tradeValue;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getRobOrderStateInfo() {
            return robOrderStateInfo;
        }

        public String getlMessage() {
			return lMessage;
		}

		public void setlMessage(String lMessage) {
			this.lMessage = lMessage;
		}

		public void setRobOrderStateInfo(String robOrderStateInfo) {
            this.robOrderStateInfo = robOrderStateInfo;
        }

        public String getSevenName() {
            return sevenName;
        }

        public void setSevenName(String sevenName) {
            this.sevenName = sevenName;
        }

        public String getRorderID() {
            return rorderID;
        }
        public void setRorderID(String rorderID) {
            this.rorderID = rorderID;
        }
    }

    /**
     * One goods line inside an order's buyList. Like the item class, it only stores values:
     * buyCount is an int defaulting to 0, while every price, amount and identifier is an unparsed
     * String.
     */
    public static class ProductOrderListBuyItem implements Serializable {

        private static final long serialVersionUID = 995359533557655660L;

        private int buyCount;
        private String commodityID;
        /**
         * marketPrice and shopsPrice are independent strings. Nothing here compares them or
         * derives saleAmount from a price times buyCount.
         */
        private String marketPrice;
        private String rackingID;
        private String saleAmount;
        private String saleID;
        private String shopsPrice;
        /**
         * tradeName and tradeValue reuse names found on ProductOrderListItem, but the two classes
         * keep their values separately, so setting one does not touch the other.
         */
        private String tradeName;
        private String tradePic1;
        private String tradeValue;
        private String unit;

        public int getBuyCount() {
            return buyCount;
        }

        public String getCommodityID() {
            return commodityID;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getRackingID() {
            return rackingID;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public String getSaleID() {
            return saleID;
        }

        public String getShopsPrice() {
            return shopsPrice;
        }

        public String getTradeName() {
            return tradeName;
        }

        public String getTradePic1() {
            return tradePic1;
        }

        public String getTradeValue() {
            return tradeValue;
        }

        public String getUnit() {
            return unit;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setRackingID(String rackingID) {
            this.rackingID = rackingID;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSaleID(String saleID) {
            this.saleID = saleID;
        }

        public void setShopsPrice(String shopsPrice) {
            this.shopsPrice = shopsPrice;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public void setTradePic1(String tradePic1) {
            this.tradePic1 = tradePic1;
        }

        public void setTradeValue(String tradeValue) {
            this.tradeValue = tradeValue;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

    }
}
