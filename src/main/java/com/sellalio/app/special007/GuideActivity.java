/*
 * Shows a three-page introduction in a swipeable pager with a row of indicator dots, the last page
 * carrying a confirm button. onCreate must create indicatorViews before initPages fills it, and
 * initViews must find the pager and the dot container before initPages uses them. finishGuide
 * records in the default preferences that the guide was seen, returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.sellalio.app.special007;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GuideActivity extends Activity{

	private ViewPager viewPager;
	/**
	 * Package-visible, like indicatorViews; the adapter and listeners created in initPages receive
	 * this activity.
	 */
	ArrayList<View> pageViews;
	private LinearLayout indicatorLayout;
	ArrayList<ImageView> indicatorViews;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		indicatorViews = new ArrayList<ImageView>();
		initViews();
		initPages();
	}
	
	/**
	 * Back presses are ignored, so the guide cannot be left with the back key.
	 */
	@Override
	public void onBackPressed() { 
	   
	}
	
	private void initViews(){
		viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
		indicatorLayout = (LinearLayout) findViewById(R.id.guide_Indicator);
	}
	
	private void initPages(){
		View view1 = getLayoutInflater().inflate(R.layout.item_layout_guide, null);
		View view2 = getLayoutInflater().inflate(R.layout.item_layout_guide, null);
		// The third page uses its own layout, which holds the confirm button looked up below.
		View view3 = getLayoutInflater().inflate(R.layout.item_layout_guide3, null);
		
		ImageView image1 = (ImageView) view1.findViewById(R.id.item_img_guide);
		ImageView image2 = (ImageView) view2.findViewById(R.id.item_img_guide);
		ImageView image3 = (ImageView) view3.findViewById(R.id.item_img_guide);
		image1.setBackgroundResource(R.drawable.guide1);
		image2.setBackgroundResource(R.drawable.guide2);
		image3.setBackgroundResource(R.drawable.guide3);
		
		View enterBtn = view3.findViewById(R.id.guide_confirm_btn);
		enterBtn.setOnClickListener(new GuideClickListener(this));
		
		pageViews = new ArrayList<View>();
		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);
		
		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		
		//添加图片提示
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(this);
			// The first dot starts highlighted to match the pager's first page; the rest use the
			// plain circle.
			if(i==0){
				imageView.setImageResource(R.drawable.acc_cricle);
			}else{
				imageView.setImageResource(R.drawable.circle);
			}
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			// Left padding of 20 pixels spaces the dots apart in the row.
			imageView.setPadding(20, 0, 0, 0);
			imageView.setLayoutParams(params);
			indicatorLayout.addView(imageView);
			indicatorViews.add(imageView);
		}
	}
	
	private void markGuideShown(){
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		// commit writes synchronously, so the flag is stored before finishGuide closes the
		// activity.
		editor.putInt("GUIDEVERSION", 1);
		editor.commit();
	}
	
	public void finishGuide(){
		markGuideShown();
		
		setResult(RESULT_OK);
		finish();
	}
}
