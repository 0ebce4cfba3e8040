/*
 * Handles the save dialog's button by writing the fragment's loaded bitmap under
 * FileUtils.saveDir, named by the last path segment of its URL. It then asks the media scanner to
 * index the file and shows a toast with the saved path. Nothing happens while no bitmap has
 * loaded.
 */
package com.sellalio.app.special007.image;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.sellalio.app.special007.util.FileUtils;

class SaveClickListener implements DialogInterface.OnClickListener {
	final SaveLongClickListener owner;

	SaveClickListener(SaveLongClickListener listener) {
		this.owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (this.owner.fragment.bitmap != null) {
			// For example, a url ending in /pics/a.jpg puts i at that last slash and gives the
			// name a.jpg. Exceptions from saving, scanning and the toast are all swallowed.
			int i = this.owner.fragment.url.lastIndexOf("/");
			boolean saved = false;
			try {
				FileUtils.saveBitmap(this.owner.fragment.bitmap, this.owner.fragment.url
						.substring(i + 1));
				saved = true;
			} catch (Exception e) {
			} finally {
				// scan and notify only when saving succeeded
				if (saved) try {
					MediaScannerConnection.scanFile(
									this.owner.fragment.getActivity(),
									new String[] { FileUtils.saveDir
											+ this.owner.fragment.url.substring(
													i + 1) },
									new String[] { "image/jpeg" },
									new ScanCompletedLogger(this));					
				} catch (Exception e) {
					
				}
				// The toast is shown only when saving succeeded.
				if (saved) try {
					Toast.makeText(this.owner.fragment.getActivity(),
							"已经保存到" + FileUtils.saveDir
									+ this.owner.fragment.url.substring(i + 1),
							Toast.LENGTH_SHORT).show();	
				}catch (Exception e) {		
				}			
			}
		}
	}

}
