/*
 * Screen whose onCreate does nothing beyond the base setup and setting activity_qiandao as its
 * content.
 */
package com.sellalio.app.special007.ui.home.qiandao;

import android.os.Bundle;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.BaseActivity;

/**
 * 签到页
 */
public class QiandaoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiandao);
	}

}
