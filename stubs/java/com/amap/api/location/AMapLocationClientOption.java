// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClientOption (how the
// location client works): once or every interval, with or without an address.
package com.amap.api.location;

public class AMapLocationClientOption {

	/**
	 * Only Hight_Accuracy here; the SDK's enum also has Battery_Saving and Device_Sensors.
	 */
	public enum AMapLocationMode {
		Hight_Accuracy
	}

	private boolean onceLocation;
	private boolean needAddress = true;
	private long interval = 2000;
	private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

	public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	/** Milliseconds between fixes (at least 1000). */
	public AMapLocationClientOption setInterval(long interval) {
		this.interval = Math.max(1000, interval);
		return this;
	}

	public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
		this.locationMode = locationMode;
		return this;
	}

	boolean isOnceLocation() {
		return onceLocation;
	}

	boolean isNeedAddress() {
		return needAddress;
	}

	long getInterval() {
		return interval;
	}

	AMapLocationClientOption copy() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.onceLocation = onceLocation;
		option.needAddress = needAddress;
		option.interval = interval;
		option.locationMode = locationMode;
		return option;
	}
}
