/*
 * Holds the details of one order as a Serializable data object, with nested types for each goods
 * line and for each progress step. Every field is set and read through a plain getter and setter
 * pair with no checks, conversion or defaults beyond Java's own, so amounts, codes and coordinates
 * stay Strings exactly as supplied. The order keeps its goods in commodityList of ProductItem and
 * its timeline in opNodeTimeList of ProductOrderNodeItem, both held by reference. The only logic
 * is in ProductItem, whose equals and hashCode identify an item by rackingID alone, ignoring case,
 * which decides how items behave in hash-based collections and in List lookups.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详细实体类 *
 */
public class ProductOrderDeatilResp implements Serializable {
    /**
     * Fixes the stream identity of this class for Java serialization; changing it makes previously
     * serialized instances fail to deserialize with InvalidClassException. Default serialization
     * matches fields by name, so renaming a field also loses its value when older data is read,
     * and that field comes back with its default.
     */
    private static final long serialVersionUID = 2289082636577381172L;

    /**
     TransportFee --同一个订单包括货款 ，运费两部分
     deliveryPaymentDetail 货款 运费 详细

     consigneeLatidude 收货人经纬度
     consigneeLongitude


     pickUpLat 取货人经纬度

     receiveLat 最终收货人经纬度

     */
    private int orderState;

    private String payMode;//支付方式
    private String address;//详细地址

    private List<ProductItem> commodityList;//商品列表
    /**
     * Money values here and in sendmoney, orderPay, tip and transportFee are kept as Strings;
     * nothing in this class parses or checks them, so any number format or an empty value passes
     * through unchanged.
     */
    private String deliveryPayment;//配送费
    private String getGoodsCode;//取货码 发送方
    private String distence1;
    private String distence2;
    private String sAccountID;
    private String sendmoney;
    /**
     * A primitive boolean, so an instance whose setState was never called reports false from
     * isState rather than an absent value.
     */
    private boolean state;

    /**
     * 司机   *
     */
    private String sevenName;// 司机名称 *
    private String sevenPhone;// 司机电话 *

    /**
     * 送货订单 *
     */
    private String consignee;
    private String consigneeAddress;// 收货人地址
    private String consigneePhone;// 收货人电话
    private String consigneeName;// 收货人姓名

    /**
     * 商品清单 **
     */
    private String tradeName;// 品名
    private String tradeValue;//货值
    private String tradeWeight;// 重量

    private String vehicle; // 车型

    private String remark;// 备注
    /**
     * Held as a plain String; this class attaches no Throwable and throws nothing.
     */
    private String exception;

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getTradeValue() {
        return tradeValue;
    }

    /**
     * The accessor names keep the lowercase s, so a JavaBeans-style tool derives the property name
     * sAccountID from them; renaming these methods changes that property name.
     */
    public String getsAccountID() {
        return sAccountID;
    }

    public void setsAccountID(String sAccountID) {
        this.sAccountID = sAccountID;
    }

    public void setTradeValue(String tradeValue) {
        this.tradeValue = tradeValue;
    }

    public String getTradeWeight() {
        return tradeWeight;
    }

    public void setTradeWeight(String tradeWeight) {
        this.tradeWeight = tradeWeight;
    }

    public String getTradeName() {
        return tradeName;
    }

    /**
     * 卖货订单   *
     */
    private String orderID;// 订单号
    private String orderPay;// 金额
    private String orderTime;// 订单时间
    private String arriveTime;
    private String tip;
    private String deliveryPaymentDetail;

    /**
     * 生鲜超市 *
     */
    private String shopAddress;
    /**
     * Coordinates are Strings here and in the pickUp, consignee and receive fields; no range or
     * number check is made, so a caller computing distances must parse them and handle null or
     * malformed text itself.
     */
    private String shopLatidude;
    private String shopLongitude;
    private String shopName;// 商店名称
    private String shopPhone;// 商店电话
    private String corpAddress;

    private String phone;//卖方司机电话
    /**
     * Stays null until setOpNodeTimeList runs, and the getter returns this same list reference, so
     * changes made through it alter this object.
     */
    private List<ProductOrderNodeItem> opNodeTimeList;//订单节点
    private String headPic;//发货人信息：头像图片

    private String takeOverCode;//取货码

