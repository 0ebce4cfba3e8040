/*
 * Holds the data for one product's detail view: shop contact and location fields, trade
 * description and pricing text, a picture list, favourite info and the state/exception pair. Only
 * productId carries an explicit Gson key override. Every field except tradePic, collecttype and
 * state is a String, so prices, weights and amounts are kept as text with no parsing or rounding.
 * Accessors only read and write fields; nothing is computed or checked.
 */
package com.sellalio.app.special007.http.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductDetailResp implements Serializable {

	/**
	 * Fixed version id: a serialized form stays readable while this number is unchanged, and
	 * changing it makes earlier serialized instances fail to load.
	 */
	private static final long serialVersionUID = -6720896388492714936L;

	// 商品详情页 通用字段
	private String sendMoney;
	private String exception;

	public String getSendMoney() {
		return sendMoney;
	}

	public void setSendMoney(String sendMoney) {
		this.sendMoney = sendMoney;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	/**
	 * The JSON key rackingID fills productId, so renaming the field does not change the wire key;
	 * without the annotation, Gson's default naming would read a key named productId instead.
	 */
	@SerializedName("rackingID")
	private String productId;
	
	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
	private String commodityID;
	
	public String getCommodityID() {
		return commodityID;
	}

	public void setCommodityID(String commodityID) {
		this.commodityID = commodityID;
	}

	// ////// 单个商品详情
	private String shopName;
	private String shopID;
	private String mphone;
	private String telphone;
	/**
	 * Accessors are named getpArea and setpArea; under JavaBeans naming these map to the property
	 * pArea, whereas getPArea would map to PArea.
	 */
	private String pArea;
	private String userAddress;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopID() {
		return shopID;
	}

	public void setShopID(String shopID) {
		this.shopID = shopID;
	}

	public String getMphone() {
		return mphone;
	}

	public void setMphone(String mphone) {
		this.mphone = mphone;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getpArea() {
		return pArea;
	}

	public void setpArea(String pArea) {
		this.pArea = pArea;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	private String tradeDescribe;
	private String manufacturers;
	private String marketPrice;
	private String tradeName;
	private String tradePublicity;

	public String getTradeDescribe() {
		return tradeDescribe;
	}

	public void setTradeDescribe(String tradeDescribe) {
		this.tradeDescribe = tradeDescribe;
	}

	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getTradePublicity() {
		return tradePublicity;
	}

	public void setTradePublicity(String tradePublicity) {
		this.tradePublicity = tradePublicity;
	}

	public String getManufacturers() {
		return manufacturers;
	}

	public void setManufacturers(String manufacturers) {
		this.manufacturers = manufacturers;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	private String netWeight;
	private String standard;
	private String unit;
	private String shopsPrice;
	private String saleAmount;
	/**
	 * Null until set; the given list reference is kept as is, so later changes to that list show
	 * through getTradePic.
	 */
	private List<String> tradePic;
	private String collectid;
	/**
	 * Primitive int, so it reads 0 when never set and cannot tell an absent value from an explicit
	 * 0.
	 */
	private int collecttype;

	public String getNetWeight() {
		return netWeight;
	}

	public void setNetWeight(String netWeight) {
		this.netWeight = netWeight;
	}

	public String getStandard() {
		return standard;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getShopsPrice() {
		return shopsPrice;
	}

	public void setShopsPrice(String shopsPrice) {
		this.shopsPrice = shopsPrice;
	}

	public String getSaleAmount() {
		return saleAmount;
	}

	public void setSaleAmount(String saleAmount) {
		this.saleAmount = saleAmount;
	}

	public List<String> getTradePic() {
		return tradePic;
	}

	public void setTradePic(List<String> tradePic) {
		this.tradePic = tradePic;
	}

	public String getCollectid() {
		return collectid;
	}

	public void setCollectid(String collectid) {
		this.collectid = collectid;
	}

	public int getCollecttype() {
		return collecttype;
	}

	public void setCollecttype(int collecttype) {
		this.collecttype = collecttype;
	}

	/**
	 * False unless set.
	 */
	private boolean state;

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

}
