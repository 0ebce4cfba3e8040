/*
 * Plain data holder for one province, its name and its cities. ProvinceXmlHandler builds it, and
 * ProvinceActivity flattens it into its name-keyed maps.
 */
package com.sellalio.app.special007.ui.province;

import java.util.List;

/**
 * 省实体类
 */
public class ProvinceModel {

	private String name;// 省的名字

	private List<CityModel> cityList;// 市的列表

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}
}
