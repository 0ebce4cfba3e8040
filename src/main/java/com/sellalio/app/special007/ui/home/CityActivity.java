/*
 * Lets the user pick a city from a fixed, letter-grouped list and returns the choice to the
 * caller. cityInitials and cityNames are parallel arrays matched by index. buildDisplayList merges
 * them into displayList, a flat list in which each letter header comes before its cities.
 * CityListAdapter renders displayList and CityLetterAdapter renders LETTERS. Tapping a letter
 * scrolls the city list to that letter's header, and tapping a city sets the result and closes the
 * screen.
 */
package com.sellalio.app.special007.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.special007.R;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	/**
	 * Package-visible so both adapters can read it. It also tells header rows from city rows,
	 * because any displayList entry equal to a letter counts as a header.
	 */
	String[] LETTERS = new String[] { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };

	/**
	 * Must stay the same length as cityNames, because entry j is the initial of cityNames[j].
	 */
	private String[] cityInitials = new String[] { "C", "B", "H", "G", "W",
			"C", "S", "S", "C", "W", "H", "Z", "C", "D", "N", "L", "Q", "S",
			"S", "L", "N", "H", "X", "H", "S", "Z", "G", "N", "J", "T", "S",
			"X", "A" };
	private String[] cityNames = new String[] { "长沙", "北京", "杭州", "广州", "武汉",
			"重庆", "上海", "深圳", "长春", "乌鲁木齐", "哈尔滨", "郑州", "成都", "大连", "南昌",
			"兰州", "齐齐哈尔", "汕头", "苏州", "拉萨", "南京", "呼和浩特", "厦门", "合肥", "沈阳",
			"张家界", "贵州", "宁夏", "济南", "天津", "石家庄", "西安", "澳门" };

	/**
	 * Shared by reference with CityListAdapter. It is filled in onCreate right after the adapter
	 * is attached, before the list is first laid out.
	 */
	List<String> displayList = new ArrayList<String>();

	private ListView cityList;
	private ListView letterList;

	private ImageView backButton;

	private TextView selectedCityView;

	/**
	 * Starts empty, so backing out without choosing returns "" as the city.
	 */
	private String selectedCity = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_city);

		initViews();
		buildDisplayList();
	}

	/**
	 * Builds the city list: each initial letter followed by the cities that start with it.
	 */
	private void buildDisplayList() {
		// The output follows the order of LETTERS, and within each letter the cities keep their
		// array order. Example: for "C" the header is added once, then 长沙, 重庆, 长春 and 成都 from
		// indexes 0, 5, 8 and 12.
		for (int i = 0; i < LETTERS.length; i++) {
			String letter = LETTERS[i];

			// A letter with no cities gets no header, and a letter with several cities gets
			// exactly one.
			boolean hasAppendLetter = false;

			for (int j = 0; j < cityInitials.length; j++) {
				if (letter.equals(cityInitials[j])) {
					if (!hasAppendLetter) {
						hasAppendLetter = true;
						displayList.add(letter);
					}
					displayList.add(cityNames[j]);
				}
			}
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);

		cityList = (ListView) findViewById(R.id.lv_city_list);
		cityList.setAdapter(new CityListAdapter(this));
		cityList.setOnItemClickListener(this);

		letterList = (ListView) findViewById(R.id.lv_letter_list);
		letterList.setAdapter(new CityLetterAdapter(this));
		letterList.setOnItemClickListener(this);

		selectedCityView = (TextView) findViewById(R.id.tv_selected_city);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the back button and a city tap report RESULT_CANCELED with the "city" extra.
		// HomeFragment.onActivityResult reads that extra without checking the result code.
		case R.id.iv_back:
			Intent data = new Intent();
			data.putExtra("city", selectedCity);
			setResult(RESULT_CANCELED, data);
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both lists share this listener, so the parent's id decides which list was tapped.
		switch (parent.getId()) {
		case R.id.lv_city_list:
			// Header rows are ignored; only a city row records a choice and finishes the screen.
			boolean isLetter = false;
			for (int i = 0; i < LETTERS.length; i++) {
				if (LETTERS[i].equals(displayList.get(position))) {
					isLetter = true;
					break;
				}
			}
			if (!isLetter) {
				selectedCity = displayList.get(position);
				selectedCityView.setText(selectedCity);

				Intent data = new Intent();
				data.putExtra("city", selectedCity);
				setResult(RESULT_CANCELED, data);
				finish();
			}
			break;
		case R.id.lv_letter_list:
			// Finds the first displayList entry equal to the tapped letter, which is that letter's
			// header. A letter with no cities has no header, so nothing matches and the list does
			// not move.
			for (int i = 0; i < displayList.size(); i++) {
				if (LETTERS[position].equals(displayList.get(i))) {
					cityList.setSelection(i);
					break;
				}
			}
			break;
		}
	}
}
