// Stand-in for Mob's com.mob.tools.utils.R (ShareSDK's tool class): only getCachePath, the share
// cache directory the app looks for a share image in.
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {

	/** The ShareSDK cache directory of this app (with the given sub-folder, if any); created if absent. */
	public static String getCachePath(Context context, String folder) {
		File dir = new File(context.getCacheDir(), "Mob");
		if (folder != null) {
			dir = new File(dir, folder);
		}
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
