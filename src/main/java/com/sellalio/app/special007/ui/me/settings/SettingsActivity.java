/*
 * Shows the settings list, whose rows come from SettingsAdapter and whose row taps go to
 * SettingsItemClickListener. It also hosts the logout confirmation dialog and a static helper that
 * deletes a file tree for cache clearing.
 */
package com.sellalio.app.special007.ui.me.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;

import java.io.File;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	private ListView settingsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		initViews();
	}

	/**
	 * Deletes depth-first: each child is removed before its parent, and the first failing child
	 * stops the loop and leaves the directory in place. An empty directory or a plain file is
	 * deleted directly. A path that does not exist gives false, because File.delete fails.
	 */
	static public boolean deleteRecursively(File file) {

		boolean success = true;

		if (file.isDirectory()) {
			for (String list : file.list()) {

				// Prints the name of each child to standard error before trying to delete it.
				System.err.println(list);

				boolean del = deleteRecursively(new File(file, list));
				if (!del) {
					success = false;
					break;
				}
			}
		}

		if (success) {
			success = file.delete();
		}
		return success;
	}

	// Redeclared so ClearAppDataListener, in this package, can call it.
	@Override
	protected void clearAppData() {
		super.clearAppData();
	}

	void initViews() {
		settingsList = (ListView) findViewById(R.id.list);
		settingsList.setAdapter(new SettingsAdapter(this));
		settingsList.setOnItemClickListener(new SettingsItemClickListener(this));
	}

	void showLogoutDialog() {
		new AlertDialog.Builder(this).setIcon(R.drawable.icon_warning)
				.setTitle(R.drawable.icon_warning).setTitle(R.string.tips)
				.setMessage(R.string.logout_message)
				.setPositiveButton(R.string.positive, new LogoutDialogListener(this))
				.setNegativeButton(R.string.negative, null).create().show();
	}

	@Override
	public void onClick(View v) {
		// The adapter sets this activity as the listener of the logout row's button, so a
		// logout_button tap opens the confirmation dialog.
		switch (v.getId()) {
		case R.id.logout_button:
			showLogoutDialog();
			break;
		}
	}

}
