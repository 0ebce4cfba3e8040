/*
 * Holds one paged commodity listing response together with shop-level details. It carries a
 * boolean state and an exception string, page counters, shop contact and description text, a list
 * of ProductDetailBean entries and a list of ProCatBean category entries. Values go in through
 * setters and come out through getters with no checks, copying or conversion, so any field that is
 * never set reads as the Java default of null, 0 or false. The two nested static classes are the
 * element types of the two lists and can be built without an outer instance.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class CommodityListResp implements Serializable {

    /**
     * Fixed stream identifier. Keeping it unchanged lets instances written before a compatible
     * field change still deserialize, while changing it makes older serialized data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6263610065609807427L;

    /**
     * Product entries of the listing. This is null until setCommodityList is called, so callers
     * must check it before iterating.
     */
    private List<ProductDetailBean> commodityList;

    /**
     * Boolean status paired with the exception text below; it is false until set.
     */
    private boolean state;
    private String exception;
    private String shopspics;
    private String mphone;
    private String distributionDescribe;
    /**
     * pageSize, count, total and currentPage are stored exactly as given, and nothing here checks
     * them against each other or against the size of commodityList. For example, a total of 25
     * with pageSize 10 is kept even if commodityList holds 3 items.
     */
    private int pageSize;
    private int count;
    private int total;
    /**
     * Held as an int, unlike the String-typed prices of ProductDetailBean, so it cannot carry a
     * fraction or a blank value. It also reads 0 when never set.
     */
    private int sendmoney;
    private String intro;
    private String corpAddress;
    private String telphone;
    private int currentPage;
    private String realName;
    /**
     * Int code stored without any range check. An unset value reads 0, which cannot be told apart
     * from an explicit 0.
     */
    private int collecttype;
    /**
     * Category entries, which, like commodityList, stay null until set.
     */
    private List<ProCatBean> sortlist;

    public int getCollecttype() {
        return collecttype;
    }

    /**
     * Returns the stored list reference itself, so additions or removals by the caller change the
     * list this object holds.
     */
    public List<ProductDetailBean> getCommodityList() {
        return commodityList;
    }

    public String getCorpAddress() {
        return corpAddress;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getDistributionDescribe() {
        return distributionDescribe;
    }

    public String getException() {
        return exception;
    }

    public String getIntro() {
        return intro;
    }

    public String getMphone() {
        return mphone;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRealName() {
        return realName;
    }

    public int getSendmoney() {
        return sendmoney;
    }

    public String getShopspics() {
        return shopspics;
    }

    public List<ProCatBean> getSortlist() {
        return sortlist;
    }

    public String getTelphone() {
        return telphone;
    }

    public int getTotal() {
        return total;
    }

    public boolean isState() {
        return state;
    }

    public void setCollecttype(int collecttype) {
        this.collecttype = collecttype;
    }

    /**
     * Keeps the passed reference without copying, so later changes to that list show through
     * getCommodityList.
     */
    public void setCommodityList(List<ProductDetailBean> commodityList) {
        this.commodityList = commodityList;
    }

    public void setCorpAddress(String corpAddress) {
        this.corpAddress = corpAddress;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDistributionDescribe(String distributionDescribe) {
        this.distributionDescribe = distributionDescribe;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSendmoney(int sendmoney) {
        this.sendmoney = sendmoney;
    }

    public void setShopspics(String shopspics) {
        this.shopspics = shopspics;
    }

    public void setSortlist(List<ProCatBean> sortlist) {
        this.sortlist = sortlist;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Pairs a category id with a name. sortid is a boxed Integer, so it is null when never set,
     * and unboxing it into an int would then throw NullPointerException.
     */
    public static class ProCatBean implements Serializable{

    	private static final long serialVersionUID = 6960173740491839327L;
    	
    	private Integer sortid;
        private String sortname;

        public Integer getSortid() {
            return sortid;
        }

        public String getSortname() {
            return sortname;
        }

        public void setSortid(Integer sortid) {
            this.sortid = sortid;
        }

        public void setSortname(String sortname) {
            this.sortname = sortname;
        }
    }

    /**
     * One product entry whose prices, sale amount and unit are all Strings. A caller doing
     * arithmetic must parse them and handle blank or malformed text itself.
     */
    public static class ProductDetailBean implements Serializable {

        private static final long serialVersionUID   = -2624017975279153733L;

        private String            otype;
        private String            actPrice;
        private String            tradeName;
        private String            shopsPrice;
        private String            accountID;
        private String            marketPrice;
        private String            commodityID;
        private String            act;
        private String            tradePic1;
        private String            brand;
        private String            unit;
        private String            rackingID;
        private String            saleAmount;
        /**
         *自己添加属性 是否已经被选中
         */
        private boolean           isSelected         = false;
        /**
         * Starts at 0, independent of isSelected. Setting a count of 3 leaves isSelected false
         * until setIsSelected(true) is called, and neither setter touches the other field.
         */
        private int               selectedCount      = 0;

        public String getAccountID() {
            return accountID;
        }

        public String getAct() {
            return act;
        }

        public String getActPrice() {
            return actPrice;
        }

        public String getBrand() {
            return brand;
        }

        public String getCommodityID() {
            return commodityID;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getOtype() {
            return otype;
        }

        public String getRackingID() {
            return rackingID;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public int getSelectedCount() {
            return selectedCount;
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

        public String getUnit() {
            return unit;
        }

        /**
         * Reads the isSelected field; the matching setter is named setIsSelected rather than
         * setSelected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public void setActPrice(String actPrice) {
            this.actPrice = actPrice;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setOtype(String otype) {
            this.otype = otype;
        }

        public void setRackingID(String rackingID) {
            this.rackingID = rackingID;
        }

        public void setSaleAmount(String saleAmount) {
            this.saleAmount = saleAmount;
        }

        /**
         * Accepts any int, including negative values, with no bound applied here.
         */
        public void setSelectedCount(int selectedCount) {
            this.selectedCount = selectedCount;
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

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