    /**
     * 送货订单 *
     */
    //pickUp 小写
    private String pickUpName;
    private String pickUpLat;
    private String pickUpPhone;
    private String pickUpLng;
    private String pickUpAddress;

    private String consigneeLongitude;//收货人经纬度
    private String consigneeLatidude;

    private String receiveLat;
    private String receiveLng;

    // 抢单
    /**
     * 最终站点抢单=1
     * 中转站点抢单=2
     */
    private int robOrderType;

  /**
   * robOrderState
   * 可抢单=0;提货中=1;提货成功=2;配送中=3;配送成功=4;
   *            配送失败=5;返货中=6;返货成功=7;返货失败=8;
   */

    private int robOrderState;

    /**
     * Defaults to 0; nothing here ties it to the size of commodityList or to any buyCount, so it
     * holds only what a caller sets.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getConsigneeLongitude() {
        return consigneeLongitude;
    }

    public void setConsigneeLongitude(String consigneeLongitude) {
        this.consigneeLongitude = consigneeLongitude;
    }

    public String getConsigneeLatidude() {
        return consigneeLatidude;
    }

    public void setConsigneeLatidude(String consigneeLatidude) {
        this.consigneeLatidude = consigneeLatidude;
    }

    public String getShopLatidude() {
        return shopLatidude;
    }

    public String getDistence1() {
        return distence1;
    }

    public void setDistence1(String distence1) {
        this.distence1 = distence1;
    }

    public String getDistence2() {
        return distence2;
    }

    public void setDistence2(String distence2) {
        this.distence2 = distence2;
    }

    /**
     * An unset value reads as 0, the same as the first code in the field's list, so this getter
     * cannot tell an unset state apart from that code.
     */
    public int getRobOrderState() {
        return robOrderState;
    }

    public void setRobOrderState(int robOrderState) {
        this.robOrderState = robOrderState;
    }

    /**
     * Returns 0 when never set, which is neither of the two codes listed at the field.
     */
    public int getRobOrderType() {
        return robOrderType;
    }

    public void setRobOrderType(int robOrderType) {
        this.robOrderType = robOrderType;
    }

    public String getPickUpName() {
        return pickUpName;
    }

    public void setPickUpName(String pickUpName) {
        this.pickUpName = pickUpName;
    }

    public String getPickUpLat() {
        return pickUpLat;
    }

    public void setPickUpLat(String pickUpLat) {
        this.pickUpLat = pickUpLat;
    }

    public String getPickUpPhone() {
        return pickUpPhone;
    }

    public void setPickUpPhone(String pickUpPhone) {
        this.pickUpPhone = pickUpPhone;
    }

    public String getPickUpLng() {
        return pickUpLng;
    }

