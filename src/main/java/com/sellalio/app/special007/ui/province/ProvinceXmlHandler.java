/*
 * Turns nested province, city and district elements into a ProvinceModel tree. A start tag creates
 * a fresh model and makes it current, and the matching end tag appends that model to the current
 * parent. A district must therefore sit inside a city, which must sit inside a province. Names
 * come from each element's first attribute, and a district's zipcode from its second, chosen by
 * position rather than by attribute name.
 */
package com.sellalio.app.special007.ui.province;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ProvinceXmlHandler extends DefaultHandler {

	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

	public List<ProvinceModel> getProvinces() {
		return provinces;
	}

	/**
	 * The current* fields are replaced at each start tag and read at each end tag.
	 */
	ProvinceModel currentProvince = new ProvinceModel();
	CityModel currentCity = new CityModel();
	DistrictModel currentDistrict = new DistrictModel();

	@Override
	public void characters(char[] ch, int start, int length) {

	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("district")) {
			currentCity.getDistrictList().add(currentDistrict);
		} else if (qName.equals("city")) {
			currentProvince.getCityList().add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (qName.equals("province")) {
			currentProvince = new ProvinceModel();
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		} else if (qName.equals("city")) {
			currentCity = new CityModel();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());
		} else if (qName.equals("district")) {
			currentDistrict = new DistrictModel();
			currentDistrict.setName(attributes.getValue(0));
			// 将邮政编码放进zipcode属性中
			currentDistrict.setZipcode(attributes.getValue(1));
		}
	}
}
