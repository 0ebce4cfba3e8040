/*
 * Pairs one ShopListResp.ShopBean with a list of ProductOrderDeatilResp.ProductItem entries; both
 * are stored by reference and returned as is.
 */
package com.sellalio.app.special007.http.resp;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ShopListResp.ShopBean;

import java.io.Serializable;
import java.util.List;

public class ShopCartBean implements Serializable {

	private static final long serialVersionUID = 1564598322286293443L;

	private List<ProductItem> productList;

	private ShopBean shopInfo;

	public ShopCartBean() {
	}

	/**
	 * Sets only the shop; productList stays null until setProductList is called.
	 */
	public ShopCartBean(ShopBean shopInfo) {
		this.shopInfo = shopInfo;
	}

	public List<ProductItem> getProductList() {
		return productList;
	}

	public ShopBean getShopInfo() {
		return shopInfo;
	}

	public void setProductList(List<ProductItem> productList) {
		this.productList = productList;
	}

	public void setShopInfo(ShopBean shopInfo) {
		this.shopInfo = shopInfo;
	}
}
