// Part of the AMap search stand-in (com.amap.api.services.*), shared with the AMap location
// stand-in (com.amap.api.location.*): the small place list that stands in for AMap's place data
// (central Chengdu, around the app's default location 30.679879,104.064855), with the keyword
// search and the nearest-place look-up done over it. Not a class of the real SDK.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInPlaces {

	public static final class Place {
		public final String id;
		public final String name;
		/** District and street, e.g. "金牛区人民北路一段". */
		public final String address;
		public final String province;
		public final String city;
		public final String district;
		public final double latitude;
		public final double longitude;

		Place(String id, String name, String address, String district, String city, double latitude,
				double longitude) {
			this.id = id;
			this.name = name;
			this.address = address;
			this.district = district;
			this.province = "四川省";
			this.city = city;
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	private static final List<Place> PLACES;

	static {
		List<Place> p = new ArrayList<Place>();
		p.add(new Place("B0001", "人民北路地铁站", "金牛区人民北路一段", "金牛区", "成都市", 30.680620, 104.066130));
		p.add(new Place("B0002", "骡马市", "青羊区骡马市街", "青羊区", "成都市", 30.670500, 104.066000));
		p.add(new Place("B0003", "文殊院", "青羊区文殊院街66号", "青羊区", "成都市", 30.675560, 104.072790));
		p.add(new Place("B0004", "天府广场", "青羊区人民南路一段86号", "青羊区", "成都市", 30.657420, 104.065920));
		p.add(new Place("B0005", "春熙路", "锦江区春熙路", "锦江区", "成都市", 30.657900, 104.080500));
		p.add(new Place("B0006", "王府井百货(总府店)", "锦江区总府路15号", "锦江区", "成都市", 30.658400, 104.078400));
		p.add(new Place("B0007", "人民公园", "青羊区少城路12号", "青羊区", "成都市", 30.658000, 104.056400));
		p.add(new Place("B0008", "宽窄巷子", "青羊区长顺上街127号", "青羊区", "成都市", 30.663800, 104.053700));
		p.add(new Place("B0009", "成都火车站", "金牛区二环路北二段", "金牛区", "成都市", 30.696400, 104.074000));
		p.add(new Place("B0010", "金牛万达广场", "金牛区一环路北三段1号", "金牛区", "成都市", 30.685700, 104.046600));
		p.add(new Place("B0011", "沙湾会展中心", "金牛区沙湾路258号", "金牛区", "成都市", 30.686800, 104.053000));
		p.add(new Place("B0012", "西南交通大学(九里堤校区)", "金牛区二环路北一段111号", "金牛区", "成都市", 30.698000, 104.051200));
		p.add(new Place("B0013", "武侯祠", "武侯区武侯祠大街231号", "武侯区", "成都市", 30.646200, 104.048200));
		p.add(new Place("B0014", "四川大学(望江校区)", "武侯区一环路南一段24号", "武侯区", "成都市", 30.632100, 104.083500));
		p.add(new Place("B0015", "成都东站", "成华区邛崃山路333号", "成华区", "成都市", 30.628900, 104.141300));
		PLACES = Collections.unmodifiableList(p);
	}

	private StandInPlaces() {
	}

	public static List<Place> all() {
		return PLACES;
	}

	/**
	 * Places matching the keyword, in the given city ("" or null = everywhere): those whose name
	 * holds it first, then those whose address holds it, then those whose name or address the
	 * keyword holds (a typed full address). "成都" matches "成都市".
	 */
	public static List<Place> search(String keyword, String city) {
		List<Place> byName = new ArrayList<Place>();
		List<Place> byAddress = new ArrayList<Place>();
		List<Place> inKeyword = new ArrayList<Place>();
		String key = keyword == null ? "" : keyword.trim();
		if (key.length() == 0) {
			return byName;
		}
		for (Place place : PLACES) {
			if (!inCity(place, city)) {
				continue;
			}
			if (place.name.contains(key)) {
				byName.add(place);
			} else if (place.address.contains(key)) {
				byAddress.add(place);
			} else if (key.contains(place.name) || key.contains(place.address)) {
				inKeyword.add(place);
			}
		}
		byName.addAll(byAddress);
		byName.addAll(inKeyword);
		return byName;
	}

	private static boolean inCity(Place place, String city) {
		if (city == null || city.trim().length() == 0) {
			return true;
		}
		String c = city.trim();
		return place.city.startsWith(c) || c.startsWith(place.city);
	}

	/** The place nearest to the point, or null when none lies within maxMeters. */
	public static Place nearest(double latitude, double longitude, double maxMeters) {
		Place best = null;
		double bestDistance = maxMeters;
		for (Place place : PLACES) {
			double d = distanceMeters(latitude, longitude, place.latitude, place.longitude);
			if (d <= bestDistance) {
				best = place;
				bestDistance = d;
			}
		}
		return best;
	}

	/** Great-circle distance in metres. */
	public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371000;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
