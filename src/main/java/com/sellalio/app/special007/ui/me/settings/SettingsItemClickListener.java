/*
 * Handles taps on settings rows by list position, following the order SettingsAdapter.loadItems
 * builds. Depending on the position it clears caches, calls the activity's loadData, opens the
 * feedback or help screen, shows a web page, or asks before clearing app data. Positions without a
 * case, such as the spacers, do nothing.
 */
package com.sellalio.app.special007.ui.me.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.HelpActivity;
import com.sellalio.app.special007.util.AppConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {

	final SettingsActivity activity;

	SettingsItemClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		switch (position) {

		case 1:
			// Deletes the cache folder under AppConstants.cacheDirectory. Exceptions thrown during
			// deletion are caught, so the image loader's disk and memory caches are still cleared
			// and the toast still appears.
			final File cache = new File(AppConstants.cacheDirectory + "/cache/");
			try {
				SettingsActivity.deleteRecursively(cache);
			} catch (final Exception e) {
			}

			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();

			activity.showToast("清除缓存成功");
			break;

		case 3:
			// Position 3 is the version-check row.
			activity.loadData(true);
			break;

		case 4:
			activity.openActivity(FeedBackActivity.class, null);
			break;

		case 5:
			activity.openActivity(HelpActivity.class, null);
			break;

		case 7:
			// Opens the about page in MyWebActivity, passing the page address and title as extras.
			final Intent intent = new Intent(activity,MyWebActivity.class);
			intent.putExtra("url", "http://www.company.example/ghtml/007aboutme.html");
			intent.putExtra("title", "关于我们");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			break;

		case 8:
			// Position 8 shows a confirmation dialog; only its positive button passes this
			// listener to ClearAppDataListener.
			new AlertDialog.Builder(activity).setIcon(R.drawable.icon_warning)
					.setTitle(R.drawable.icon_warning).setTitle(R.string.tips)
					.setMessage(R.string.clear_data_message)
					.setPositiveButton(R.string.positive, 
							new ClearAppDataListener(this))
					.setNegativeButton(R.string.negative, null).create().show();
			break;

		}

	}
}
