/*
 * Holds the reply describing one shop: success flag and error text, name, address, pictures,
 * intro, delivery text and fees, distance, two phone numbers, and a collect id with its type code.
 * Every field is independent and is stored and returned unchanged, so there is no required call
 * order.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class ShopInfoResp implements Serializable {
    private static final long serialVersionUID = -5876190020267648756L;
    private String collectID;
    /**
     * collecttype is an int code with no values defined here, and it reads as 0 when left unset.
     * Its lower-case t is kept by the accessors getCollecttype and setCollecttype.
     */
    private int collecttype;
    private String distributionDescribe;
    private String exception;
    /**
     * gpsDistance, gpsFree and sendMoney are text, not numbers. Nothing here parses them, so any
     * comparison or sum must convert them and cope with null.
     */
    private String gpsDistance;
    private String gpsFree;
    private String intro;
    private String sendMoney;
    private String shopsAddress;
    private String shopsName;
    private String shopspics;
    private boolean state;
    private String telPhone;
    /**
     * mPhone is separate from telPhone. Its accessors are getmPhone and setmPhone with a
     * lower-case m, so a search for getMPhone finds nothing.
     */
    private String mPhone;

    public String getCollectID() {
        return collectID;
    }

    public int getCollecttype() {
        return collecttype;
    }

    public String getDistributionDescribe() {
        return distributionDescribe;
    }

    public String getException() {
        return exception;
    }

    public String getGpsDistance() {
        return gpsDistance;
    }

    public String getGpsFree() {
        return gpsFree;
    }

    public String getIntro() {
        return intro;
    }

    public String getSendMoney() {
        return sendMoney;
    }

    public String getShopsAddress() {
        return shopsAddress;
    }

    public String getShopsName() {
        return shopsName;
    }

    public String getShopspics() {
        return shopspics;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getmPhone() {
        return mPhone;
    }

    public boolean isState() {
        return state;
    }

    public void setCollectID(String collectID) {
        this.collectID = collectID;
    }

    public void setCollecttype(int collecttype) {
        this.collecttype = collecttype;
    }

    public void setDistributionDescribe(String distributionDescribe) {
        this.distributionDescribe = distributionDescribe;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setGpsDistance(String gpsDistance) {
        this.gpsDistance = gpsDistance;
    }

    public void setGpsFree(String gpsFree) {
        this.gpsFree = gpsFree;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setSendMoney(String sendMoney) {
        this.sendMoney = sendMoney;
    }

    public void setShopsAddress(String shopsAddress) {
        this.shopsAddress = shopsAddress;
    }

    public void setShopsName(String shopsName) {
        this.shopsName = shopsName;
    }

    public void setShopspics(String shopspics) {
        this.shopspics = shopspics;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

}
