/*
 * Lets the user pick a province, city and district from three linked wheels and returns the choice
 * to the caller. initProvinceData parses an XML asset through ProvinceXmlHandler and flattens the
 * model tree into name-keyed maps, and the wheels read only those maps. Turning the province wheel
 * refills the city wheel, which in turn refills the district wheel. The selected* fields track the
 * current picks, and confirm sends them back joined by commas.
 */
package com.sellalio.app.special007.ui.province;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class ProvinceActivity extends BaseActivity implements
		OnWheelChangedListener, View.OnClickListener {

	protected String[] provinceNames;

	/**
	 * Maps a province name to its city names. districtMap maps a city name to its district names,
	 * and zipcodeMap maps a district name to its zipcode. All three are keyed by plain name, so a
	 * repeated name replaces the earlier entry.
	 */
	protected Map<String, String[]> cityMap = new HashMap<String, String[]>();

	protected Map<String, String[]> districtMap = new HashMap<String, String[]>();

	protected Map<String, String> zipcodeMap = new HashMap<String, String>();

	protected String selectedProvince;

	protected String selectedCity;

	protected String selectedDistrict = "";

	protected String selectedZipcode = "";

	private WheelView provinceWheel;

	private WheelView cityWheel;

	private WheelView districtWheel;

	private Button confirmButton;

	private void initViews() {
		provinceWheel = (WheelView) findViewById(R.id.province);
		cityWheel = (WheelView) findViewById(R.id.city);
		districtWheel = (WheelView) findViewById(R.id.district);
		confirmButton = (Button) findViewById(R.id.confirm);
	}

	private void bindListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Data must be loaded before the province adapter is built, since the adapter wraps
	 * provinceNames. updateCities then seeds the city and district wheels from province index 0.
	 */
	private void setupWheels() {
		initProvinceData();
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
		// 设置可见条目数量
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		updateCities();
		updateDistricts();
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateDistricts() {
		int pCurrent = cityWheel.getCurrentItem();
		// Indexes into the city array of the province set by the latest updateCities call, so that
		// call must run first.
		selectedCity = cityMap.get(selectedProvince)[pCurrent];
		String[] districts = districtMap.get(selectedCity);
		// A city with no entry gets a one-item wheel holding an empty name, so the wheel and
		// selectedDistrict are never left unset.
		if (districts == null) {
			districts = new String[] { "" };
		}
		selectedDistrict = districts[0];
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
		districtWheel.setCurrentItem(0);
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinceNames[pCurrent];
		String[] cities = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		cityWheel.setCurrentItem(0);
		// The city wheel now sits on row 0, so the district wheel is rebuilt for that first city.
		updateDistricts();
	}

	private void confirmSelection() {
		Intent i = new Intent();
		// For example, province P, city C and district D give "P,C,D", and an empty district gives
		// "P,C,".
		i.putExtra("city", selectedProvince + "," + selectedCity + ","
				+ selectedDistrict);
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * Parses province_data.xml from assets with SAX. The first province, its first city and that
	 * city's first district become the starting selection. It then walks every level to fill
	 * provinceNames and the three maps. Any exception or error is caught and printed, leaving the
	 * fields as far as they were filled.
	 */
	protected void initProvinceData() {
		AssetManager asset = this.getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			ProvinceXmlHandler xmlParserHandler = new ProvinceXmlHandler();
			parser.parse(input, xmlParserHandler);
			input.close();
			// 获取解析出来的数据
			List<ProvinceModel> provinceList = xmlParserHandler.getProvinces();
			if (provinceList != null && !provinceList.isEmpty()) {
				selectedProvince = provinceList.get(0).getName();
				List<CityModel> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					selectedCity = cityList.get(0).getName();
					List<DistrictModel> districtList = cityList.get(0)
							.getDistrictList();
					selectedDistrict = districtList.get(0).getName();
					selectedZipcode = districtList.get(0).getZipcode();
				}
			}

			provinceNames = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				// 遍历所有省的数据
				provinceNames[i] = provinceList.get(i).getName();
				List<CityModel> cityList = provinceList.get(i).getCityList();
				// City names keep their XML order, so a city wheel row maps straight to
				// cityNames[j].
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					// 遍历省下面的所有市的数据
					cityNames[j] = cityList.get(j).getName();
					List<DistrictModel> districtList = cityList.get(j)
							.getDistrictList();
					String[] distrinctNameArray = new String[districtList
							.size()];
					DistrictModel[] distrinctArray = new DistrictModel[districtList
							.size()];
					for (int k = 0; k < districtList.size(); k++) {
						// 遍历市下面所有区/县的数据
						DistrictModel districtModel = new DistrictModel(
								districtList.get(k).getName(), districtList
										.get(k).getZipcode());
						// 区/县对于的邮编，保存到zipcodeMap
						zipcodeMap.put(districtList.get(k).getName(),
								districtList.get(k).getZipcode());
						distrinctArray[k] = districtModel;
						distrinctNameArray[k] = districtModel.getName();
					}
					// 市-区/县的数据，保存到districtMap
					districtMap.put(cityNames[j], distrinctNameArray);
				}
				// 省-市的数据，保存到cityMap
				cityMap.put(provinceList.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Province and city changes rebuild the wheels below them. A district change only updates
		// the selected district and looks up its zipcode by name.
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel) {
			// newValue is the district wheel's new row, read against districtMap's array for
			// selectedCity.
			selectedDistrict = districtMap.get(selectedCity)[newValue];
			selectedZipcode = zipcodeMap.get(selectedDistrict);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			confirmSelection();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be found and listeners attached before setupWheels, which uses the wheel
		// fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_province);
		initViews();
		bindListeners();
		setupWheels();
	}
}
