/*
 * Keeps one title text view so it can be reached without another lookup.
 */
package com.sellalio.app.special007.ui.home;

import android.widget.TextView;

class TitleViewHolder {

    TextView titleView;

}