    public void setPickUpLng(String pickUpLng) {
        this.pickUpLng = pickUpLng;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getReceiveLat() {
        return receiveLat;
    }

    public void setReceiveLat(String receiveLat) {
        this.receiveLat = receiveLat;
    }

    public String getReceiveLng() {
        return receiveLng;
    }

    public void setReceiveLng(String receiveLng) {
        this.receiveLng = receiveLng;
    }

    public void setShopLatidude(String shopLatidude) {
        this.shopLatidude = shopLatidude;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public String getTakeOverCode() {
        return takeOverCode;
    }

    public void setTakeOverCode(String takeOverCode) {
        this.takeOverCode = takeOverCode;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public List<ProductOrderNodeItem> getOpNodeTimeList() {
        return opNodeTimeList;
    }

    public void setOpNodeTimeList(List<ProductOrderNodeItem> opNodeTimeList) {
        this.opNodeTimeList = opNodeTimeList;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    /**
     * Hands out the stored list itself, so adding or removing items through it changes this order;
     * because ProductItem equality goes by rackingID, contains or remove on this list match items
     * by that ID ignoring case.
     */
    public List<ProductItem> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<ProductItem> commodityList) {
        this.commodityList = commodityList;
    }

    public String getDeliveryPayment() {
        return deliveryPayment;
    }

    public void setDeliveryPayment(String deliveryPayment) {
        this.deliveryPayment = deliveryPayment;
    }

    public String getGetGoodsCode() {
        return getGoodsCode;
    }

    public void setGetGoodsCode(String getGoodsCode) {
        this.getGoodsCode = getGoodsCode;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getSendmoney() {
        return sendmoney;
    }

    public void setSendmoney(String sendmoney) {
        this.sendmoney = sendmoney;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getSevenName() {
        return sevenName;
    }

    public void setSevenName(String sevenName) {
        this.sevenName = sevenName;
    }

    public String getSevenPhone() {
        return sevenPhone;
    }

    public void setSevenPhone(String sevenPhone) {
        this.sevenPhone = sevenPhone;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(String orderPay) {
        this.orderPay = orderPay;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getCorpAddress() {
        return corpAddress;
    }

    public void setCorpAddress(String corpAddress) {
        this.corpAddress = corpAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The field it reads is declared further down; a method can use an instance field regardless
     * of where the field appears in the class body, so these accessors compile ahead of it.
     */
    public String getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(String transportFee) {
        this.transportFee = transportFee;
    }

    private String transportFee;


    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getDeliveryPaymentDetail() {
        return deliveryPaymentDetail;
    }

    public void setDeliveryPaymentDetail(String deliveryPaymentDetail) {
        this.deliveryPaymentDetail = deliveryPaymentDetail;
    }

    /**
     *商品发现列表  *
     */
    public static class ProductItem implements Serializable {

        /**
         * Separate from the outer class's ID because this nested type is serialized as its own
         * class whenever an order's commodityList is written.
         */
        private static final long serialVersionUID = -7026373274818587944L;

        private String accountID;
        private String saleID;// 销售编号
        private String unit;
        private String shopsPrice;
        private String rackingID;// 上架ID
        private String saleAmount;// 销售量
        private String commodityID;
        private String marketPrice;// 超市价
        private String gpsDistance;

        private String mphone;//手机号
        private String realName;// 县名
        private String telphone;//联系电话

        private String corpAddress;//县址
        private String distributiondescribe;//公司商店说明


        /**
         * buyCount, cartNumber and inventory are primitives that default to 0 and are never
         * checked, so negative values are stored as given.
         */
        private int buyCount; // 购买数量
        private int cartNumber; // 购物车数量
        private String tradePic1;//商品图片
        private int inventory; //商品库存
        private String shopsPicS;//店址
        private String shopstype;//类型

        private String tradeName;//品名
        private String sendmoney;


        /**
         * Leaves every field at its default, null for Strings and 0 for the int counts, for
         * callers that fill the item through setters.
         */
        public ProductItem() {
        }

        /**
         * 超市 圈子 采购单 进价
         *
         * @param unit
         * @param shopsPrice
         * @param saleAmount
         * @param marketPrice
         * @param buyCount
         * @param tradePic1
         * @param rackingID
         * @param tradeName
         * @param commodityID
         */
        public ProductItem(String unit, String shopsPrice, String saleAmount, String marketPrice, int buyCount, String tradePic1, String rackingID, String tradeName, String commodityID) {
            // Copies the nine arguments field for field; accountID, saleID, gpsDistance, the
            // contact and address fields, cartNumber, inventory, shopsPicS, shopstype and
            // sendmoney are not set here and keep their defaults.
            this.unit = unit;
            this.shopsPrice = shopsPrice;
            this.saleAmount = saleAmount;
            this.marketPrice = marketPrice;
            this.buyCount = buyCount;
            this.tradePic1 = tradePic1;
            this.rackingID = rackingID;
            this.tradeName = tradeName;
            this.commodityID = commodityID;
        }

        public String getAccountID() {
            return accountID;
        }
        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }
        public int getBuyCount() {
            return buyCount;
        }
        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }
        public int getCartNumber() {
            return cartNumber;
        }
        public void setCartNumber(int cartNumber) {
            this.cartNumber = cartNumber;
        }
        public String getCommodityID() {
            return commodityID;
        }
        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
        }
        public String getCorpAddress() {
            return corpAddress;
        }
        public void setCorpAddress(String corpAddress) {
            this.corpAddress = corpAddress;
        }
        public String getDistributiondescribe() {
            return distributiondescribe;
        }
        public void setDistributiondescribe(String distributiondescribe) {
            this.distributiondescribe = distributiondescribe;
        }
        public String getGpsDistance() {
            return gpsDistance;
        }
        public void setGpsDistance(String gpsDistance) {
            this.gpsDistance = gpsDistance;
        }
        public int getInventory() {
            return inventory;
        }
        public void setInventory(int inventory) {
            this.inventory = inventory;
        }
        public String getMarketPrice() {
            return marketPrice;
        }
        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }
        public String getMphone() {
            return mphone;
        }
        public void setMphone(String mphone) {
            this.mphone = mphone;
        }
        public String getRackingID() {
            return rackingID;
        }
        /**
         * rackingID is the value equals and hashCode use, so changing it on an item already held
         * in a HashSet or used as a HashMap key leaves that entry in the wrong bucket, where
         * lookups no longer find it.
         */
        public void setRackingID(String rackingID) {
            this.rackingID = rackingID;
        }
        public String getRealName() {
            return realName;
        }
        public void setRealName(String realName) {
            this.realName = realName;
        }
        public String getSaleAmount() {
            return saleAmount;
        }
        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }
        public String getSaleID() {
            return saleID;
        }
        public void setSaleID(String saleID) {
            this.saleID = saleID;
        }
        public String getSendmoney() {
            return sendmoney;
        }
        public void setSendmoney(String sendmoney) {
            this.sendmoney = sendmoney;
        }
        public String getShopsPicS() {
            return shopsPicS;
        }
        public void setShopsPicS(String shopsPicS) {
            this.shopsPicS = shopsPicS;
        }
        public String getShopsPrice() {
            return shopsPrice;
        }
        public void setShopsPrice(String shopsPrice) {
            this.shopsPrice = shopsPrice;
        }
        public String getShopstype() {
            return shopstype;
        }
        public void setShopstype(String shopstype) {
            this.shopstype = shopstype;
        }
        public String getTelphone() {
            return telphone;
        }
        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
        public String getTradeName() {
            return tradeName;
        }
        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }
        public String getTradePic1() {
            return tradePic1;
        }
        public void setTradePic1(String tradePic1) {
            this.tradePic1 = tradePic1;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Two items are equal when both are exactly ProductItem and their rackingID values match
         * ignoring case, or are both null; prices, counts and every other field are ignored. For
         * example, rackingID ab12 and AB12 are equal even when their buyCount differs.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // getClass rather than instanceof means an instance of a subclass never equals a plain
            // ProductItem, which keeps the relation symmetric.
            if (o == null || getClass() != o.getClass())
                return false;
            String otherRackingID = ((ProductItem) o).getRackingID();
            // A null ID on the other side matches only a null ID here; the next line covers this
            // ID being null while the other is not, because equalsIgnoreCase returns false for a
            // null argument.
            if (otherRackingID == null)
                return this.getRackingID() == null;
            return otherRackingID.equalsIgnoreCase(this.getRackingID());
        }

        /**
         * Must agree with equals, so items whose rackingID differs only in case have to hash
         * alike. For Ab: A folds to a, 97, so h is 97; b gives 31 × 97 + 98 = 3105; the result is
         * 31 + 3105 = 3136, and aB gives the same.
         */
        @Override
        public int hashCode() {
            // A null rackingID hashes to 31 + 0 = 31. Each char is folded the way equalsIgnoreCase
            // compares it, so IDs differing only in case hash alike.
            int h = 0;
            // An empty rackingID skips the loop and also yields 31, the same hash as null, though
            // equals keeps the two apart; unequal objects may share a hash.
            if (rackingID != null)
                for (int i = 0; i < rackingID.length(); i++)
                    h = 31 * h + Character.toLowerCase(Character.toUpperCase(rackingID.charAt(i)));
            // For long IDs the multiplication overflows and wraps; Java int arithmetic does this
            // without error and the result is still a usable hash.
            return 31 + h;
        }

    }

    /**
     * 订单状态进度*
     */
    public static class ProductOrderNodeItem implements Serializable {
        private static final long serialVersionUID = -6957257590965191725L;

        private String opNodeTimeName;
        private String opAccountID;
        /**
         * Kept per step, apart from the outer order's orderState; nothing here keeps the two in
         * step.
         */
        private int orderState;
        /**
         * A String, so steps in opNodeTimeList are not sorted or compared by time here; the list
         * keeps them in the order it was given.
         */
        private String opTime;


        public String getOpNodeTimeName() {
            return opNodeTimeName;
        }

        public void setOpNodeTimeName(String opNodeTimeName) {
            this.opNodeTimeName = opNodeTimeName;
        }

        public String getOpAccountID() {
            return opAccountID;
        }

        public void setOpAccountID(String opAccountID) {
            this.opAccountID = opAccountID;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getOpTime() {
            return opTime;
        }

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }
    }

}
