/*
 * Switches the selected sale session when a tab is tapped. It restyles every tab, highlights the
 * tapped one, then reloads products and recomputes the countdown for it.
 */
package com.sellalio.app.special007.ui.panicbuying;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.R;

class TabClickListener implements View.OnClickListener {
	final PanicBuyingActivity activity;

	TabClickListener(PanicBuyingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The tag is the tab's position, set when renderTypeTabs built the tab.
		int index = Integer.parseInt(view.getTag().toString());
		if (index != activity.selectedIndex) {
			activity.selectedIndex = index;
			// All tabs are reset to the plain style first so only the tapped one stays
			// highlighted.
			int tabCount = activity.categoryLayout.getChildCount();
			for (int i = 0; i < tabCount; i++) {
				((TextView) activity.categoryLayout.getChildAt(i))
						.setTextColor(Color.BLACK);
				activity.categoryLayout.getChildAt(i).setBackgroundResource(
						R.drawable.nav_titlebtn_on);
			}
			((TextView) view).setTextColor(activity.getResources().getColor(
					R.color.red));
			view.setBackgroundResource(R.drawable.nav_titlebtn_selected);
			activity.loadProducts();
			activity.refreshCountdown();
		}
	}
}
