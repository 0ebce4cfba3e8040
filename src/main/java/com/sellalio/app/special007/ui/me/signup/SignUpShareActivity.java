/*
 * Shows the screen that follows registration, where every clickable view, the skip view included,
 * starts a share through ShareUtils.
 */
package com.sellalio.app.special007.ui.me.signup;

import android.os.Bundle;
import android.view.View;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ShareUtils;

public class SignUpShareActivity extends BaseActivity implements
		View.OnClickListener {

	void initViews() {
		findViewById(R.id.iv_wechat).setOnClickListener(this);
		findViewById(R.id.iv_wechat_friends).setOnClickListener(this);
		findViewById(R.id.tv_skip).setOnClickListener(this);
		findViewById(R.id.iv_sina).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_wechat:
		case R.id.iv_wechat_friends:
		case R.id.tv_skip:
		case R.id.iv_sina:
			// All four views take this same path: the channel name comes from the clicked view's
			// id, and the share always uses type "3" and the share_message_gold text. The screen
			// stays open afterwards.
			String channel = ShareUtils.getShareChannelName(view.getId());
			ShareUtils.shareByType(SignUpShareActivity.this, "3", R.string.share_message_gold, channel);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup_after);
		initViews();
	}
}
