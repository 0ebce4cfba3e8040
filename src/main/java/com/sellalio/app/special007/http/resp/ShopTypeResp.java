/*
 * Holds the reply listing shop types: a success flag, error text and a list of ShopTypeBean, each
 * with an id, a name and a picture reference, all as strings. Values are only stored and returned.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class ShopTypeResp implements Serializable {

    private static final long serialVersionUID = -8051576106985793930L;

    private String exception;
    private boolean state;
    /**
     * Null until setShopTypeList is called, and the getter hands back this same list rather than a
     * copy.
     */
    private List<ShopTypeBean> shopTypeList;

    public String getException() {
        return exception;
    }

    public List<ShopTypeBean> getShopTypeList() {
        return shopTypeList;
    }

    public boolean isState() {
        return state;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setShopTypeList(List<ShopTypeBean> shopTypeList) {
        this.shopTypeList = shopTypeList;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Static nested class, so entries can be built on their own. It has its own serialVersionUID,
     * separate from the outer class's.
     */
    public static class ShopTypeBean implements Serializable {
        private static final long serialVersionUID = 5852770345888901283L;
        private String shopTypeID;
        private String shopTypeName;
        private String shopTypePic;

        public String getShopTypeID() {
            return shopTypeID;
        }

        public String getShopTypeName() {
            return shopTypeName;
        }

        public String getShopTypePic() {
            return shopTypePic;
        }

        public void setShopTypeID(String shopTypeID) {
            this.shopTypeID = shopTypeID;
        }

        public void setShopTypeName(String shopTypeName) {
            this.shopTypeName = shopTypeName;
        }

        public void setShopTypePic(String shopTypePic) {
            this.shopTypePic = shopTypePic;
        }
    }

}
