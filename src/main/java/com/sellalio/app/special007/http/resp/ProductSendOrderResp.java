/*
 * Holds the reply to a send-order request: the success flag and error text, plus the shop name,
 * order number, pickup code and two time stamps. Each is stored and returned unchanged through its
 * own setter and getter.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class ProductSendOrderResp implements Serializable {

    private static final long serialVersionUID = -3483538042265497346L;

    // 操作状态
    private boolean state;
    // 异常信息
    private String exception;
    // 商家名称
    private String shopName;
    // 订单编号
    private String orderID;
    // 提货码
    private String takeOverCode;

    /**
     * orderTime and payTime are plain Strings with no format imposed here. payTime stays null
     * until setPayTime is called, even when orderTime is set.
     */
    private String orderTime;
    private String payTime;


    public String getException() {
        return exception;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTakeOverCode() {
        return takeOverCode;
    }

    public boolean isState() {
        return state;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTakeOverCode(String takeOverCode) {
        this.takeOverCode = takeOverCode;
    }
}
