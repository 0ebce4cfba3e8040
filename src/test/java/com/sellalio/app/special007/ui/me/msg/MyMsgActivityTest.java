/*
 * Seeds 25 messages for a signed-in account and opens MyMsgActivity. The first test checks a first
 * page of 20 rows and load more up to 25, then opens one message and checks its text and that the
 * server marks it read. It deletes that message from the detail screen and feeds the detail's
 * result back to the list, then checks that a pull refresh after a new message returns to a 20-row
 * page headed by that message. The second test opens the screen without signing in and expects the
 * sign-in toast.
 */
package com.sellalio.app.special007.ui.me.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.view.PListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Account;

/** Messages: pages of 20 (load more, pull to refresh), a message read in full, deleted from its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {

    /** Rows of messages (the list's header and footer left out). */
    private static int rows(MyMsgActivity msgs) {
        // The adapter count includes the header and footer positions, so 25 messages give a count
        // of 27.
        return ((ListView) msgs.findViewById(R.id.msg_list)).getAdapter().getCount() - 2;
    }

    /**
     * Drags from y=10 to y=400 to trigger the list's pull-to-refresh.
     */
    private static void pull(PListView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void pagesOfMessagesAndOneReadAndDeleted() throws Exception {
        final Account account = AppTests.signIn(1);
        for (int i = 1; i <= 25; i++) {
            // Each message holds HTML markup; the detail screen shows it without the tags.
            AppTests.server().message(account, "第" + i + "条<b>通知</b>");
        }
        final MyMsgActivity msgs = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        AppTests.waitUntil(() -> rows(msgs) == 20);
        final PListView list = (PListView) msgs.findViewById(R.id.msg_list);
        // The last adapter position is the footer, which loads the next page when clicked.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        AppTests.waitUntil(() -> rows(msgs) == 25);

        // Adapter position 3 is the third message row. The detail receives list index 2, and with
        // the list newest first that is message 23 of 25.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Intent toDetail = shadowOf(msgs).getNextStartedActivity();
        assertEquals(2, toDetail.getIntExtra("position", -1));
        final MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, toDetail).setup().get();
        // The content starts with an ideographic space, and the <b> tags are gone.
        assertEquals("　第23条通知", ((TextView) detail.findViewById(R.id.message_content)).getText().toString());
        // Index 2 of the server's list is the same message that was opened; readType turns to 1
        // once the detail has been shown.
        final JsonObject message = account.messages.get(2);
        AppTests.waitUntil(() -> message.get("readType").getAsInt() == 1);

        detail.findViewById(R.id.del_msg).performClick();
        // A successful delete finishes the detail screen.
        AppTests.waitUntil(detail::isFinishing);
        assertEquals(24, account.messages.size());
        assertTrue(!account.messages.contains(message));
        // Robolectric does not deliver results between activities, so the result is handed to the
        // list by hand; the list then drops the row without reloading.
        shadowOf(msgs).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(24, rows(msgs));

        AppTests.server().message(account, "最新消息");
        pull(list);
        // The refresh resets to the first page, so 25 messages give 20 rows, with the newest
        // first.
        AppTests.waitUntil(() -> rows(msgs) == 20);
        assertEquals("最新消息", AppTests.texts(list.getAdapter().getView(1, null, list)).split("\n")[0]);
    }

    @Test
    public void signedOutTheMessagesAreRefused() throws Exception {
        // No signIn call is made here, so the request is refused.
        Robolectric.buildActivity(MyMsgActivity.class).setup();
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
