/*
 * Checks the web page screen, which is built from its "url" and "title" extras. It checks the
 * title text, that the URL is loaded into a WebView with JavaScript on, and that a page alert
 * becomes a non-cancelable dialog. The dialog's positive button completes the script's JsResult as
 * confirmed. A second test shows that an intent without "url" finishes the screen during setup.
 */
package com.sellalio.app.special007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The web page screen, opened with "url" and "title" as its ten openers send them. */
@RunWith(RobolectricTestRunner.class)
public class MyWebActivityTest {

    private static final String URL = "http://www.company.example/ghtml/007aboutme.html";

    @Test
    public void showsThePageWithItsTitleAndThePageAlertsAsDialogs() {
        Intent intent = new Intent(AppTests.app(), MyWebActivity.class).putExtra("url", URL).putExtra("title", "关于我们");
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.webView_title)).getText().toString());
        WebView view = (WebView) web.findViewById(R.id.webContent);
        assertEquals(URL, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());

        // The page calls alert(): the script waits until the user confirms the dialog.
        final boolean[] confirmed = new boolean[1];
        // The receiver records what the JsResult reports once it is confirmed or cancelled, so
        // confirmed[0] turns true only when the dialog confirms it.
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                confirmed[0] = r.getResult();
            }
        });
        // Returning true means the chrome client handles the alert itself and owes the JsResult an
        // answer.
        assertTrue(shadowOf(view).getWebChromeClient().onJsAlert(view, URL, "提交成功", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交成功", shadowOf(dialog).getMessage().toString());
        // The dialog is not cancelable, so it cannot be dismissed without answering, which would
        // leave the script's alert unanswered.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(100);
        assertTrue(confirmed[0]);
    }

    @Test
    public void noUrlClosesTheScreen() {
        // Only the title is sent; without a URL the screen finishes during setup.
        Intent intent = new Intent(AppTests.app(), MyWebActivity.class).putExtra("title", "关于我们");
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
        assertTrue(web.isFinishing());
    }
}
