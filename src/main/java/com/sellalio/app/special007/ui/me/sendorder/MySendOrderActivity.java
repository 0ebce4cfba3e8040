package com.sellalio.app.special007.ui.me.sendorder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.view.HackyViewPager;

/**
 * 我的送货单: the courier's own delivery orders, one MySendOrderFragment page per tab. The tab
 * index is sent to the server as the list's queryType.
 */
public class MySendOrderActivity extends BaseActivity implements View.OnClickListener {

	int currentTab;
	private HackyViewPager pager;
	private TextView[] tabs;

	/**
	 * Highlights the tab for currentTab and turns the others off.
	 */
	final void selectCurrentTab() {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == currentTab);
			tabs[i].setBackgroundResource(i == currentTab ? R.drawable.tab_bg_on : R.drawable.tab_bg_off);
		}
	}

	void initViews() {
		pager = (HackyViewPager) findViewById(R.id.pager);
		tabs = new TextView[] {(TextView) findViewById(R.id.tab0), (TextView) findViewById(R.id.tab1),
				(TextView) findViewById(R.id.tab2), (TextView) findViewById(R.id.tab3)};
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		pager.setAdapter(new MySendOrderPagerAdapter(this, getSupportFragmentManager()));
		pager.setCurrentItem(currentTab);
		pager.addOnPageChangeListener(new MySendOrderPageListener(this));
		selectCurrentTab();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// each tab's tag holds its page index
		case R.id.tab0:
		case R.id.tab1:
		case R.id.tab2:
		case R.id.tab3:
			pager.setCurrentItem(Integer.parseInt(v.getTag().toString()));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_send_order);
		initViews();
	}
}
