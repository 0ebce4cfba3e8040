/*
 * Snaps the price seek bar to the nearest multiple of 25 when the user lets go, then has
 * XiaoqiBuyActivity turn that step into a price and label.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.buy;

import android.widget.SeekBar;

class PriceSnapListener implements SeekBar.OnSeekBarChangeListener {
	final XiaoqiBuyActivity activity;

	PriceSnapListener(XiaoqiBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = activity.priceSeekBar.getProgress();
		// Cut points sit halfway between steps: progress 12 snaps to 0, 13 to 25, 40 to 50, and 88
		// to 100.
		if (progress < 13) {
			activity.priceSeekBar.setProgress(0);
		} else if (progress >= 13 && progress < 38) {
			activity.priceSeekBar.setProgress(25);
		} else if (progress >= 38 && progress < 63) {
			activity.priceSeekBar.setProgress(50);
		} else if (progress >= 63 && progress < 88) {
			activity.priceSeekBar.setProgress(75);
		} else if (progress >= 88) {
			activity.priceSeekBar.setProgress(100);
		}

		activity.updatePrice();
	}
}
