/*
 * Holds a reply that gathers several values in one object: an address that reuses
 * AddressListResp.AddressItem and a list of CouponListResp.CouponListItem. It also carries arrival
 * and count strings, a shipping fee with its text, an allow-buy flag, and state with exception
 * text. The class only stores and returns these values, so a change to either reused nested type
 * changes what this reply carries.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class CheckBeforePayResp implements Serializable
{
    private static final long serialVersionUID = -7796221255756213852L;
    private String arriveTime;
    private AddressListResp.AddressItem addressInfo;
    private String availableCount;
    private List<CouponListResp.CouponListItem> couponList;
    private String exception;
    /**
     * shippingFee is an int while availableCount is a String, so the two are read differently, and
     * an unset fee reads as 0.
     */
    private int shippingFee;
    private String shippingFeeInfo;
    /**
     * The field is named isAllowBuy, but its accessors are isAllowBuy and setAllowBuy, so
     * JavaBeans-style property mapping sees a property called allowBuy, not the field name.
     */
    private boolean isAllowBuy;
    private boolean state;

    public AddressListResp.AddressItem getAddressInfo()
    {
        return addressInfo;
    }

    public String getArriveTime()
    {
        return arriveTime;
    }

    public String getAvailableCount()
    {
        return availableCount;
    }

    public List<CouponListResp.CouponListItem> getCouponList()
    {
        return couponList;
    }

    public String getException()
    {
        return exception;
    }

    public int getShippingFee()
    {
        return shippingFee;
    }

    public String getShippingFeeInfo()
    {
        return shippingFeeInfo;
    }

    public boolean isAllowBuy()
    {
        return isAllowBuy;
    }

    public boolean isState()
    {
        return state;
    }

    public void setAddressInfo(AddressListResp.AddressItem addressInfo)
    {
        this.addressInfo = addressInfo;
    }

    public void setAllowBuy(boolean isAllowBuy)
    {
        this.isAllowBuy = isAllowBuy;
    }

    public void setArriveTime(String arriveTime)
    {
        this.arriveTime = arriveTime;
    }

    public void setAvailableCount(String availableCount)
    {
        this.availableCount = availableCount;
    }

    public void setCouponList(List<CouponListResp.CouponListItem> couponList)
    {
        this.couponList = couponList;
    }

    public void setException(String exception)
    {
        this.exception = exception;
    }

    public void setShippingFee(int shippingFee)
    {
        this.shippingFee = shippingFee;
    }

    public void setShippingFeeInfo(String shippingFeeInfo)
    {
        this.shippingFeeInfo = shippingFeeInfo;
    }

    public void setState(boolean state)
    {
        this.state = state;
    }
}
