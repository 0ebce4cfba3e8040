/*
 * Applies the bonus seek bar's value to the confirm page only when the user releases the thumb.
 * Progress changes during a drag are ignored, so the bonus amount and total update once per
 * gesture.
 */
package com.sellalio.app.special007.ui.cart.buy;

import android.widget.SeekBar;

class BonusSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ProductBuyConfirmActivity activity;

	BonusSeekListener(ProductBuyConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Do nothing.
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Do nothing.
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.bonusSeekBar.getProgress();
		activity.updateBonus();
	}
}
