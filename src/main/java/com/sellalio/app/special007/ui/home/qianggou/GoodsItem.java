/*
 * Holds one goods item's name, price, saving and discount as strings. The adapter shows these as
 * they are, so values arrive already formatted and no arithmetic happens here.
 */
package com.sellalio.app.special007.ui.home.qianggou;

public class GoodsItem {

    private String name;
    private String price;
    private String saving;
    private String discount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaving() {
        return saving;
    }

    public void setSaving(String saving) {
        this.saving = saving;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
