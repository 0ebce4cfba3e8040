/*
 * Pages through the image list in the "url" extra, starting at the "position" extra, and keeps a
 * page indicator in step through PageChangeListener.
 */
package com.sellalio.app.special007.image;

import android.os.Bundle;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.view.HackyViewPager;

import java.util.ArrayList;

public class ImagePageViewerActivity extends BaseActivity {

	HackyViewPager viewPager;
	TextView pageIndicator;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagepagerviewer);
		viewPager = (HackyViewPager) findViewById(R.id.viewpager);
		pageIndicator = (TextView) findViewById(R.id.page_indicator);
		
		
		position = getIntent().getIntExtra("position", 0);
		// Any failure here, such as a missing url list, closes the activity.
		try {
			position = getIntent().getIntExtra("position", 0);
			ArrayList<String> urls = (ArrayList<String>) getIntent()
					.getSerializableExtra("url");
			pageIndicator.setText(getString(R.string.image_num, 1,
					urls.size()));
			ImagePagerAdapter adapter = new ImagePagerAdapter(this,
					getSupportFragmentManager(), urls);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(position);
			// The indicator counts from one: position 2 of 5 URLs passes 3 and 5 to the image_num
			// string.
			pageIndicator.setText(getString(R.string.image_num, position + 1,
					urls.size()));
		} catch (Exception e) {
			finish();
		}
		// This also runs after finish() has been called in the catch block.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
