/*
 * Final screen after joining, with four share buttons that all share the same content through
 * ShareUtils, a done button that closes the screen, and a home icon that opens RootActivity.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.os.Bundle;
import android.view.View;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.util.ShareUtils;

/**
 * 加入小七完成页面
 *
 */
public class XiaoqiJoinCompleteActivity extends BaseActivity implements
		View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoqi_join_complete);

		initViews();
	}

	/**
	 * 初始化界面控件
	 */
	void initViews() {

		findViewById(R.id.done).setOnClickListener(this);
		findViewById(R.id.home_icon).setOnClickListener(this);

		findViewById(R.id.share_wx).setOnClickListener(this);
		findViewById(R.id.share_wx_pyq).setOnClickListener(this);
		findViewById(R.id.share_sina).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_wx:// 微信分享
		case R.id.share_wx_pyq: // 朋友圈分享
		case R.id.share_sina: // 新浪分享
		case R.id.share_qq: // qq分享

			// The channel comes from the tapped view's id, so one call serves all four buttons;
			// the type "2" and the msg_share2 text are fixed.
			ShareUtils.shareByType(XiaoqiJoinCompleteActivity.this,
					"2", R.string.msg_share2,
					ShareUtils.getShareChannelName(v.getId()));
			break;

		case R.id.done:
			finish();
			break;

		case R.id.home_icon:
			// Home opens RootActivity with no transition animation but does not finish this
			// screen.
			openActivity(RootActivity.class, null);
			
			overridePendingTransition(0, 0);
			break;

		default:
			break;
		}
	}
}
