/*
 * Plain data holder for one city, its name and the districts beneath it. ProvinceXmlHandler fills
 * it and ProvinceActivity reads it back while building its lookup maps.
 */
package com.sellalio.app.special007.ui.province;

import java.util.List;

/**
 * 市实体类
 */
public class CityModel {

	private String name;// 市名字

	private List<DistrictModel> districtList;// 区/县的列表

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districtList
				+ "]";
	}
}
