/*
 * Exercises the main screen across six tests. Covered are switching among five tabs that are each
 * kept as one fragment, and the sign-in and location checks before the receiving-orders tab. It
 * also checks storing, broadcasting and reporting a location fix, reporting the push registration
 * id, the base data fetched at start and later used by sharing, and the exit dialog on Back. Three
 * helpers are shared: start builds the screen, tap clicks and advances 100 ms, and shown finds the
 * single visible fragment. Backend records and stored preferences appear later than setup, so
 * those tests poll with AppTests.waitUntil.
 */
package com.sellalio.app.special007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.sellalio.app.special007.ui.exchange.ExchangeFragment;
import com.sellalio.app.special007.ui.home.HomeFragment;
import com.sellalio.app.special007.ui.me.MeFragment;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.ui.me.signup.SignUpShareActivity;
import com.sellalio.app.special007.ui.orders.ProductOrderFragment;
import com.sellalio.app.special007.ui.rcvorder.RcvOrderFragment;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import cn.sharesdk.onekeyshare.c;
import server.Account;
import server.BackendServer;

/** The main screen (RootActivity) and what it starts: tabs, location, device report, base data, exit. */
@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {

    /**
     * Every test here that needs a main screen comes through this method, so AppTests.server() is
     * called before each screen is built.
     */
    private static RootActivity start() {
        AppTests.server();
        return Robolectric.buildActivity(RootActivity.class).setup().get();
    }

    /**
     * The 100 ms advance lets posted work from the click, such as a fragment transaction committed
     * asynchronously, run before the caller asserts.
     */
    private static void tap(RootActivity root, int id) {
        root.findViewById(id).performClick();
        AppTests.advance(100);
    }

    /**
     * Returns the one fragment that is added and not hidden, or null if there is none. It fails
     * the test as soon as a second such fragment is found, because tab switching must leave
     * exactly one tab visible.
     */
    private static Fragment shown(RootActivity root) {
        Fragment visible = null;
        for (Fragment f : root.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                assertTrue("two tabs shown", visible == null);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsShowTheirScreensAndAShownTabIsKept() throws Exception {
        AppTests.signIn(1);
        // A device fix is set so that the location request at start-up succeeds.
        AppTests.setDeviceLocation(30.679879, 104.064855);
        final RootActivity root = start();
        // The home tab is checked only after the fix has been stored, so start-up has settled.
        AppTests.waitUntil(() -> !TextUtils.isEmpty(ShareUtils.getString2(root, "key_Latitude")));
        Fragment home = shown(root);
        assertTrue(home instanceof HomeFragment);

        tap(root, R.id.root_tab_exchange);
        assertTrue(shown(root) instanceof ExchangeFragment);
        tap(root, R.id.root_tab_rcv_order);
        assertTrue(shown(root) instanceof RcvOrderFragment);
        tap(root, R.id.root_tab_product_order);
        assertTrue(shown(root) instanceof ProductOrderFragment);
        tap(root, R.id.root_tab_me);
        assertTrue(shown(root) instanceof MeFragment);

        // Going back to home must show the same instance. All five tab fragments stay in the
        // manager, and home is found under tag "tag_tab_1".
        tap(root, R.id.root_tab_home);
        assertSame(home, shown(root));
        FragmentManager fm = root.getSupportFragmentManager();
        assertEquals(5, fm.getFragments().size());
        assertSame(home, fm.findFragmentByTag("tag_tab_1"));

        // started with a tab's number, as a String extra, it opens that tab
        Intent byIndex = new Intent(AppTests.app(), RootActivity.class).putExtra("index", "4");
        // The String "4" selects the fifth tab, the me tab, so the "index" extra counts from 0
        // even though the tab tags start at 1.
        assertTrue(shown(Robolectric.buildActivity(RootActivity.class, byIndex).setup().get()) instanceof MeFragment);
    }

    @Test
    public void ordersTabsNeedSignInAndReceivingNeedsALocationFix() throws Exception {
        RootActivity root = start();
        // Clears whatever the start launched, such as the guide, so the next started activity is
        // the one the tab tap caused.
        shadowOf(root).clearNextStartedActivities();

        tap(root, R.id.root_tab_rcv_order);
        assertEquals(SignInActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        tap(root, R.id.root_tab_product_order);
        assertEquals(SignInActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        // Both refused taps leave the home tab shown.
        assertTrue(shown(root) instanceof HomeFragment);

        // Signed in, but the device has no fix: the location stand-in reports an error.
        AppTests.signIn(3);
        tap(root, R.id.root_tab_rcv_order);
        // No device location is set in this test, so the tap ends in the failure dialog instead of
        // switching tabs.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("对不起，定位失败，请稍候重试", shadowOf(dialog).getMessage().toString());
        assertTrue(shown(root) instanceof HomeFragment);
    }

    @Test
    public void locationFixIsStoredAnnouncedAndReported() throws Exception {
        final Account account = AppTests.signIn(1);
        AppTests.setDeviceLocation(30.679879, 104.064855);
        // Counts every broadcast of this action sent through the app's LocalBroadcastManager; the
        // receiver stays registered for the rest of the test.
        final int[] announced = new int[1];
        LocalBroadcastManager.getInstance(AppTests.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced[0]++;
            }
        }, new IntentFilter("broadcasr_action_location_update"));

        RootActivity root = start();
        // Polls until the backend holds a GPS report for this account. Only then are the stored
        // preferences, the broadcast count and the report fields asserted.
        AppTests.waitUntil(() -> report(AppTests.server(), account) != null);

        assertEquals("30.679879", ShareUtils.getString2(root, "key_Latitude"));
        assertEquals("104.064855", ShareUtils.getString2(root, "key_Longitude"));
        assertEquals("成都市", ShareUtils.getString2(root, "key_current_CITY"));
        String address = ShareUtils.getString2(root, "key_Location");
        assertTrue(address, address.contains("成都市"));
        assertTrue(announced[0] > 0);
        Map<String, String> gps = report(AppTests.server(), account);
        // The report's keys are "latidude", "longitude" and "address", and each value must equal
        // the string stored on the device.
        assertEquals("30.679879", gps.get("latidude"));
        assertEquals("104.064855", gps.get("longitude"));
        assertEquals(address, gps.get("address"));
    }

    /**
     * Returns the first GPS report whose accountID matches, or null while none has arrived.
     */
    private static Map<String, String> report(BackendServer server, Account account) {
        for (Map<String, String> r : server.gpsReports) {
            if (account.accountID.equals(r.get("accountID"))) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void signedInUserReportsThePushRegistrationId() throws Exception {
        final Account account = AppTests.signIn(1);
        start();
        // A one-element array lets the lambda hand out the match; the loop keeps the last report
        // for the account.
        final Map<String, String>[] found = new Map[1];
        AppTests.waitUntil(() -> {
            for (Map<String, String> r : AppTests.server().deviceReports) {
                if (account.accountID.equals(r.get("accountID"))) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        });
        // The devicetoken must equal the push SDK's current registration id and must not be empty;
        // the version field must be "1.0".
        assertEquals(JPushInterface.getRegistrationID(AppTests.app()), found[0].get("devicetoken"));
        assertFalse(found[0].get("devicetoken").isEmpty());
        assertEquals("1.0", found[0].get("version"));
    }

    @Test
    public void baseDataIsFetchedAtStartAndUsedBySharing() throws Exception {
        AppTests.signIn(1);
        final RootActivity root = start();
        // Waits until the base data fetched at start is stored under "share_base_data", which the
        // sharing below depends on.
        AppTests.waitUntil(() -> !TextUtils.isEmpty(ShareUtils.getString2(root, "share_base_data")));

        // After sign-up the user shares from the sign-up share screen (share type "3").
        SignUpShareActivity share = Robolectric.buildActivity(SignUpShareActivity.class).setup().get();
        // lastShown is reset so the assertions see only the share opened by this click.
        c.lastShown = null;
        share.findViewById(R.id.iv_wechat).performClick();
        c shown = c.lastShown;
        assertNotNull(shown);
        String phone = ShareUtils.getString2(root, "key_User_Phone");
        assertEquals("注册007", shown.title);
        assertEquals("注册即送能量包 推荐码" + phone, shown.text);
        // The code is the last six characters of the stored phone; for example, a phone ending in
        // 345678 gives code=345678.
        assertEquals("http://app.shop.example:8080/app/download/share.html?actionType=3&code="
                + phone.substring(phone.length() - 6), shown.url);
    }

    @Test
    public void backAsksBeforeLeaving() {
        RootActivity root = start();
        root.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出？", shadowOf(dialog).getMessage().toString());
        assertEquals("暂不", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button only dismisses the dialog; the screen keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTests.advance(100);
        assertFalse(dialog.isShowing());
        assertFalse(root.isFinishing());

        // A second Back shows a new dialog, so the latest dialog is fetched again before its
        // positive button finishes the screen.
        root.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(100);
        assertTrue(root.isFinishing());
    }
}
