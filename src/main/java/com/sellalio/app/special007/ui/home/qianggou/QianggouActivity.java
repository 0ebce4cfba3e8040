/*
 * Hosts four QiangItemFragment pages in a ViewPager and keeps the tab buttons in step with the
 * pager. onCreate sets the layout and calls initViews. initViews wires each tab's
 * TabClickListener, builds the fragments, attaches TypePagerAdapter and TabPageChangeListener, and
 * highlights tab 0. onCreate then sends a section request behind a loading indicator, which either
 * callback hides. The listener classes read currentIndex and the tab fields.
 */
package com.sellalio.app.special007.ui.home.qianggou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.SectionListRequest;
import com.sellalio.app.special007.http.resp.PanicBuyingTypeListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购页
 */
public class QianggouActivity extends BaseActivity implements ResultCallback<PanicBuyingTypeListResp> {

	ViewPager pager;
	/**
	 * Filled once by initFragments and read by TypePagerAdapter. List order is page order, so
	 * index n is the page for tab n.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	LinearLayout tab0;
	LinearLayout tab1;
	LinearLayout tab2;
	LinearLayout tab3;

	/**
	 * Starting page; TabPageChangeListener overwrites it as pages are selected.
	 */
	int currentIndex = 0;

	private void initViews() {
		pager = (ViewPager)this.findViewById(R.id.pagers);

		tab0 = (LinearLayout)this.findViewById(R.id.tab0);
		tab0.setOnClickListener(new TabClickListener(this, 0, tab0));

		tab1 = (LinearLayout)this.findViewById(R.id.tab1);
		tab1.setOnClickListener(new TabClickListener(this, 1, tab1));

		tab2 = (LinearLayout)this.findViewById(R.id.tab2);
		tab2.setOnClickListener(new TabClickListener(this, 2, tab2));

		tab3 = (LinearLayout)this.findViewById(R.id.tab3);
		tab3.setOnClickListener(new TabClickListener(this, 3, tab3));

		// The fragments must exist before the adapter is set, because the adapter reads its count
		// from this list.
		initFragments();
		pager.setAdapter(new TypePagerAdapter(this, getSupportFragmentManager()));
		pager.setCurrentItem(currentIndex);
		pager.addOnPageChangeListener(new TabPageChangeListener(this));

		// The page listener is added after setCurrentItem, so it never hears about the first page;
		// tab 0 is therefore highlighted directly.
		tab0.setSelected(true);
		tab0.setBackgroundResource(R.drawable.bg_daohang_pre);

	}

	private void initFragments() {
		Bundle bundle0 = new Bundle();
		// Each fragment gets its position as flag, which QiangItemFragment reads to decide what to
		// load.
		bundle0.putInt("flag", 0);
		QiangItemFragment f0 = new QiangItemFragment();
		f0.setArguments(bundle0);
		fragments.add(f0);

		Bundle bundle1 = new Bundle();
		bundle1.putInt("flag", 1);
		QiangItemFragment f1 = new QiangItemFragment();
		f1.setArguments(bundle1);
		fragments.add(f1);

		Bundle bundle2 = new Bundle();
		bundle2.putInt("flag", 2);
		QiangItemFragment f2 = new QiangItemFragment();
		f2.setArguments(bundle2);
		fragments.add(f2);

		Bundle bundle3 = new Bundle();
		bundle3.putInt("flag", 3);
		QiangItemFragment f3 = new QiangItemFragment();
		f3.setArguments(bundle3);
		fragments.add(f3);
	}

	// clears the selected state of all tabs
	public void resetTabs() {
		tab0.setSelected(false);
		tab0.setBackgroundResource(R.drawable.bg_daohang);

		tab1.setSelected(false);
		tab1.setBackgroundResource(R.drawable.bg_daohang);

		tab2.setSelected(false);
		tab2.setBackgroundResource(R.drawable.bg_daohang);

		tab3.setSelected(false);
		tab3.setBackgroundResource(R.drawable.bg_daohang);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qianggou);

		initViews();

		// The request reports back through this activity's ResultCallback methods. showLoading
		// here is matched by hideLoading in both onSuccess and onFailure.
		SectionListRequest sr = new SectionListRequest(this, this);
		showLoading();
		sr.fetchSections();
	}


	@Override
	public void onFailure(int code, String message) {
		hideLoading();
		// The code and message go to the inherited handleErrorCode once the loading indicator is
		// hidden.
		this.handleErrorCode(code, message);
	}

	@Override
	public void onSuccess(PanicBuyingTypeListResp resp) {
		hideLoading();
	}
	
}
