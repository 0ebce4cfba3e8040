/*
 * Handles taps on the amount buttons built by BailPayActivity.renderOptions, storing the tapped
 * position in selectedIndex and restyling the row.
 */
package com.sellalio.app.special007.ui.me.bail;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.sellalio.app.special007.R;

class PayOptionClickListener implements OnClickListener
{

	final BailPayActivity activity;

	PayOptionClickListener(BailPayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		int tempIndex = Integer.parseInt(view.getTag().toString());
		// Tapping the option that is already selected does nothing; otherwise every child is reset
		// to the normal style before the tapped one is marked, so exactly one looks selected.
		if (tempIndex != activity.selectedIndex)
		{
			activity.selectedIndex = tempIndex;
			final int count = activity.optionContainer.getChildCount();
			for (int i = 0; i < count; i++)
			{

				((TextView) activity.optionContainer.getChildAt(i)).setTextColor(activity.getResources().getColor(
						R.color.main_red_color));
				activity.optionContainer.getChildAt(i).setBackgroundResource(R.drawable.pay_option_normal);
			}
			((TextView) view).setTextColor(activity.getResources().getColor(R.color.title_white));
			view.setBackgroundResource(R.drawable.pay_option_selected);
		}
	}
}
