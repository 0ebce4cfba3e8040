/*
 * Holds a reply listing pictures, each an AdverBean, alongside the usual state flag and exception
 * text. Both classes are plain serializable holders: values enter only through setters or
 * serialization and leave unchanged through getters. picList is declared as ArrayList rather than
 * List, so anything that sets it must supply an ArrayList. The bean's toString, which prints every
 * field, is the only member that does more than store or return a value.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class AdverResponse implements Serializable
{

    private static final long serialVersionUID = 4837646955969760764L;
    private String exception;
    /**
     * picList is null until it is set, so code that iterates it needs a null check.
     */
    private ArrayList<AdverBean> picList;
    private boolean state;

    public String getException()
    {
        return exception;
    }

    public ArrayList<AdverBean> getPicList()
    {
        return picList;
    }

    public boolean isState()
    {
        return state;
    }

    public void setException(String exception)
    {
        this.exception = exception;
    }

    public void setPicList(ArrayList<AdverBean> picList)
    {
        this.picList = picList;
    }

    public void setState(boolean state)
    {
        this.state = state;
    }

    public static class AdverBean implements Serializable
    {
        /**
         * The bean has its own serialVersionUID, so its serialized form is matched separately from
         * the outer response.
         */
        private static final long serialVersionUID = 6897543484840820931L;
        /**
         * Every field but redirectType is a String, including sendmoney and updateTime, so no
         * numeric or date parsing happens in this class.
         */
        private String picUrl;
        private String updateTime;
        /**
         * redirectType is a plain int: nothing here restricts its values, and an unset one reads
         * as 0.
         */
        private int redirectType;
        private String accountID;
        private String corpAddress;
        private String rackingID;
        private String sendmoney;
        private String realName;
        private String mphone;
        private String distributiondescribe;
        private String shopstype;
        private String redirectURL;

        public AdverBean()
        {
        }

        public String getAccountID()
        {
            return accountID;
        }

        public String getCorpAddress()
        {
            return corpAddress;
        }

        public String getDistributiondescribe()
        {
            return distributiondescribe;
        }

        public String getMphone()
        {
            return mphone;
        }

        public String getPicUrl()
        {
            return picUrl;
        }

        public String getRackingID()
        {
            return rackingID;
        }

        public String getRealName()
        {
            return realName;
        }

        public int getRedirectType()
        {
            return redirectType;
        }

        public String getRedirectURL()
        {
            return redirectURL;
        }

        public String getSendmoney()
        {
            return sendmoney;
        }

        public String getShopstype()
        {
            return shopstype;
        }

        public String getUpdateTime()
        {
            return updateTime;
        }

        public void setAccountID(String accountID)
        {
            this.accountID = accountID;
        }

        public void setCorpAddress(String corpAddress)
        {
            this.corpAddress = corpAddress;
        }

        public void setDistributiondescribe(String distributiondescribe)
        {
            this.distributiondescribe = distributiondescribe;
        }

        public void setMphone(String mphone)
        {
            this.mphone = mphone;
        }

        public void setPicUrl(String picUrl)
        {
            this.picUrl = picUrl;
        }

        public void setRackingID(String rackingID)
        {
            this.rackingID = rackingID;
        }

        public void setRealName(String realName)
        {
            this.realName = realName;
        }

        public void setRedirectType(int redirectType)
        {
            this.redirectType = redirectType;
        }

        public void setRedirectURL(String redirectURL)
        {
            this.redirectURL = redirectURL;
        }

        public void setSendmoney(String sendmoney)
        {
            this.sendmoney = sendmoney;
        }

        public void setShopstype(String shopstype)
        {
            this.shopstype = shopstype;
        }

        public void setUpdateTime(String updateTime)
        {
            this.updateTime = updateTime;
        }

        /**
         * Lists every field in declaration order, including mphone and realName, so logging a bean
         * writes all of these values out in full.
         */
        @Override
        public String toString()
        {
            return "AdverBean [picUrl=" + picUrl + ", updateTime=" + updateTime + ", redirectType=" + redirectType + ", accountID=" + accountID
                    + ", corpAddress=" + corpAddress + ", rackingID=" + rackingID + ", sendmoney=" + sendmoney + ", realName=" + realName
                    + ", mphone=" + mphone + ", distributiondescribe=" + distributiondescribe + ", shopstype=" + shopstype + ", redirectURL="
                    + redirectURL + "]";
        }

    }
}
