/*
 * Tests the push receiver by broadcasting the push SDK's actions to the app package with the
 * notification extras. Each received notification sends one local orders-refresh broadcast. The
 * order sound plays after signIn(3) but not after signIn(1). An opened notification starts the
 * main screen in a new task and passes the push extra on.
 */
package com.sellalio.app.special007.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pushes as the push service delivers them: broadcasts to the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /**
     * Builds a broadcast with the action, with the app package as both category and target
     * package, adds the extras, and advances 100 ms so the receiver has run before the caller
     * asserts.
     */
    private static void push(String action, Intent extras) {
        Context app = AppTests.app();
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtras(extras);
        app.sendBroadcast(intent);
        AppTests.advance(100);
    }

    @Test
    public void notificationRingsForCouriersRefreshesOrdersAndOpensTheMainScreen() {
        Context app = AppTests.app();
        final int[] refreshes = new int[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes[0]++;
            }
        }, new IntentFilter(app.getPackageName() + ".rcvorder.refresh"));
        // This holds notification id 7 and a JSON extra naming an order; the same extras are sent
        // with all three pushes.
        Intent notification = new Intent().putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"orderId\":\"o1\"}");

        AppTests.signIn(1);
        // soundPool is static and may hold earlier plays, so those are cleared first; it stays
        // null until the receiver creates it, which the assertions below rely on.
        if (MyReceiver.soundPool != null) {
            shadowOf(MyReceiver.soundPool).clearPlayed();
        }
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, notification);
        assertEquals(1, refreshes[0]);
        assertFalse(shadowOf(MyReceiver.soundPool).wasResourcePlayed(R.raw.order));

        AppTests.signIn(3);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, notification);
        assertEquals(2, refreshes[0]);
        assertTrue(shadowOf(MyReceiver.soundPool).wasResourcePlayed(R.raw.order));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, notification);
        // The activity is started from the application context, which needs the new-task flag
        // checked below.
        Intent opened = shadowOf((android.app.Application) AppTests.app()).getNextStartedActivity();
        assertEquals(RootActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("{\"orderId\":\"o1\"}", opened.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }
}
