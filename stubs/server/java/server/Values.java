/*
 * Part of the backend replacement that stands in for the app's server: how values are read from
 * a form and written into a reply (money, times, coordinates, distances, pages).
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Values {

	/** Within this distance (metres) a shop, an order or a courier counts as near. */
	static final double NEAR = 5000;

	private Values() {
	}

	/** Money kept in cents, written with two decimals ("12.50"). */
	static String money(long cents) {
		return String.format(Locale.US, "%.2f", cents / 100.0);
	}

	/** An amount in yuan as the app sends it ("12.50", "8"), in cents; refused with the message when absent or bad. */
	static long cents(String text, String message) {
		try {
			return Math.round(Double.parseDouble(text.trim().replace(',', '.')) * 100);
		} catch (RuntimeException e) {
			throw new Failure(message);
		}
	}

	/** A whole number as sent, or the default when absent or bad. */
	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/** A coordinate as sent, or null when absent ("null", "") or bad. */
	static Double coordinate(String text) {
		try {
			return Double.valueOf(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The time now as the app parses it. */
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/** Great-circle distance in metres, or -1 when a point is unknown. */
	static double metres(Double lat1, Double lng1, Double lat2, Double lng2) {
		if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) {
			return -1;
		}
		double p1 = Math.toRadians(lat1);
		double p2 = Math.toRadians(lat2);
		double dp = p2 - p1;
		double dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** A distance as shown to the user ("350m", "1.2km"), "" when a point is unknown. */
	static String distance(Double lat1, Double lng1, Double lat2, Double lng2) {
		double m = metres(lat1, lng1, lat2, lng2);
		if (m < 0) {
			return "";
		}
		return m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000);
	}

	/** True when the point is near the other one, or when the other one is unknown (no filter then). */
	static boolean near(Double lat, Double lng, Double fromLat, Double fromLng) {
		if (fromLat == null || fromLng == null) {
			return true;
		}
		double m = metres(lat, lng, fromLat, fromLng);
		return m >= 0 && m <= NEAR;
	}

	/** One page (1-based) of the list. */
	static <T> List<T> page(List<T> all, int currentPage, int pageSize) {
		int from = Math.max(0, (currentPage - 1) * pageSize);
		int to = Math.min(all.size(), from + Math.max(1, pageSize));
		return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, to));
	}

	/** How many pages the list fills. */
	static int pages(int size, int pageSize) {
		return pageSize <= 0 ? 1 : (size + pageSize - 1) / pageSize;
	}
}
