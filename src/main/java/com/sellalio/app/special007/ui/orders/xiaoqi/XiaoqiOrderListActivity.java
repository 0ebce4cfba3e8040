/*
 * Shows the order list screen by inflating its layout on creation; the layout alone defines what
 * the screen contains.
 */
package com.sellalio.app.special007.ui.orders.xiaoqi;

import android.os.Bundle;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;

public class XiaoqiOrderListActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoqiorderlist);
	}
}
