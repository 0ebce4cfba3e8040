/*
 * Hosts two favourite lists, products and shops, in a ViewPager with a clickable tab above each
 * page. Index 0 is the product tab and fragment, index 1 the shop tab and fragment, and the order
 * of the fragments list has to match these indexes. The listeners in this package read and write
 * these package-private fields directly. The page listener updates currentIndex and the highlight
 * when the user swipes, and each tab's click listener switches the page. resetTabs greys both tabs
 * so that a caller can then highlight one.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;

import java.util.ArrayList;
import java.util.List;

public class FavListActivity extends BaseActivity{

	ViewPager viewPager;
	int currentIndex;
	RelativeLayout productTab;
	RelativeLayout shopTab;
	
	List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_activity_my_fav);
		initViews();
	}

	private void initViews() {
		productTab = (RelativeLayout) findViewById(R.id.tab_home);
		productTab.setOnClickListener(new FavTabClickListener(this,0,productTab));
		shopTab = (RelativeLayout) findViewById(R.id.tab_frag);
		shopTab.setOnClickListener(new FavTabClickListener(this,1,shopTab));
		
		viewPager = (ViewPager) findViewById(R.id.fav_viewpager);
		createFragments();
		setupPager();
	}

	private void createFragments() {
		MyFavProductFragment productFragment = new MyFavProductFragment();
		fragments.add(productFragment);
		
		MyFavShopFragment shoFragment = new MyFavShopFragment();
		fragments.add(shoFragment);
	}

	private void setupPager() {
		viewPager.setAdapter(new FavPagerAdapter(this,getSupportFragmentManager()));
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(new FavPageChangeListener(this));
		
		// Matches currentIndex, which starts at 0.
		productTab.setSelected(true);
		productTab.setBackgroundResource(R.drawable.btn_red_square_bg);
	}
	
	public void resetTabs() {
		shopTab.setSelected(false);
		shopTab.setBackgroundResource(R.drawable.btn_gray_square_bg);
		
		productTab.setSelected(false);
		productTab.setBackgroundResource(R.drawable.btn_gray_square_bg);
	}
}
