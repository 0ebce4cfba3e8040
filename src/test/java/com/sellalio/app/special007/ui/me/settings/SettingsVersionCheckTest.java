/*
 * Checks the version check against the test server's settings. At start, RootActivity must stay
 * silent when the app is up to date, while the Settings row at VERSION_ROW answers with a toast or
 * an offer dialog. checkFromSettings clicks the row and waits for the loading dialog it opens to
 * close, so the answer is ready to assert. Maintenance mode and then version 1.1 are set on the
 * server, and the finally block puts maintenance off and version 1.0 back even if an assertion
 * fails.
 */
package com.sellalio.app.special007.ui.me.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The version check: silent at start, answered from the Settings row "新版本检测" as the server decides. */
@RunWith(RobolectricTestRunner.class)
public class SettingsVersionCheckTest {

    private static final int VERSION_ROW = 3;

    private static void checkFromSettings(SettingsActivity settings) throws Exception {
        // Toasts are reset so that the latest toast can only come from this check.
        ShadowToast.reset();
        ListView list = (ListView) settings.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(VERSION_ROW, null, list), VERSION_ROW, VERSION_ROW);
        // Captured right after the click, the latest dialog is the loading dialog this check
        // opened.
        final Dialog loading = ShadowDialog.getLatestDialog();
        AppTests.waitUntil(() -> !loading.isShowing());
    }

    @Test
    public void versionCheckIsSilentAtStartAndAnswersFromSettings() throws Exception {
        BackendServer server = AppTests.server();
        // At start: the app is up to date, nothing is said.
        RootActivity root = Robolectric.buildActivity(RootActivity.class).create().get();
        final Dialog loading = ShadowDialog.getLatestDialog();
        AppTests.waitUntil(() -> !loading.isShowing());
        assertFalse(ShadowToast.showedToast("已经是最新版本！"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = (ListView) settings.findViewById(R.id.list);
        // Confirms that index 3 really is the version row before relying on it.
        assertEquals("新版本检测", ((TextView) list.getAdapter().getView(VERSION_ROW, null, list)
                .findViewById(R.id.title)).getText().toString());
        checkFromSettings(settings);
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());

        try {
            server.setMaintenance(true);
            checkFromSettings(settings);
            // Maintenance takes precedence and is reported as a toast, with no offer.
            assertEquals("系统升级维护中！", ShadowToast.getTextOfLatestToast());
            server.setMaintenance(false);

            // With the server reporting 1.1, the check offers a download instead of a toast.
            server.setVersion("1.1");
            checkFromSettings(settings);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("有新版本，是否现在下载？", shadowOf(offer).getMessage().toString());
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppTests.advance(100);
            Intent download = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // The download opens, as ACTION_VIEW, the version.local address from the server's seed
            // data.
            assertEquals(server.seed().getAsJsonObject("version").get("local").getAsString(),
                    download.getDataString());
        } finally {
            server.setMaintenance(false);
            server.setVersion("1.0");
        }
    }
}
