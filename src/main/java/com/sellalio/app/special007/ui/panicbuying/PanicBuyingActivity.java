/*
 * Runs the timed sale screen. On creation it loads the list of sale sessions; SeckillTypeCallback
 * stores them and calls renderTypeTabs, which builds one tab per session, works out the selected
 * session's phase and countdown, and requests its products. Product results come back to this
 * class's onSuccess, which refills the shared product list that ProductAdapter reads. The phase
 * field, set in refreshCountdown, decides which button each row shows. TabClickListener changes
 * selectedIndex and repeats the load and countdown steps, and PanicCountDownTimer calls
 * refreshCountdown again when a countdown ends.
 */
package com.sellalio.app.special007.ui.panicbuying;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.RemindRequest;
import com.sellalio.app.special007.http.request.SectionCommodityListRequest;
import com.sellalio.app.special007.http.request.SectionListRequest;
import com.sellalio.app.special007.http.resp.PanicBuyingTypeListResp.PanicBuyingTypeItem;
import com.sellalio.app.special007.http.resp.ProductListResponse;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PanicBuyingActivity extends BaseActivity implements
		ResultCallback<ProductListResponse> {
	private SectionCommodityListRequest productListRequest;
	private List<ProductItem> products;
	private GridView gridView;
	LinearLayout categoryLayout;

	/**
	 * Starts at 0, so the first tab is highlighted and loaded until the user picks another.
	 */
	int selectedIndex;
	View countdownLayout;
	List<PanicBuyingTypeItem> seckillTypes;
	ProductAdapter productAdapter;
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	// 0: not started yet, 1: in progress, 2: finished
	public int phase;
	TextView countdownPanel;
	private TextView statusText;
	TextView hourText, minuteText, secondText;

	/**
	 * Holds at most one live timer; startCountdown and refreshCountdown cancel the old one before
	 * replacing or dropping it.
	 */
	CountDownTimer countDownTimer;

	/**
	 * Cancelling first keeps two timers from writing to the same hour, minute and second views;
	 * the new timer ticks once a second.
	 */
	private void startCountdown(long millisUntilFinished) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		countDownTimer = new PanicCountDownTimer(this,
				millisUntilFinished, 1000);
		countDownTimer.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_panicbuying);
		initViews();
		loadSeckillTypes();
	}

	@Override
	protected void onDestroy() {
		// A CountDownTimer keeps firing until it is cancelled, so it is stopped here before the
		// views it updates go away.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	private void loadSeckillTypes() {
		SectionListRequest sectionListRequest = new SectionListRequest(this,
				new SeckillTypeCallback(this));
		showLoading();
		sectionListRequest.fetchSections();
	}

	/**
	 * Creates the list on first use so the adapter can ask for the count before any products
	 * arrive.
	 */
	public List<ProductItem> getProducts() {
		if (products == null) {
			products = new ArrayList<ProductItem>();
		}
		return products;
	}

	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss",
			Locale.getDefault());

	public View.OnClickListener cartClickListener = new CartClickListener(this);
	public View.OnClickListener buyNowClickListener = new BuyNowClickListener(this);

	/**
	 * Rebuilds the tab row from seckillTypes, then refreshes the countdown and loads products for
	 * selectedIndex.
	 */
	final void renderTypeTabs() {
		categoryLayout.removeAllViews();
		// With no sessions, this returns before refreshCountdown and loadProducts, which both
		// index into seckillTypes.
		if (seckillTypes == null || seckillTypes.size() == 0) {
			return;
		}

		// Every tab shares these params: zero width with weight 1 splits the row evenly, so three
		// sessions each get a third.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		for (int i = 0; i < seckillTypes.size(); i++) {
			TextView textView = new TextView(this);
			textView.setSingleLine(true);
			textView.setText(seckillTypes.get(i).getSeckillName());
			textView.setLayoutParams(lp);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			textView.setTextColor(Color.BLACK);
			textView.setBackgroundResource(R.drawable.nav_titlebtn_on);

			if (selectedIndex == i) {
				textView.setBackgroundResource(R.drawable.nav_titlebtn_selected);
				textView.setTextColor(getResources().getColor(R.color.red));
			}
			// The tag holds the tab's position, which TabClickListener reads back as the new
			// selectedIndex.
			textView.setTag(i);
			textView.setOnClickListener(tabClickListener);
			categoryLayout.addView(textView);
		}

		refreshCountdown();
		loadProducts();
	}

	/**
	 * Needs seckillTypes to be set and selectedIndex to be in range. The request object is built
	 * once, and its results arrive in onSuccess or onFailure.
	 */
	final void loadProducts() {
		if (productListRequest == null) {
			productListRequest = new SectionCommodityListRequest(this, this);
		}

		showLoading();
		productListRequest
				.fetchSectionProducts(seckillTypes.get(selectedIndex)
						.getSectionId());
	}

	/**
	 * Both panels are shown first and hidden again only in the ended branch.
	 */
	final void refreshCountdown() {
		countdownPanel.setVisibility(View.VISIBLE);
		countdownLayout.setVisibility(View.VISIBLE);
		try {
			PanicBuyingTypeItem buyingType = seckillTypes.get(selectedIndex);
			Date nowDate = Calendar.getInstance().getTime();
			// Session times must match yyyy-MM-dd HH:mm:ss; if parsing fails, the catch below
			// leaves phase and the timer as they were.
			Date startDate = dateTimeFormat.parse(buyingType.getStartTime());
			Date endDate = dateTimeFormat.parse(buyingType.getEndTime());

			// Example: now 10:00:00, start 10:30:00, end 11:00:00 gives phase 0 with a 1,800,000
			// ms countdown; at 10:45:00 it gives phase 1 with 900,000 ms; after 11:00:00 it gives
			// phase 2.
			if (nowDate.before(startDate)) {
				long l = startDate.getTime() - nowDate.getTime();
				System.err.println(timeFormat.format(l));
				statusText.setText("距离本场开始还有");
				phase = 0;
				startCountdown(l);
			} else if (nowDate.before(endDate)) {
				long l = endDate.getTime() - nowDate.getTime();
				System.err.println("===:" + timeFormat.format(l));
				statusText.setText("距离本场结束还有");
				phase = 1;
				startCountdown(l);
			} else {
				if (countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer = null;
				}
				showToast("已经结束");
				phase = 2;
				countdownLayout.setVisibility(View.GONE);
				countdownPanel.setVisibility(View.GONE);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	void initViews() {
		gridView = (GridView) findViewById(R.id.productGrid);
		categoryLayout = (LinearLayout) findViewById(R.id.categoryLayout);
		productAdapter = new ProductAdapter(this);
		gridView.setAdapter(productAdapter);
		statusText = (TextView) findViewById(R.id.statusText);

		hourText = (TextView) findViewById(R.id.hourText);

		minuteText = (TextView) findViewById(R.id.minuteText);
		secondText = (TextView) findViewById(R.id.secondText);
		countdownLayout = findViewById(R.id.countdownLayout);
		countdownLayout.setVisibility(View.GONE);
		countdownPanel = (TextView) findViewById(R.id.countdownPanel);
		countdownPanel.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int code, String msg) {
		hideLoading();
		handleErrorCode(code, msg);
	}

	@Override
	public void onSuccess(ProductListResponse resp) {
		hideLoading();
		getProducts().clear();
		if (resp.getCommentList() != null) {
			getProducts().addAll(resp.getCommentList());
		}
		productAdapter.notifyDataSetChanged();
	}

	/**
	 * Created lazily by CartClickListener and reused for later taps.
	 */
	RemindRequest cartAddRequest;
}
