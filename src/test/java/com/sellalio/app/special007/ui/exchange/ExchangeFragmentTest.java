/*
 * Opens the home screen, switches to the exchange tab and tests its two pages. One is a web page
 * for the pay code; the other is a grid of recharge amounts that creates a recharge and hands it
 * to the deposit pay screen. Helpers find the tab's fragment by its tag, click root views, and
 * find amount tiles by their text. Tiles are told apart as selected or not by the drawable
 * resource their background came from. A signed-out user or a failed load of amounts keeps the
 * recharge page closed or inert.
 */
package com.sellalio.app.special007.ui.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.ui.me.bail.BailPayTypeActivity;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.Payment;

/** The main screen's exchange tab (ExchangeFragment): the pay-code web page and recharging points. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeFragmentTest {

    /**
     * Set by openTab(); tap() clicks views of this activity.
     */
    private RootActivity root;

    private ExchangeFragment openTab() {
        // The test server from AppTests is set up before the home screen is built.
        AppTests.server();
        root = Robolectric.buildActivity(RootActivity.class).setup().get();
        tap(R.id.root_tab_exchange);
        // After its tab is clicked, the exchange tab's fragment is found under the tag tag_tab_2.
        return (ExchangeFragment) root.getSupportFragmentManager().findFragmentByTag("tag_tab_2");
    }

    private void tap(int id) {
        root.findViewById(id).performClick();
        AppTests.advance(100);
    }

    /** The amount tile with this text. */
    private static TextView tile(ViewGroup prices, String text) {
        // Walks the grid rows, then the cells in each row, and matches the first TextView of each
        // cell; cells with no children are skipped, and null means no tile has the text.
        for (int r = 0; r < prices.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) prices.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                ViewGroup cell = (ViewGroup) line.getChildAt(c);
                if (cell.getChildCount() > 0 && ((TextView) cell.getChildAt(0)).getText().toString().equals(text)) {
                    return (TextView) cell.getChildAt(0);
                }
            }
        }
        return null;
    }

    private static int background(View tile) {
        // The resource the background drawable was created from, which is how selected and
        // unselected tiles differ.
        return shadowOf(tile.getBackground()).getCreatedFromResId();
    }

    @Test
    public void payCodePageLoadsWhenShownAndStopsWhenHidden() {
        ExchangeFragment tab = openTab();
        WebView page = (WebView) tab.getView().findViewById(R.id.exchange_content_view_0);
        // The pay-code page is loaded as soon as the tab is shown, with JavaScript on and no
        // cache.
        assertEquals("http://www.mall.example/gbb/m/get_pay_code.jsp", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.exchange_content_view_1).getVisibility());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, page.getSettings().getCacheMode());
        assertEquals(((TextView) tab.getView().findViewById(R.id.pay_code_tab)).getText(),
                ((TextView) tab.getView().findViewById(R.id.exchange_title)).getText());

        tap(R.id.root_tab_home);
        assertTrue(tab.isHidden());
        // Hiding the tab leaves the page as it is; showing it again reloads it once.
        assertEquals(0, shadowOf(page).getReloadInvocations());
        tap(R.id.root_tab_exchange);
        assertEquals(1, shadowOf(page).getReloadInvocations());

        // The page's alerts show as the app's own dialogs.
        final boolean[] confirmed = new boolean[1];
        // A JS alert from the page is passed to the web chrome client by hand, with a receiver
        // that records whether the alert was confirmed.
        shadowOf(page).getWebChromeClient().onJsAlert(page, "", "付款码已刷新", new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                confirmed[0] = result.getResult();
            }
        }));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("付款码已刷新", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(100);
        // The dialog's positive button confirms the JsResult, so the receiver sees true.
        assertTrue(confirmed[0]);
    }

    @Test
    public void rechargeListsAmountsCreatesAnOrderPaysItAndShowsTheResult() throws Exception {
        Account me = AppTests.signIn(1);
        ExchangeFragment tab = openTab();
        tab.getView().findViewById(R.id.exchange_point_tab).performClick();
        final ViewGroup prices = (ViewGroup) tab.getView().findViewById(R.id.price_container);
        // The amounts load after the tab opens, so the test waits for both grid rows: 50, 100 and
        // 200 in the first, and a second row of two cells with only the card recharge text.
        AppTests.waitUntil(() -> prices.getChildCount() == 2);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.exchange_content_view_1).getVisibility());
        assertEquals("50\n100\n200\n积分卡充值\n", AppTests.texts(prices));
        assertEquals(2, ((ViewGroup) prices.getChildAt(1)).getChildCount());
        // The first amount, 50, starts selected.
        assertEquals(R.drawable.select_price_background, background(tile(prices, "50")));

        // The card recharge tile opens its web page.
        shadowOf(root).clearNextStartedActivities();
        // The card recharge tile is not an amount; it opens the in-app web page instead of being
        // selected.
        tile(prices, "积分卡充值").performClick();
        Intent web = shadowOf(root).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("积分卡充值", web.getStringExtra("title"));
        assertEquals("http://www.mall.example/gbb/m/recharge.jsp", web.getStringExtra("url"));

        // Selecting 100 makes it the selected tile, and 50 goes back to unselected.
        tile(prices, "100").performClick();
        assertEquals(R.drawable.select_price_background, background(tile(prices, "100")));
        assertEquals(R.drawable.unselect_price_backgroud, background(tile(prices, "50")));
        tab.getView().findViewById(R.id.recharge_buttom).performClick();
        // The recharge is created on the server before the pay screen starts, so the test waits
        // for the start.
        AppTests.waitUntil(() -> shadowOf(root).peekNextStartedActivity() != null);
        Intent pay = shadowOf(root).getNextStartedActivity();
        assertEquals(BailPayTypeActivity.class.getName(), pay.getComponent().getClassName());
        Payment recharge = AppTests.server().payment(pay.getStringExtra("orderId"));
        assertEquals(me, recharge.account);
        // An amount of 100 becomes a payment of 10000 cents; fromProduct is read with a default of
        // true, so the check proves it is sent as false.
        assertEquals(10000, recharge.cents);
        assertEquals("100", pay.getStringExtra("orderPrice"));
        assertTrue(pay.getBooleanExtra("fromChargeMoney", false));
        assertFalse(pay.getBooleanExtra("fromProduct", true));

        // Paid with Alipay on the deposit pay screen; the provider tells the server.
        final BailPayTypeActivity payScreen = Robolectric.buildActivity(BailPayTypeActivity.class, pay).setup().get();
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        payScreen.findViewById(R.id.btn_submit).performClick();
        AppTests.waitUntil(() -> payScreen.isFinishing());
        // The order info sent to Alipay names the recharge id as its trade number.
        assertTrue(PayTask.getLastOrderInfo().contains("out_trade_no=\"" + recharge.id + "\""));
        assertTrue(AppTests.server().providerNotify(recharge.id));
        assertEquals(Activity.RESULT_OK, shadowOf(payScreen).getResultCode());

        // Back on the tab, the recharge is looked up and its result shown.
        ShadowAlertDialog.reset();
        // Dialogs were reset just before, so the wait below can only be ended by a dialog raised
        // after this result.
        shadowOf(root).receiveResult(pay, Activity.RESULT_OK, null);
        AppTests.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("充值成功，您当前的积分为100",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The 100 paid became 100 points on the account.
        assertEquals(100, me.integral);
    }

    @Test
    public void pointsNeedSignInAndNothingIsOrderedBeforeTheAmountsHaveLoaded() throws Exception {
        ExchangeFragment tab = openTab();
        shadowOf(root).clearNextStartedActivities();
        tab.getView().findViewById(R.id.exchange_point_tab).performClick();
        // Signed out, the points tab opens sign-in and its page stays hidden.
        assertEquals(SignInActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.exchange_content_view_1).getVisibility());

        // Signed in, but the amounts fail to load: the reason is shown and the recharge button does nothing.
        AppTests.signIn(1);
        // Overwriting key_User_r_Pwd with a value the server rejects makes the amounts request
        // fail with a sign-in error.
        ShareUtils.putString(AppTests.app(), "key_User_r_Pwd", "stale");
        // Toasts are cleared so that the wait catches only the toast of this load.
        ShadowToast.reset();
        tab.getView().findViewById(R.id.exchange_point_tab).performClick();
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) tab.getView().findViewById(R.id.price_container)).getChildCount());
        tab.getView().findViewById(R.id.recharge_buttom).performClick();
        AppTests.advance(500);
        // With no amounts loaded, the recharge button starts nothing, even after advancing by 500.
        assertNull(shadowOf(root).getNextStartedActivity());
    }
}
