// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (the device's
// position). It reports the fix the Android LocationManager holds (the newest last-known location
// of the GPS or network provider; a test sets it as the device would, e.g. through Robolectric's
// ShadowLocationManager), with the address and city of the nearest place of the AMap search
// stand-in's place list (StandInPlaces, within 50 km). Without a fix it reports error code 12.
// Fixes reach the listener on the main thread: once, or every interval until onDestroy().
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInPlaces;

public class AMapLocationClient {

	private static final double ADDRESS_RANGE_METERS = 50000;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private boolean started;

	private final Runnable locateTask = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			AMapLocation location = locate();
			if (option.isOnceLocation()) {
				started = false;
			} else {
				handler.postDelayed(this, option.getInterval());
			}
			if (listener != null) {
				listener.onLocationChanged(location);
			}
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option.copy();
	}

	/** Starts (or restarts) locating; the first fix follows at once on the main thread. */
	public void startLocation() {
		started = true;
		handler.removeCallbacks(locateTask);
		handler.post(locateTask);
	}

	/** Stops locating for good and drops the listener. */
	public void onDestroy() {
		started = false;
		handler.removeCallbacks(locateTask);
		listener = null;
	}

	private AMapLocation locate() {
		Location fix = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (manager != null) {
				fix = newer(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER),
						manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
			}
		} catch (SecurityException e) {
			fix = null;
		}
		if (fix == null) {
			AMapLocation error = new AMapLocation("lbs");
			error.setErrorCode(12);
			error.setErrorInfo("缺少定位权限或定位开关已关闭，没有可用的定位结果");
			error.setLocationDetail("no last known location from the gps or network provider");
			return error;
		}
		AMapLocation location = new AMapLocation(fix.getProvider());
		location.set(fix);
		location.setErrorCode(0);
		location.setErrorInfo("success");
		location.setLocationDetail("provider:" + fix.getProvider());
		if (option.isNeedAddress()) {
			StandInPlaces.Place place = StandInPlaces.nearest(fix.getLatitude(), fix.getLongitude(),
					ADDRESS_RANGE_METERS);
			if (place != null) {
				location.setCity(place.city);
				location.setAddress(place.province + place.city + place.address + "靠近" + place.name);
			}
		}
		return location;
	}

	private static Location newer(Location a, Location b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		return a.getTime() >= b.getTime() ? a : b;
	}
}
