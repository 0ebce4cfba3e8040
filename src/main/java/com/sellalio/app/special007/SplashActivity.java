/*
 * Shows the splash layout and asks its handler for message 0 after 2000 ms. openMainScreen starts
 * the root screen with CLEAR_TOP and finishes the splash, so back cannot return to it. The back
 * key is consumed in both onKeyDown and onBackPressed, and push tracking follows pause and resume.
 */
package com.sellalio.app.special007;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

/**
 * Splash Activity
 *
 */
public class SplashActivity extends BaseActivity {

	private SplashHandler splashHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		splashHandler = new SplashHandler(this);
		splashHandler.sendEmptyMessageDelayed(0, 2000L);
	}

	final void openMainScreen() {

		Intent intent = new Intent(this, RootActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// do nothing
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
