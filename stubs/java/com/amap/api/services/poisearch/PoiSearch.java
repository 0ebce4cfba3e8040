// Stand-in for the AMap search SDK's com.amap.api.services.poisearch.PoiSearch (keyword POI search
// on AMap's server): searches the stand-in place list (StandInPlaces) for the query's keyword in its
// city and answers on the main thread like the real SDK, result code 0 = success (old API).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);
	}

	public static class Query {
		private final String query;
		private final String category;
		private final String city;
		private int pageSize = 20;

		/** keyword, POI category ("" = any), city name or code ("" = everywhere) */
		public Query(String query, String category, String city) {
			this.query = query;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}

	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/** Runs the search; the answer (first page) reaches the listener on the main thread. */
	public void searchPOIAsyn() {
		final ArrayList<PoiItem> items = new ArrayList<PoiItem>();
		for (StandInPlaces.Place place : StandInPlaces.search(query.query, query.city)) {
			if (items.size() >= query.pageSize) {
				break;
			}
			items.add(new PoiItem(place.id, new LatLonPoint(place.latitude, place.longitude), place.name,
					place.address));
		}
		final OnPoiSearchListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onPoiSearched(new PoiResult(query, items), 0);
				}
			}
		});
	}
}
