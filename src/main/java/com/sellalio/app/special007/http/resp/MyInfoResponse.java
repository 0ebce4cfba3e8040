/*
 * Gathers one user's account summary into a single flat Serializable object. It holds profile
 * text, bank account fields, money totals, counts, a grade and a user type, plus the boolean state
 * and exception string. Each field has a plain getter and setter with no checks or conversion.
 * Unset fields read as null, 0 or false.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class MyInfoResponse implements Serializable {

    private static final long serialVersionUID = -8369551554643322067L;

    /**
     * Bank details are stored as given, with no masking or validation. Serializing the object
     * writes them out along with every other non-static field.
     */
    private String            bankCard;
    private String            bankDeposit;
    private String            bankName;
    /**
     * Money totals here and below are Strings, so sums or comparisons require the caller to parse
     * them and to handle blank or malformed text.
     */
    private String            payReturnTotal;
    private String            depositAmount;
    private String            exception;
    private String            phoneNumber;
    /**
     * grade and userType are the class's two int fields. Both read 0 when unset, which cannot be
     * distinguished from a sent 0.
     */
    private int               grade;
    private String            integral;
    private String            accountHolder;
    /**
     * Counts such as couponNum, orderNum, sendNum and messageNum are Strings rather than ints.
     * Showing them needs no conversion, but testing whether one is above zero needs
     * Integer.parseInt or similar, which throws NumberFormatException on blank text.
     */
    private String            couponNum;
    private String            commissionTotal;
    private int               userType;
    private String            availableAmount;
    /**
     * Boolean status paired with exception; it is false when never set.
     */
    private boolean           state;
    private String            orderNum;
    private String            nickName;
    private String            sendNum;
    private String            messageNum;
    private String            headPic;
    /**
     * Held as a single String value with no link to any list of packages.
     */
    private String            energyPackAmount;

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankDeposit() {
        return bankDeposit;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCommissionTotal() {
        return commissionTotal;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getEnergyPackAmount() {
        return energyPackAmount;
    }

    public String getException() {
        return exception;
    }

    public int getGrade() {
        return grade;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getIntegral() {
        return integral;
    }

    public String getMessageNum() {
        return messageNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayReturnTotal() {
        return payReturnTotal;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSendNum() {
        return sendNum;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isState() {
        return state;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankDeposit(String bankDeposit) {
        this.bankDeposit = bankDeposit;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCommissionTotal(String commissionTotal) {
        this.commissionTotal = commissionTotal;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setEnergyPackAmount(String energyPackAmount) {
        this.energyPackAmount = energyPackAmount;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayReturnTotal(String payReturnTotal) {
        this.payReturnTotal = payReturnTotal;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
