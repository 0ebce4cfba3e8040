/*
 * Caches the child views of one settings row so getView can bind it without searching again.
 * Normal rows fill the title, subtitle, arrow and switch; logout rows fill only the logout button.
 */
package com.sellalio.app.special007.ui.me.settings;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class SettingsViewHolder {

	final SettingsAdapter adapter;
	TextView titleView;
	TextView subtitleView;
	ImageView arrowView;
	ImageButton switchButton;
	Button logoutButton;

	SettingsViewHolder(SettingsAdapter adapter) {
		this.adapter = adapter;
	}
}
