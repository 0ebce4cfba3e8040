/*
 * Adds a pull-down header and a tap-or-scroll footer to a list. While the header row is the first
 * visible row, touch moves set the header's top padding from half the finger distance and step the
 * state from IDLE to PULL to RELEASE. Lifting in RELEASE moves to REFRESHING and calls the refresh
 * listener. The footer calls the load-more listener when tapped or when scrolling stops with the
 * last row in view. The loadingMore flag blocks repeats until stopLoadMore(), and no load starts
 * while a refresh runs.
 */
package com.sellalio.app.special007.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-down header (refresh) and a footer (load more, on reaching the end or on
 * a tap). Exactly one header row sits before the data. The caller ends each action with
 * stopRefresh() / stopLoadMore().
 */
public class PListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	/**
	 * Header states. Only setHeaderState assigns state, and it updates the text, progress and
	 * padding together with it.
	 */
	private static final int IDLE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;

	private LinearLayout header;
	private ProgressBar headerProgress;
	private TextView headerText;
	private TextView footer;
	private int headerHeight;
	private int state = IDLE;
	private boolean loadingMore;
	/**
	 * Y of the touch that started the gesture, or -1 between gestures, so a move that arrives
	 * without a down takes its own position as the start.
	 */
	private float startY = -1;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public PListView(Context context) {
		super(context);
		init(context);
	}

	public PListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// 50 dp in pixels, used both as the header text's height and as the pull distance that
		// arms a refresh; for example, 100 px at density 2.
		headerHeight = (int) (50 * density);

		header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		headerProgress = new ProgressBar(context);
		headerProgress.setLayoutParams(new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
		headerProgress.setVisibility(View.GONE);
		header.addView(headerProgress);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setTextSize(14);
		headerText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, headerHeight));
		header.addView(headerText);
		// Not selectable. It is added here, before any adapter can be set, so it is row 0 ahead of
		// the data.
		addHeaderView(header, null, false);

		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setTextSize(14);
		footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));
		footer.setOnClickListener(this);
		// The footer is likewise not selectable, so taps reach only its own click listener.
		addFooterView(footer, null, false);

		// Starts hidden: IDLE pads the header up by its own height.
		setHeaderState(IDLE);
		stopLoadMore();
		setOnScrollListener(this);
	}

	public void setListAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/** Hides the header again; safe to call when no refresh runs. */
	public void stopRefresh() {
		setHeaderState(IDLE);
	}

	/** Returns the footer to idle; safe to call when nothing is loading. */
	public void stopLoadMore() {
		loadingMore = false;
		footer.setText("点击加载更多");
	}

	private void setHeaderState(int newState) {
		state = newState;
		headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state == IDLE) {
			// A negative top padding equal to the header's height pulls it fully out of view.
			header.setPadding(0, -headerHeight, 0, 0);
			headerText.setText("下拉刷新");
		} else if (state == PULL) {
			headerText.setText("下拉刷新");
		} else if (state == RELEASE) {
			headerText.setText("松开刷新");
		} else {
			header.setPadding(0, 0, 0, 0);
			headerText.setText("正在刷新...");
		}
	}

	private void loadMore() {
		// Ignored while no listener is set, a load is already running, or a refresh is showing.
		if (loadMoreListener != null && !loadingMore && state != REFRESHING) {
			loadingMore = true;
			footer.setText("正在加载...");
			loadMoreListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY < 0) {
				startY = ev.getY();
			}
			// Reacts only when a refresh listener is set, no refresh runs, and the header row is
			// the first visible row.
			if (refreshListener != null && state != REFRESHING && getFirstVisiblePosition() == 0) {
				// Half the finger distance gives resistance. With headerHeight 100 px, a 160 px
				// drag gives 80: PULL, padding -20. A 240 px drag gives 120: RELEASE, padding 20.
				int distance = (int) ((ev.getY() - startY) / 2);
				if (distance > 0) {
					setHeaderState(distance >= headerHeight ? RELEASE : PULL);
					header.setPadding(0, distance - headerHeight, 0, 0);
				} else if (state != IDLE) {
					setHeaderState(IDLE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Reset so the next gesture starts fresh.
			startY = -1;
			// RELEASE is only entered at the move step, which requires a refresh listener.
			if (state == RELEASE) {
				setHeaderState(REFRESHING);
				refreshListener.onRefresh();
			} else if (state == PULL) {
				setHeaderState(IDLE);
			}
			break;
		default:
			break;
		}
		// The list still gets every event, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so the last position is the footer; coming
		// to rest with it in view triggers a load.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onClick(View v) {
		// Footer tap, with the same guards as the scroll trigger.
		loadMore();
	}
}
