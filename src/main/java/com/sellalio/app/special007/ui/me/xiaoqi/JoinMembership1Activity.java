/*
 * Shows a seven-page swipeable image guide. onCreate builds one center-cropped ImageView per page
 * drawable, then initViews hands that list to the pager adapter, sets the page counter to the
 * first page and registers a page-change listener that receives this activity. The close button
 * starts hidden; when clicked it returns RESULT_OK to the caller and finishes. The fade animations
 * and side images are built in onCreate and kept in package-visible fields, which the helper
 * classes in this package that receive the activity can reach.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 小七加盟说明页面
 *
 */
public class JoinMembership1Activity extends BaseActivity implements View.OnClickListener {

	HackyViewPager viewPager;
	Button closeButton;
	AlphaAnimation fadeIn, fadeOut;
	ImageView leftImage, rightImage;
	TextView pageIndicator;
	private List<View> pages;

	/**
	 * Must run after pages is filled, because it reads pages.size() for the counter (format args 1
	 * and 7, the first of seven pages) and passes the same list to the adapter.
	 */
	void initViews() {
		closeButton = (Button) findViewById(R.id.closeButton);
		// Starts hidden; nothing in this class makes it visible again.
		closeButton.setVisibility(View.GONE);
		closeButton.setOnClickListener(this);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        pageIndicator = (TextView) findViewById(R.id.pageIndicator);
        pageIndicator.setText(getString(R.string.me_xiaoqi_join_page_indicator_format, 1, pages.size()));
        viewPager.setAdapter(new JoinMembership1PagerAdapter(this, pages));
        viewPager.addOnPageChangeListener(new JoinMembership1PageListener(this));
	}

    @Override
    public void onClick(View v) {
        // Reports success to the caller before closing; only the close button registers this
        // listener, so this is the only click handled.
        setResult(RESULT_OK);
        finish();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_xiaoqi_join_member);
        // Both fades last 800 ms and run between fully transparent and fully opaque.
        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(800);
        fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(800);

		leftImage = (ImageView) findViewById(R.id.leftImage);
		rightImage = (ImageView) findViewById(R.id.rightImage);

        // One page per drawable, page1 through page7; the default branch is never reached because
        // i only runs from 0 to 6.
        pages = new ArrayList<View>();
        
        for(int i=0; i<7; i++) {
        	ImageView imageView = new ImageView(this);
	        switch(i) {
	        case 0:
	        	imageView.setBackgroundResource(R.drawable.page1);
	        	break;
	        case 1:
	        	imageView.setBackgroundResource(R.drawable.page2);
	        	break;
	        case 2:
	        	imageView.setBackgroundResource(R.drawable.page3);
	        	break;
	        case 3:
	        	imageView.setBackgroundResource(R.drawable.page4);
	        	break;
	        case 4:
	        	imageView.setBackgroundResource(R.drawable.page5);
	        	break;
	        case 5:
	        	imageView.setBackgroundResource(R.drawable.page6);
	        	break;
	        case 6:
	        	imageView.setBackgroundResource(R.drawable.page7);
	        	break;
	        default:
        	}
	        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	pages.add(imageView);
        }
        // Called last so the page list exists before the adapter and the counter read it.
        initViews();
	}
}
