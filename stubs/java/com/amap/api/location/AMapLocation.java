// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation (one fix, or an error):
// error code 0 = a fix; the address and city come from the AMap search stand-in's place list.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private int errorCode;
	private String errorInfo = "success";
	private String address = "";
	private String city = "";
	private String locationDetail = "";

	AMapLocation(String provider) {
		super(provider);
	}

	public int getErrorCode() {
		return errorCode;
	}

	void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getAddress() {
		return address;
	}

	void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	void setCity(String city) {
		this.city = city;
	}

	public String getLocationDetail() {
		return locationDetail;
	}

	void setLocationDetail(String locationDetail) {
		this.locationDetail = locationDetail;
	}
}
