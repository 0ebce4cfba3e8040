// Stand-in for the AMap search SDK's com.amap.api.services.core.PoiItem (one place found by a POI search).
package com.amap.api.services.core;

public class PoiItem {

	private final String poiId;
	private final LatLonPoint point;
	private final String title;
	private final String snippet;

	public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
		this.poiId = poiId;
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	@Override
	public String toString() {
		return title + " (" + snippet + ", " + point + ")";
	}
}
