/*
 * Vertical layout whose first child is a header kept above view by a negative top margin. The view
 * intercepts a downward drag only when it passes the touch slop, is more vertical than horizontal,
 * and no scrollable view among the other children can scroll up. From then on its own onTouchEvent
 * moves the header margin by half the drag and picks PULL or RELEASE. Lifting in RELEASE shows the
 * progress, pins the header open and calls the listener; any other lift hides the header. While
 * REFRESHING, both handlers ignore touches until onRefreshComplete().
 */
package com.sellalio.app.special007.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Vertical container with a hidden header above its content. Pulling down while the content is
 * at its top and releasing past the header's height calls the listener; onRefreshComplete()
 * hides the header again.
 */
public class PullToRefreshView extends LinearLayout {

	private static final int IDLE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;

	private LinearLayout header;
	private ProgressBar headerProgress;
	private TextView headerText;
	private int headerHeight;
	/**
	 * Distance a finger may move before the view treats it as a drag.
	 */
	private int touchSlop;
	private int state = IDLE;
	private float startX;
	private float startY;
	private PullToRefreshListener refreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		// 60 dp: the header height and the pull that arms a refresh.
		headerHeight = (int) (60 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context);
		headerProgress.setLayoutParams(new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
		header.addView(headerProgress);
		headerText = new TextView(context);
		headerText.setTextSize(14);
		headerText.setPadding((int) (8 * density), 0, 0, 0);
		header.addView(headerText);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// Index 0 keeps the header above any children inflated from XML, which are added later;
		// contentAtTop skips it by starting at 1.
		addView(header, 0, params);
		// A top margin of minus its height hides it.
		setHeaderState(IDLE, -headerHeight);
	}

	public void setOnRefreshListener(PullToRefreshListener listener) {
		refreshListener = listener;
	}

	/** Hides the header and ends the refresh. */
	public void onRefreshComplete() {
		setHeaderState(IDLE, -headerHeight);
	}

	private void setHeaderState(int newState, int topMargin) {
		state = newState;
		headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		headerText.setText(state == REFRESHING ? "正在刷新..." : (state == RELEASE ? "松开刷新" : "下拉刷新"));
		// A margin, not padding, moves the header and pushes the content down with it.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) header.getLayoutParams();
		params.topMargin = topMargin;
		header.setLayoutParams(params);
	}

	/** True when some scrollable view inside the content is not at its top. */
	private boolean canScrollUp(View view) {
		// -1 asks whether the view can still scroll toward its start, that is, up.
		if (view.canScrollVertically(-1)) {
			return true;
		}
		// Searches the whole subtree, so a list nested inside other layouts still blocks the pull.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (canScrollUp(group.getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean contentAtTop() {
		// Starts at 1 to skip the header.
		for (int i = 1; i < getChildCount(); i++) {
			if (canScrollUp(getChildAt(i))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startX = ev.getX();
			// Stored for the intercept test. Once the gesture is intercepted, onTouchEvent
			// receives moves without a down, so this is also its drag origin.
			startY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && refreshListener != null && state != REFRESHING) {
			float dy = ev.getY() - startY;
			// Returning true takes the gesture from the children. For example, with a slop of 16,
			// a 20 px move down and 5 px sideways at the content's top is intercepted.
			return dy > touchSlop && dy > Math.abs(ev.getX() - startX) && contentAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false refuses the gesture while refreshing or with no listener.
		if (refreshListener == null || state == REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			// Claims the gesture when the view itself receives the down, for example where no
			// child takes it.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Clamped at 0, so pushing up keeps the header hidden. With a 120 px header, a 300 px
			// drag gives 150: RELEASE with a top margin of 30.
			int distance = (int) Math.max(0, (ev.getY() - startY) / 2);
			setHeaderState(distance >= headerHeight ? RELEASE : PULL, distance - headerHeight);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == RELEASE) {
				// Margin 0 shows the whole header with its progress while the listener works.
				setHeaderState(REFRESHING, 0);
				refreshListener.onRefresh(this);
			} else {
				// A short pull hides the header again.
				setHeaderState(IDLE, -headerHeight);
			}
			return true;
		default:
			return true;
		}
	}
}
