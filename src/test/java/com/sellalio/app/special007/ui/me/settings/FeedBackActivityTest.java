/*
 * Checks the Settings feedback form against the test server. With only the content filled,
 * submitting shows an empty-field toast and the screen stays open. With the phone also filled, the
 * post goes through and the screen finishes. The new record is read from server.feedback at the
 * size it had before submitting, so entries left by other tests do not matter.
 */
package com.sellalio.app.special007.ui.me.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Account;

/** Feedback from Settings: posted with the user's id; both fields required. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackIsPostedWithTheUsersIdAndBothFieldsAreRequired() throws Exception {
        Account account = AppTests.signIn(1);
        final FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("配送很快 & 好评");
        // The phone is still empty, so the form is rejected locally.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("输入信息不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // The size before posting is the index at which the new entry will appear.
        int before = AppTests.server().feedback.size();
        ((EditText) feedback.findViewById(R.id.edit_phone)).setText(account.phoneNumber);
        feedback.findViewById(R.id.btn_submit).performClick();
        // Posting is asynchronous, and the screen finishes only after success.
        AppTests.waitUntil(feedback::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        Map<String, String> posted = AppTests.server().feedback.get(before);
        // The text with "&" must reach the server unchanged; the fields are keyed suggest,
        // accountID and phone.
        assertEquals("配送很快 & 好评", posted.get("suggest"));
        assertEquals(account.accountID, posted.get("accountID"));
        assertEquals(account.phoneNumber, posted.get("phone"));
    }
}
