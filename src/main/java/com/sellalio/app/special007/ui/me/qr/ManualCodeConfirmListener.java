/*
 * Positive-button listener of the manual code dialog. If the field has text, it returns the
 * trimmed text under the "result" extra with RESULT_OK and finishes the scanner, the same result
 * shape a successful scan produces.
 */
package com.sellalio.app.special007.ui.me.qr;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

class ManualCodeConfirmListener implements OnClickListener {
	private final EditText inputEdiText;
	final ScanActivity activity;

	ManualCodeConfirmListener(ScanActivity activity, EditText inputEdiText) {
		this.activity = activity;
		this.inputEdiText = inputEdiText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// An empty field leaves the scanner open, since the dialog simply closes. Text made only
		// of spaces passes this check and is returned as "".
		if (!TextUtils.isEmpty(inputEdiText.getText())) {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result",
					inputEdiText.getText().toString().trim());
			resultIntent.putExtras(bundle);
			activity.setResult(Activity.RESULT_OK, resultIntent);
			activity.finish();
		}
	}
}
