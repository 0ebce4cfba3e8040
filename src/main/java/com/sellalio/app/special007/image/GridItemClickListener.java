/*
 * Toggles selection of one grid image when its thumbnail is tapped. It keeps the item's flag, the
 * cell's check and overlay, the adapter's count and path map, and the selection listener in step.
 * The earlier selections in ImageUtils.selected plus this adapter's count are held under
 * FileUtils.maxCount. At that limit only deselection goes through, and an attempt to add sends
 * message 0 to the handler; message 1 follows every change.
 */
package com.sellalio.app.special007.image;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.FileUtils;
import com.sellalio.app.special007.util.ImageUtils;

class GridItemClickListener implements View.OnClickListener {
	private final ImageItem item;
	private final int position;
	private final GridViewHolder holder;
	final ImageGridAdapter adapter;
	
	GridItemClickListener(ImageGridAdapter adapter,int position,
			ImageItem item, GridViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		String str = this.adapter.images.get(this.position).imagePath;
			// For example, with 2 earlier selections, 4 selected here and a maxCount of 7, the sum
			// is 6 < 7 and the tap toggles; with 5 selected here the sum reaches 7 and the tap
			// falls through below.
			if ((ImageUtils.selected.size() + this.adapter.selectedCount) < FileUtils.maxCount) {
			item.isSelected = !item.isSelected;
			if (item.isSelected) {
				holder.check.setImageResource(R.drawable.icon_data_select);
				holder.overlay.setBackgroundResource(R.drawable.bgd_relatly_line);
				this.adapter.selectedCount++;
				if (this.adapter.selectionListener != null)
					this.adapter.selectionListener
							.onSelectionChanged(this.adapter.selectedCount);
				// The map is keyed by path, so selecting the same path twice keeps one entry.
				this.adapter.selectedPaths.put(str, str);
			} else {
				holder.check.setImageResource(android.R.color.transparent);
				holder.overlay.setBackgroundColor(Color.TRANSPARENT);
				this.adapter.selectedCount--;
				if (this.adapter.selectionListener != null)
					this.adapter.selectionListener
							.onSelectionChanged(this.adapter.selectedCount);
				this.adapter.selectedPaths.remove(str);
			}
			this.adapter.handler.sendEmptyMessage(1);
			return;
		}
		// limit reached: only deselecting is allowed
		if (this.item.isSelected) {
			this.item.isSelected = false;
			this.holder.check.setImageResource(android.R.color.transparent);
			this.holder.overlay.setBackgroundColor(Color.TRANSPARENT);
			this.adapter.selectedCount--;
			if (this.adapter.selectionListener != null)
				this.adapter.selectionListener
						.onSelectionChanged(this.adapter.selectedCount);
			this.adapter.selectedPaths.remove(str);
			this.adapter.handler.sendEmptyMessage(1);
			return;
		}
		Message.obtain(this.adapter.handler, 0).sendToTarget();
	}
}
