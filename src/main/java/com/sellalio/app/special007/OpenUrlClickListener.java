/*
 * Dialog button listener that opens its stored URL with an ACTION_VIEW intent through the
 * activity, letting the system choose the app that handles it.
 */
package com.sellalio.app.special007;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    private final String url;

    OpenUrlClickListener(BaseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }


    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(i);
    }

}
