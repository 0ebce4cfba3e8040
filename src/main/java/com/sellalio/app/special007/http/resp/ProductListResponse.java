/*
 * Holds a product listing: a total count, a list of category entries, a list of product items
 * bound to the JSON key commodityList, a second list of the same item type, and the
 * state/exception pair. Categories use the nested ProductType, whose constructor sets both of its
 * fields at once.
 */
package com.sellalio.app.special007.http.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductListResponse implements Serializable {

	private static final long serialVersionUID = 7442370063401859404L;
	public static class ProductType implements Serializable {
		private static final long serialVersionUID = -5464120705668709954L;
		private String sortid;
		private String sortname;
		/**
		 * Arguments come name first and id second, the reverse of the field order; new
		 * ProductType("Fruit", "3") gives sortname "Fruit" and sortid "3", so swapping the
		 * arguments mixes the two up without any error.
		 */
		public ProductType(String sortname, String sortid) {
			super();
			this.sortid = sortid;
			this.sortname = sortname;
		}
		public String getSortid() {
			return sortid;
		}
		public String getSortname() {
			return sortname;
		}
		public void setSortid(String sortid) {
			this.sortid = sortid;
		}
		public void setSortname(String sortname) {
			this.sortname = sortname;
		}
		
	}
	
	private boolean state;
	private String exception;
	
	private int count;
	private List<ProductType> sortlist;
	/**
	 * Gson reads and writes this list under the key commodityList, so the accessor name
	 * productList differs from the wire name.
	 */
	@SerializedName("commodityList")
	private List<ProductOrderDeatilResp.ProductItem> productList;
	private List<ProductOrderDeatilResp.ProductItem> commentList;
	
	public List<ProductOrderDeatilResp.ProductItem> getCommentList() {
		return commentList;
	}

	public int getCount() {
		return count;
	}

	public String getException() {
		return exception;
	}

	public List<ProductOrderDeatilResp.ProductItem> getProductList() {
		return productList;
	}

	public List<ProductType> getSortlist() {
		return sortlist;
	}

	public boolean isState() {
		return state;
	}

	public void setCommentList(List<ProductOrderDeatilResp.ProductItem> commentList) {
		this.commentList = commentList;
	}


	public void setCount(int count) {
		this.count = count;
	}


	public void setException(String exception) {
		this.exception = exception;
	}

	public void setProductList(List<ProductOrderDeatilResp.ProductItem> productList) {
		this.productList = productList;
	}

	public void setSortlist(List<ProductType> sortlist) {
		this.sortlist = sortlist;
	}

	public void setState(boolean state) {
		this.state = state;
	}

}
