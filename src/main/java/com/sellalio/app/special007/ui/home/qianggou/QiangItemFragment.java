/*
 * Shows one tab of goods in a grid beside a countdown. The first onCreateView inflates the layout.
 * initViews then binds the adapter to the goods list and finds the timer labels, and setupTab
 * fills the list and starts the countdown. That order matters because loadGoods uses goodsAdapter
 * and startCountdown writes to the labels. The view is kept across onCreateView calls, and
 * onDestroy cancels the timer.
 */
package com.sellalio.app.special007.ui.home.qianggou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sellalio.app.special007.BaseFragment;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.view.NoScrollGradView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class QiangItemFragment extends BaseFragment {

	private View rootView;
	private int tabIndex;//标记
	private GridView gridView;
	private List<GoodsItem> goods = new ArrayList<>();
	private GoodsAdapter goodsAdapter;

	TextView hourView;
	TextView minuteView;
	TextView secondView;
	/**
	 * 60 × 60 × 1000 = 3,600,000 ms, which first shows as 01:00:00.
	 */
	private long duration = 60 * 60 * 1000;//默认1小时
	private CountdownTimer countdownTimer;

	private void setupTab() {
		// Reads the flag QianggouActivity put in the arguments. Values 0 to 3 each load goods; any
		// other value leaves the grid empty and starts no countdown.
		tabIndex = getArguments().getInt("flag");
		switch (tabIndex) {//flag
			case 0:
				loadGoods();
				break;
			case 1:
				loadGoods();
				break;
			case 2:
				loadGoods();
				break;
			case 3:
				loadGoods();
				break;
		}
	}

	private void loadGoods() {
		// Appends ten items built from the same fixed strings, adding to the list rather than
		// replacing it, then notifies the adapter once after the loop.
		for (int i = 0; i < 10; i ++) {
			GoodsItem goods = new GoodsItem();
			goods.setName("曲奇饼干，口味纯正,老北京正宗口味。");
			goods.setDiscount("21%");
			goods.setPrice("19.9");
			goods.setSaving("15.5");
			this.goods.add(goods);
		}
		goodsAdapter.notifyDataSetChanged();

		startCountdown();
	}


	private void startCountdown() {
		// Fills the labels at once from duration, using the same UTC HH:mm:ss split as
		// CountdownTimer, so they show the full time before any timer callback.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		String dateString = formatter.format(duration);
		String[] temps = dateString.split(":");
		hourView.setText(temps[0]);
		minuteView.setText(temps[1]);
		secondView.setText(temps[2]);
		countdownTimer = new CountdownTimer(this, duration, 1000);
		countdownTimer.start();
	}

	private void initViews() {
		gridView = (NoScrollGradView)rootView.findViewById(R.id.gridView);
		goodsAdapter = new GoodsAdapter(getActivity(), goods);
		gridView.setAdapter(goodsAdapter);

		hourView = (TextView)rootView.findViewById(R.id.tc_hour);
		minuteView = (TextView)rootView.findViewById(R.id.tc_min);
		secondView = (TextView)rootView.findViewById(R.id.tc_sec);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// onCreateView can run again for the same instance; reusing rootView keeps the loaded
		// goods and the running countdown instead of building them twice.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_qiang_item, container, false);

			initViews();
			setupTab();

		}
		// A kept view may still belong to the previous container, and adding a view that has a
		// parent throws, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The countdown runs for the fragment's life, as its kept view does.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

}
