/*
 * Holds a coupon list response made of a boolean state, an exception string and a list of
 * CouponListItem records, each a plain set of coupon fields. Setters store values as given and
 * getters return them unchanged, with the list passed by reference. Both classes are Serializable
 * with fixed serialVersionUIDs.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class CouponListResp implements Serializable {

	private static final long serialVersionUID = 7281300748231230706L;

	private boolean state;
    private String exception;
    /**
     * Null until setCouponList is called. The getter and setter share the same list reference with
     * the caller, with no copy.
     */
    private List<CouponListItem> couponList;

    public List<CouponListItem> getCouponList() {
        return couponList;
    }

    public String getException() {
        return exception;
    }

    public boolean isState() {
        return state;
    }

    public void setCouponList(List<CouponListItem> couponList) {
        this.couponList = couponList;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * One coupon record. couponType and isUsed are ints that read 0 when unset, so an unset value
     * looks the same as a sent 0.
     */
    public static class CouponListItem implements Serializable {

    	private static final long serialVersionUID = 7588019435791623963L;
    	
    	private String couponID;
        /**
         * The start and end times are kept as raw Strings. Nothing here parses them or checks that
         * the start comes before the end.
         */
        private String uEndTime;
        /**
         * The amount is text, so any numeric use needs parsing by the caller, and a blank value is
         * not rejected here.
         */
        private String couponAmount;
        private int couponType;
        private String uStartTime;
        private int isUsed;
        private String redeemCode;
        private String usedConditions;
        private String couponName;

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponID() {
            return couponID;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getCouponType() {
            return couponType;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public String getRedeemCode() {
            return redeemCode;
        }

        public String getUsedConditions() {
            return usedConditions;
        }

        /**
         * Accessor names keep the lower-case u of the field, giving getuEndTime and setuEndTime,
         * and likewise for uStartTime.
         */
        public String getuEndTime() {
            return uEndTime;
        }

        public String getuStartTime() {
            return uStartTime;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponID(String couponID) {
            this.couponID = couponID;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public void setIsUsed(int isUsed) {
            this.isUsed = isUsed;
        }

        public void setRedeemCode(String redeemCode) {
            this.redeemCode = redeemCode;
        }

        public void setUsedConditions(String usedConditions) {
            this.usedConditions = usedConditions;
        }

        public void setuEndTime(String uEndTime) {
            this.uEndTime = uEndTime;
        }

        public void setuStartTime(String uStartTime) {
            this.uStartTime = uStartTime;
        }
    }
}
