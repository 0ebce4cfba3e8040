/*
 * Shows a static help screen by inflating the me_help layout when the activity is created, with no
 * further state or behavior.
 */
package com.sellalio.app.special007.ui.me;

import android.os.Bundle;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;

public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_help);
	}

}
