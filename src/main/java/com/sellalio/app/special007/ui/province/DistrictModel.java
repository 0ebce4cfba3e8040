/*
 * Plain data holder for one district's name and zipcode. ProvinceXmlHandler creates one per
 * district element, and ProvinceActivity copies both values out of it into its maps.
 */
package com.sellalio.app.special007.ui.province;

/**
 * 区/县的实体类
 */
public class DistrictModel {

	/**
	 * 区/县的名称
	 */
	private String name;
	/**
	 * 区/县的邮编
	 */
	private String zipcode;

	public DistrictModel() {
		super();
	}

	/**
	 * Lets ProvinceActivity copy a parsed district's name and zipcode in one step.
	 */
	public DistrictModel(String name, String zipcode) {
		super();
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
	}
}
