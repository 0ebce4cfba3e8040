/*
 * Models a paged list of shops: the paging numbers count, pageSize, currentPage and total, a
 * success flag and error text, and a list of ShopBean. ShopBean is also the shop type ShopCartBean
 * holds, so changes to its fields reach both places. Nothing here computes or checks the paging
 * numbers against the list, and every value passes through its setter and getter unchanged.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class ShopListResp implements Serializable { // 商家列表响应信息

    private static final long serialVersionUID = -8718835679315684367L;

    /**
     * count, pageSize, currentPage and total are four separate ints with no relation enforced. For
     * example, total is not derived from count and pageSize, and each unset value reads as 0.
     */
    private int count;
    private int pageSize;
    private int currentPage;
    private int total;

    private boolean state;
    private String exception;
    /**
     * Null until setShopsList runs; getShopsList returns this same list, not a copy.
     */
    private List<ShopBean> shopsList;

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getException() {
        return exception;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ShopBean> getShopsList() {
        return shopsList;
    }

    public int getTotal() {
        return total;
    }

    public boolean isState() {
        return state;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopsList(List<ShopBean> shopsList) {
        this.shopsList = shopsList;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One shop record, static so it can be made without a ShopListResp. Its field names differ in
     * case from ShopInfoResp's (sendmoney vs sendMoney, telphone vs telPhone), so the two classes'
     * accessors do not line up by name.
     */
    public static class ShopBean implements Serializable {
        private static final long serialVersionUID = -8852167114964521610L;

        private String accountID;
        private String realName;
        private String shopsPicS;
        private String sendmoney;
        private String telphone;
        private String mphone;
        private String corpAddress;
        private String gpsDistance;
        private String shopstype;
        /**
         * The only int in the record. No range is applied, so any value set is returned as is.
         */
        private int commentLevel;
        private String distributiondescribe;
        private String intro;

        /**
         * Leaves every field at its default: null Strings and a commentLevel of 0.
         */
        public ShopBean() {
        }

        /**
         * Sets nine of the twelve fields; commentLevel stays 0, and distributiondescribe and intro
         * stay null. All nine parameters are Strings, so arguments passed in the wrong order still
         * compile and land in the wrong fields, for example a phone number given where sendmoney
         * is expected.
         */
        public ShopBean(String accountID, String realName,
                        String shopsPicS, String sendmoney, String telphone,
                        String mphone, String corpAddress, String gpsDistance,
                        String shopstype) {
            this.accountID = accountID;
            this.realName = realName;
            this.shopsPicS = shopsPicS;
            this.sendmoney = sendmoney;
            this.telphone = telphone;
            this.mphone = mphone;
            this.corpAddress = corpAddress;
            this.gpsDistance = gpsDistance;
            this.shopstype = shopstype;
        }

        public String getAccountID() {
            return accountID;
        }

        public int getCommentLevel() {
            return commentLevel;
        }

        public String getCorpAddress() {
            return corpAddress;
        }

        public String getDistributiondescribe() {
            return distributiondescribe;
        }

        public String getGpsDistance() {
            return gpsDistance;
        }

        public String getIntro() {
            return intro;
        }

        public String getMphone() {
            return mphone;
        }

        public String getRealName() {
            return realName;
        }

        public String getSendmoney() {
            return sendmoney;
        }

        public String getShopsPicS() {
            return shopsPicS;
        }

        public String getShopstype() {
            return shopstype;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public void setCommentLevel(int commentLevel) {
            this.commentLevel = commentLevel;
        }

        public void setCorpAddress(String corpAddress) {
            this.corpAddress = corpAddress;
        }

        public void setDistributiondescribe(String distributiondescribe) {
            this.distributiondescribe = distributiondescribe;
        }

        public void setGpsDistance(String gpsDistance) {
            this.gpsDistance = gpsDistance;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setMphone(String mphone) {
            this.mphone = mphone;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSendmoney(String sendmoney) {
            this.sendmoney = sendmoney;
        }

        public void setShopsPicS(String shopsPicS) {
            this.shopsPicS = shopsPicS;
        }

        public void setShopstype(String shopstype) {
            this.shopstype = shopstype;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

    }
}
