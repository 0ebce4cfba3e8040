// Stand-in for the AMap search SDK's com.amap.api.services.help.Inputtips (input suggestions while
// typing an address): suggests the places of the stand-in place list (StandInPlaces) that match
// the text, answering on the main thread like the real SDK, result code 0 = success (old API).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tipList, int rCode);
	}

	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	/** Asks for suggestions for the keyword in the city ("" = everywhere); an empty keyword is refused. */
	public void requestInputtips(String keyword, String city) throws AMapException {
		if (keyword == null || keyword.trim().length() == 0) {
			throw new AMapException("无效的参数 - IllegalArgumentException");
		}
		final List<Tip> tips = new ArrayList<Tip>();
		for (StandInPlaces.Place place : StandInPlaces.search(keyword, city)) {
			tips.add(new Tip(place.name, place.district));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetInputtips(tips, 0);
				}
			}
		});
	}
}
