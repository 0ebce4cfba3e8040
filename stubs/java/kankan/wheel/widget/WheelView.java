// Stand-in for the kankan wheel widget library's kankan.wheel.widget.WheelView: a small working
// wheel picker. It shows the current item of its adapter in the middle row and its neighbours
// above and below (the visible items); a vertical drag scrolls it item by item, a tap on a row
// selects that row. Only the members the app calls.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {

	private final List<OnWheelChangedListener> changedListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final int touchSlop;

	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem;

	private float downY;
	private float lastY;
	private boolean dragging;
	/** Drag distance not yet turned into whole items (pixels; positive = content moved down). */
	private float scrollOffset;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setClickable(true);
	}

	/** Adds a listener told of every change of the current item. */
	public void addChangingListener(OnWheelChangedListener listener) {
		changedListeners.add(listener);
	}

	/** Sets the items; a current item beyond the new items moves to the last one (no change event). */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		scrollOffset = 0;
		updateDescription();
		requestLayout();
		invalidate();
	}

	/** Sets the number of visible rows. */
	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	/** Makes the item at index (kept within the items) the current one; listeners hear of a change. */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(count - 1, index));
		scrollOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			updateDescription();
			invalidate();
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changedListeners)) {
				listener.onChanged(this, old, currentItem);
			}
		} else {
			invalidate();
		}
	}

	/** The index of the current item. */
	public int getCurrentItem() {
		return currentItem;
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		return (int) (textPaint.getTextSize() * 2.2f);
	}

	/** The current item's text, so it can be read like a label's. */
	private void updateDescription() {
		CharSequence text = adapter == null ? null : adapter.getItemText(currentItem);
		setContentDescription(text);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getPaddingLeft() + getPaddingRight();
		int count = getItemsCount();
		float widest = 0;
		for (int i = 0; i < count; i++) {
			CharSequence text = adapter.getItemText(i);
			if (text != null) {
				widest = Math.max(widest, textPaint.measureText(text.toString()));
			}
		}
		width += (int) widest + getItemHeight();
		int height = getPaddingTop() + getPaddingBottom() + visibleItems * getItemHeight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		int half = visibleItems / 2 + 1;
		float baseline = (textPaint.descent() + textPaint.ascent()) / 2f;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			CharSequence text = adapter == null ? null : adapter.getItemText(i);
			if (text == null) {
				continue;
			}
			float y = centerY + (i - currentItem) * itemHeight + scrollOffset;
			textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			canvas.drawText(text.toString(), centerX, y - baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			lastY = downY;
			dragging = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				scrollOffset += event.getY() - lastY;
				lastY = event.getY();
				scrollByOffset(itemHeight);
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// Settles on the nearest item.
				int steps = Math.round(-scrollOffset / itemHeight);
				setCurrentItem(currentItem + steps);
			} else {
				float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
				int row = Math.round((event.getY() - centerY) / itemHeight);
				setCurrentItem(currentItem + row);
				performClick();
			}
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			scrollOffset = 0;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** Turns whole items of the drag into item changes (dragging up shows later items). */
	private void scrollByOffset(int itemHeight) {
		int count = getItemsCount();
		while (scrollOffset <= -itemHeight && currentItem < count - 1) {
			float rest = scrollOffset + itemHeight;
			setCurrentItem(currentItem + 1);
			scrollOffset = rest;
		}
		while (scrollOffset >= itemHeight && currentItem > 0) {
			float rest = scrollOffset - itemHeight;
			setCurrentItem(currentItem - 1);
			scrollOffset = rest;
		}
		// No dragging past the first or last item.
		if ((currentItem == 0 && scrollOffset > 0) || (currentItem == count - 1 && scrollOffset < 0)) {
			scrollOffset = 0;
		}
	}
}
