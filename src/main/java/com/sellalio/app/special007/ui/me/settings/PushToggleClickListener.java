/*
 * Toggles push messages from the settings switch. It reads the stored preference as a string and
 * treats "true", in any letter case, as on and every other value as off. It then flips three
 * things together: the JPush service, the stored value and the switch's background image.
 */
package com.sellalio.app.special007.ui.me.settings;

import android.view.View;
import android.widget.ImageButton;

import cn.jpush.android.api.JPushInterface;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ShareUtils;

class PushToggleClickListener implements View.OnClickListener {

	final SettingsAdapter adapter;

	PushToggleClickListener(SettingsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		final ImageButton button = (ImageButton) v;
		
		// When on, push is stopped, "false" is stored and the off image is shown. Otherwise push
		// is resumed, "true" is stored and the on image is shown, which is also the state
		// SettingsAdapter draws on the next bind.
		if (ShareUtils.getString2(adapter.activity, "key_user_enable_push_msg").equalsIgnoreCase("true")) {

			JPushInterface.stopPush(adapter.activity.getApplicationContext());
			ShareUtils.putString(adapter.activity, "key_user_enable_push_msg", "false");
			button.setBackgroundResource(R.drawable.bg_push_toggle_off);

		} else {

			JPushInterface.resumePush(adapter.activity.getApplicationContext());
			ShareUtils.putString(adapter.activity, "key_user_enable_push_msg", "true");
			button.setBackgroundResource(R.drawable.bg_push_toggle_on);

		}
	}
}
