/*
 * Holds the single text view of a suggestion row so TipsAdapter can reuse the row.
 */
package com.sellalio.app.special007.ui.me.address;

import android.widget.TextView;

public class TipViewHolder {
	TextView text;
}
