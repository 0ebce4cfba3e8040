/*
 * Lets the user fix a delivery point on a map and returns it to the caller, as a LatLng under
 * "data" plus the address text under "address". The start point comes from the intent, else from
 * saved coordinates, else a default. An initial address triggers an asynchronous POI search, whose
 * first hit replaces the marker and recentres the camera. Typing in the address box feeds
 * TipTextWatcher and InputtipsCallback, which fill a drop-down; picking from it, pressing Done or
 * tapping search all set address and call searchAddress. Panning the map carries the marker along,
 * so the returned latLng is the camera centre.
 */
package com.sellalio.app.special007.ui.me.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnCameraChangeListener;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.AMap.OnMarkerDragListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.AppConstants;
import com.sellalio.app.special007.util.ShareUtils;

import java.util.List;

public class AddressMapSelectedActivity extends BaseActivity implements
		View.OnClickListener, InfoWindowAdapter, OnCameraChangeListener,
		OnMapLoadedListener, OnMarkerClickListener, OnMarkerDragListener,
		OnPoiSearchListener {
	AutoCompleteTextView addressInput;
	private AMap aMap;
	private Marker marker;
	private LatLng latLng;
	String address;
	String city;
	private PoiSearch poiSearch;
	private Query query;
	private PoiResult poiResult;

	@Override
	public void onClick(View view) {
		hideKeyboard();
		switch (view.getId()) {
		case R.id.title_left:
			// With both a point and an address the result is returned; otherwise the typed text,
			// if any, is searched instead and the screen stays open.
			if (latLng == null || TextUtils.isEmpty(address)) {
				if (TextUtils.isEmpty(addressInput.getText())) {
					showToast("对不起，我们无法获取您的地址");
				} else {
					address = addressInput.getText().toString().trim();
					searchAddress();
				}
			} else {
				Intent i = new Intent();
				i.putExtra("data", latLng);
				i.putExtra("address", address);
				setResult(RESULT_OK, i);
				finish();
			}
			break;
		case R.id.address_search:
			// An empty box clears address, so confirming cannot return until a new search sets it
			// again.
			if (TextUtils.isEmpty(addressInput.getText())) {
				address = "";
			} else {
				address = addressInput.getText().toString().trim();
				searchAddress();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when address is empty, so callers may call it without checking. Each call
	 * replaces query, which onPoiSearched uses to drop replies to earlier searches; city may be
	 * empty.
	 */
	protected void searchAddress() {
		if (!TextUtils.isEmpty(address)) {
			showLoading();
			query = new Query(address, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
			query.setPageSize(20);// 设置每页最多返回多少条poi item
			poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(this);
			poiSearch.searchPOIAsyn();// 异步搜索

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_selection);
		latLng = getIntent().getParcelableExtra("latLng");

		// Falls back to stored coordinates; if either stored value cannot be parsed as a double,
		// the exception leads to AppConstants.defaultLocation.
		if (latLng == null) {
			try {
				latLng = new LatLng(
						Double.valueOf(ShareUtils.getString2(this,
								"key_Latitude")),
						Double.valueOf(ShareUtils.getString2(this,
								"key_Longitude")));
			} catch (Exception e) {
				latLng = AppConstants.defaultLocation;
			}
		}
		address = getIntent().getStringExtra("address");
		initViews();
		// city is read after initViews but before searchAddress, so the first search and later tip
		// requests use it. The text watcher is attached after the initial setText, so that setText
		// sends no tip request.
		city = ShareUtils.getString2(this, "key_current_CITY");
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		searchAddress();
	}

	void initViews() {
		findViewById(R.id.title_left).setOnClickListener(this);
		// The map and its listeners are set up only once per activity instance.
		if (aMap == null) {
			aMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			registerMapListeners();
		}

		findViewById(R.id.address_search).setOnClickListener(this);
		addressInput = (AutoCompleteTextView) findViewById(R.id.address);
		if (address != null) {
			addressInput.setText(address);
			addressInput.setSelection(address.length());
		}
		addressInput
				.setOnItemClickListener(new AddressMapItemClickListener(this));
		addressInput.addTextChangedListener(new TipTextWatcher(this));
		addressInput.setOnEditorActionListener(new MapEditorActionListener(this));
	}

	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Builds the whole info window with the marker's title, which is the address, and its
		// snippet; it is inflated anew on each call.
		View v = getLayoutInflater().inflate(R.layout.amap_marker_bg, null);
		((TextView) v.findViewById(R.id.title)).setText(marker.getTitle());
		((TextView) v.findViewById(R.id.snippet)).setText(marker.getSnippet());
		return v;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		// Keeps the marker at the camera target while the user pans and records that point as the
		// chosen latLng. Before the first marker exists, camera moves leave latLng untouched.
		if (marker != null) {
			latLng = new LatLng(position.target.latitude, position.target.longitude);
			marker.setPosition(latLng);
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		if (marker != null) {
			latLng = new LatLng(position.target.latitude, position.target.longitude);
			marker.setPosition(latLng);
		}
	}

	@Override
	public void onMapLoaded() {
		// Adds the initial marker at the start point only if a search result has not already
		// placed one. The camera is fitted to that single point and then zoomed to level 16.
		if (marker == null) {
			aMap.clear();
			LatLngBounds bounds = new LatLngBounds.Builder().include(latLng)
					.build();
			System.err.println(latLng);
			marker = aMap
					.addMarker(new MarkerOptions()
							.anchor(0.5f, 0.5f)
							.position(latLng)
							.title(address)
							.draggable(true));
			marker.showInfoWindow();
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
		}
	}

	private void registerMapListeners() {
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMarkerDragListener(this);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnCameraChangeListener(this);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		return false;
	}

	@Override
	public void onMarkerDrag(Marker arg0) {
	}

	@Override
	public void onMarkerDragEnd(Marker arg0) {
	}

	@Override
	public void onMarkerDragStart(Marker arg0) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		hideLoading();
		System.err.println(rcode+":::"+result);
		// rcode 0 is treated as success; every other outcome shows the same dialog asking the user
		// to drag the map instead.
		if (rcode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Replies to any query other than the latest one are silently ignored.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的建议城市
					if (poiItems != null && poiItems.size() > 0) {
						aMap.clear();// 清理之前的图标
						// Only the first POI is used; its point becomes latLng, so confirming
						// returns it even without further panning.
						LatLng latlng = new LatLng(poiItems.get(0)
								.getLatLonPoint().getLatitude(), poiItems
								.get(0).getLatLonPoint().getLongitude());
						latLng = latlng;
						marker = aMap
								.addMarker(new MarkerOptions()
										.anchor(0.5f, 0.5f)
										.position(latlng)
										.title(address)
										.draggable(true));
						LatLngBounds bounds = new LatLngBounds.Builder()
								.include(latlng).build();
						aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
								bounds, 10));
						marker.showInfoWindow();
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						showMessageDialog("对不起，没有定位到您的地址，请拖动进行选择.");
					} else {
						showMessageDialog("对不起，没有定位到您的地址，请拖动进行选择.");
					}
				}
			} else {
				showMessageDialog("对不起，没有定位到您的地址，请拖动进行选择.");
			}
		} else {
			System.err.println(rcode+":rcode");
			showMessageDialog("对不起，没有定位到您的地址，请拖动进行选择.");
		}
	}

}
