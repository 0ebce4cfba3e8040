/*
 * Lets the user pick a point on an AMap map and returns it together with an address text. The
 * start point comes from the "latLng" extra, else from saved latitude and longitude preferences,
 * else from AppConstants.defaultLocation. The "address" extra seeds the search box and a POI
 * search in the saved city. Search results and camera moves both steer one marker and the location
 * field. The back button returns location and inputAddress as RESULT_OK extras "data" and
 * "address", the keys XiaoqiBuyActivity reads.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.map;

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
import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.AppConstants;
import com.sellalio.app.special007.util.ShareUtils;

import java.util.List;

/**
 * 选中地图上某点对应的地址信息页面
 */
public class SelectedMapAddressActivity extends BaseActivity implements View.OnClickListener, InfoWindowAdapter,
OnCameraChangeListener, OnMapLoadedListener, OnMarkerClickListener, OnMarkerDragListener,
OnPoiSearchListener {
	private AMap map;

	private PoiResult poiResult; // poi返回的结果
	private PoiSearch poiSearch;// poi搜索
	private PoiSearch.Query query;
	/**
	 * The single draggable marker; it stays null until onMapLoaded or a successful search creates
	 * it.
	 */
	private Marker marker;

	/**
	 * Point returned to the caller; it is replaced by the first POI hit and by every camera move
	 * once the marker exists.
	 */
	private LatLng location;

	AutoCompleteTextView inputEditText;
	String inputAddress;// 输入的地址
	/**
	 * Never null after onCreate, because an empty or missing saved city becomes an empty string
	 * before any search runs.
	 */
	String currentCity;

	void initViews() {
		findViewById(R.id.topbar_back).setOnClickListener(this);
		// The map and its listeners are bound once; the fragment must already exist in the layout
		// set in onCreate.
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.re_map_fragment)).getMap();
			bindMapListeners();
		}

		findViewById(R.id.search_address).setOnClickListener(this);
		inputEditText = (AutoCompleteTextView) findViewById(R.id.input_address);
		// Text is set before the watcher is attached, so prefilling the box does not start a tips
		// request.
		if (inputAddress != null) {
			inputEditText.setText(inputAddress);
			inputEditText.setSelection(inputAddress.length());
		}
		inputEditText.addTextChangedListener(new AddressTextWatcher(this));
		inputEditText.setOnEditorActionListener(new EditorActionListener(this));
	}

	private void bindMapListeners() {
		map.setOnMarkerClickListener(this);
		map.setInfoWindowAdapter(this);
		map.setOnMarkerDragListener(this);
		map.setOnMapLoadedListener(this);
		map.setOnCameraChangeListener(this); // 设置地图事件监听

	}

	/**
	 * 开始进行poi搜索
	 */
	protected void searchPoi() {
		if (!TextUtils.isEmpty(inputAddress)) {
			showLoading();
			// The query is kept in a field so that onPoiSearched can drop results from older
			// searches.
			query = new PoiSearch.Query(inputAddress, "", currentCity);// 第一个参数表示查询关键字，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
			// Up to 20 items per page are requested, but onPoiSearched uses only the first one.
			query.setPageSize(20);// 设置每页最多返回多少条poiitem
			poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(this);// 设置数据返回的监听器
			poiSearch.searchPOIAsyn();// 开始搜索
		}
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Not used while getInfoWindow returns a full view, which shows the marker's title and
		// snippet.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View infoWindow =
		getLayoutInflater().inflate(R.layout.map_info_window, null);
		TextView title = ((TextView) infoWindow.findViewById(R.id.title));
		title.setText(marker.getTitle());

		TextView snippet = ((TextView) infoWindow.findViewById(R.id.snippet));
		snippet.setText(marker.getSnippet());
		return infoWindow;
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {
		// Keeps the marker at the camera center, so panning the map is how the user changes the
		// returned point; the address text is not updated.
		if (marker != null) {
			location = new LatLng(arg0.target.latitude, arg0.target.longitude);
			marker.setPosition(location);
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition arg0) {
		if (marker != null) {
			location = new LatLng(arg0.target.latitude, arg0.target.longitude);
			marker.setPosition(location);
		}
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();
		switch (v.getId()) {
			case R.id.search_address:
				if (TextUtils.isEmpty(inputEditText.getText())) {
					inputAddress = "";
				} else {
					inputAddress = inputEditText.getText().toString().trim();
					searchPoi();
				}
				break;
			case R.id.topbar_back:
				// A point and non-empty address text are both needed to return. For example,
				// pressing search with an empty box sets inputAddress to "" and blocks returning
				// until text is searched again.
				if (location == null || TextUtils.isEmpty(inputAddress)) {
					showToast("对不起，我们无法获取您的地址");
					return;
				}

				Intent data = new Intent();
				data.putExtra("data", location);
				data.putExtra("address", inputAddress);
				setResult(RESULT_OK, data);
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selected_map_address);
		// Falls back to saved coordinates; a missing or unparsable value makes Double.valueOf
		// throw, which selects the default location.
		location = getIntent().getParcelableExtra("latLng");
		if (location == null) {
			try {
				location =
				new LatLng(Double.valueOf(ShareUtils.getString2(this, "key_Latitude")), Double.valueOf(ShareUtils
						.getString2(this, "key_Longitude")));
			} catch (Exception e) {
				location = AppConstants.defaultLocation;
			}
		}

		// inputAddress must be set before initViews, which copies it into the box, and currentCity
		// before searchPoi, which passes it to the query.
		inputAddress = getIntent().getStringExtra("address");
		initViews();
		currentCity = ShareUtils.getString2(this, "key_current_CITY");
		if (TextUtils.isEmpty(currentCity)) {
			currentCity = "";
		}
		searchPoi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onMapLoaded() {
		// Builds only the first marker, so a marker already placed by a search result is kept. The
		// bounds move centers on the point, and the zoomTo(16) call then sets the zoom.
		if (marker == null) {
			map.clear();
			LatLngBounds bounds = new LatLngBounds.Builder().include(location).build();
			System.err.println(location);
			marker =
			map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(location).title(inputAddress)
					.draggable(true));
			marker.showInfoWindow();
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
			map.moveCamera(CameraUpdateFactory.zoomTo(16));
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		// Returning false keeps the map's default marker click handling as well.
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
	public void onPoiSearched(PoiResult result, int rcode) {
		hideLoading();// 隐藏进度条
		System.err.println(rcode + ":::" + result);

		if (rcode == 0) { // 返回成功
			// Results whose query differs from the latest one are dropped without a message, so an
			// older reply cannot move the marker.
			if (result != null && result.getQuery() != null) {
				// 搜索poi的结果
				// 是否是同一条
				if (result.getQuery().equals(query)) {
					poiResult = result;
					// 取得搜索到的poiitems
					List<PoiItem> poiItems = poiResult.getPois();
					List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
					if (poiItems != null && poiItems.size() > 0) {
						// Clearing removes the old marker from the map before a new one is added
						// and stored, so only one marker remains.
						map.clear();// 清理之前的图标
						LatLng latLng =
						new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0)
								.getLatLonPoint().getLongitude());
						location = latLng;
						marker =
						map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).title(inputAddress)
								.draggable(true));
						LatLngBounds bounds = new LatLngBounds.Builder().include(latLng).build();
						map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
						marker.showInfoWindow();
					} else if (suggestionCities != null && suggestionCities.size() > 0) {
						showMessageDialog("对不起，没有定位到您的地址，请拖动进行选择.");
					} else {
						showMessageDialog("对不起，没有定位到您的地址，请拖动进行选择.");
					}
				}
			} else {
				showMessageDialog("对不起，没有定位到您的地址，请拖动进行选择.");
			}
		} else {
			System.err.println(rcode + ":rcode");
			showMessageDialog("对不起，没有定位到您的地址，请拖动进行选择.");
		}
	}

}
