/*
 * Tests a shop's page and the two-step points payment against the test server, whose Account
 * objects let assertions read favourites and points directly. The shop page is opened by shop id.
 * Its pay button asks for an amount in a dialog and passes it as a float to
 * ShopPayConfirmActivity, which shows it as a whole number and checks the user's points before
 * starting ShopPayActivity for a result. ShopPayActivity needs an SMS code from the server. Its
 * success dialog finishes it with RESULT_OK, and the confirm screen then finishes in turn.
 */
package com.sellalio.app.special007.ui.home.shop.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;

/** A shop's page (favourite, call, amount to pay) and paying there with points against an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest {

    private static ShopInfoActivity open(String shopId) {
        AppTests.server();
        Intent intent = new Intent(AppTests.app(), ShopInfoActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopName", "好邻居超市");
        // Only the id and name are passed, so the page loads the rest and callers wait for a field
        // to fill.
        return Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the dialog's button and lets its listener run. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // AlertDialog hands button clicks to its listener through a message on the main looper, so
        // the advance is needed before reading what the listener started.
        AppTests.advance(100);
    }

    /** Types the amount into the pay dialog and confirms it. */
    private static void enterAmount(ShopInfoActivity activity, String amount) {
        // Without a signed-in account this button goes to SignInActivity instead of opening the
        // dialog.
        activity.findViewById(R.id.common_btn_done).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入消费金额", shadowOf(dialog).getTitle().toString());
        ((EditText) dialog.findViewById(R.id.num_et)).setText(amount);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void theShopShowsItsDetailsIsFavouritedCalledAndTakesAnAmountToPay() throws Exception {
        Account account = AppTests.signIn(1);
        ShareUtils.putString(AppTests.app(), "key_Latitude", "30.679879");
        // The stored coordinates let the page show the distance to the shop in metres.
        ShareUtils.putString(AppTests.app(), "key_Longitude", "104.064855");
        ShopInfoActivity activity = open("s1");
        // The phone field becoming non-empty is taken as the sign that the shop's details are
        // bound.
        AppTests.waitUntil(() -> !text(activity, R.id.tv_shop_phone).isEmpty());
        assertEquals("好邻居超市", text(activity, R.id.tv_shop_name));
        assertTrue(text(activity, R.id.tv_shop_length), text(activity, R.id.tv_shop_length).matches("距离我:\\d+m"));
        assertEquals("20元起送", text(activity, R.id.tv_pay_to_send));
        assertEquals("日用百货，送货上门", text(activity, R.id.tv_shop_intro));
        assertEquals("13900000001", text(activity, R.id.tv_shop_phone));

        activity.findViewById(R.id.common_title_right_button).performClick();
        // collectType on the page turns 1 once the server has stored the favourite, which carries
        // the shop's id and a collectType of 2.
        AppTests.waitUntil(() -> activity.collectType == 1);
        assertEquals("s1", account.favourites.get(0).csid);
        assertEquals(2, account.favourites.get(0).collectType);
        // A second tap removes the favourite, setting 0 and leaving the account's list empty.
        activity.findViewById(R.id.common_title_right_button).performClick();
        AppTests.waitUntil(() -> activity.collectType == 0);
        assertTrue(account.favourites.isEmpty());

        activity.findViewById(R.id.tv_shop_phone).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否联系商家", shadowOf(call).getMessage().toString());
        press(call, AlertDialog.BUTTON_POSITIVE);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel://13900000001", dial.getDataString());

        enterAmount(activity, "12.5");
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopPayConfirmActivity.class.getName(), pay.getComponent().getClassName());
        // The amount reaches the confirm screen unrounded as a float, and the delta absorbs float
        // error.
        assertEquals(12.5f, pay.getFloatExtra("orderPrice", 0), 0.001);
        assertEquals("s1", pay.getStringExtra("shopId"));
        enterAmount(activity, "abc");
        // Non-numeric input starts nothing, so the queue of started intents stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void favouriteAndPayNeedSignInAndAnUnknownShopSaysSo() throws Exception {
        ShopInfoActivity activity = open("s1");
        activity.findViewById(R.id.common_title_right_button).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.common_btn_done).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        open("nope");
        // An unknown shop id is answered with a toast.
        AppTests.waitUntil(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pointsPayTheShopAgainstTheCodeSentToThePhone() throws Exception {
        Account account = AppTests.signIn(1);
        // The points are set before the confirm screen opens, so it loads 20.
        AppTests.server().setIntegral(account, 20);
        Intent intent = new Intent(AppTests.app(), ShopPayConfirmActivity.class);
        intent.putExtra("shopId", "s1");
        intent.putExtra("shopName", "好邻居超市");
        intent.putExtra("orderPrice", 12.5f);
        ShopPayConfirmActivity confirm = Robolectric.buildActivity(ShopPayConfirmActivity.class, intent).setup().get();
        // The float 12.5 shows as "13", and this whole figure is what is later charged, from 20
        // points down to 7.
        assertEquals("13", text(confirm, R.id.tv_order_money));
        AppTests.waitUntil(() -> "20分".equals(text(confirm, R.id.tv_score_money)));
        confirm.findViewById(R.id.common_btn_done).performClick();
        ShadowActivity.IntentForResult next = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(ShopPayActivity.class.getName(), next.intent.getComponent().getClassName());
        // The price travels on to the pay screen as a string.
        assertEquals("13", next.intent.getStringExtra("orderPrice"));

        ShopPayActivity pay = Robolectric.buildActivity(ShopPayActivity.class, next.intent).setup().get();
        assertEquals(account.phoneNumber, text(pay, R.id.tv_cell_number));
        assertEquals("￥:13", text(pay, R.id.tv_pay_money));
        pay.findViewById(R.id.common_btn_done).performClick();
        assertEquals("请输入验证码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Asking for a code hides the button and shows a 60-second countdown.
        pay.findViewById(R.id.get_code_btn).performClick();
        AppTests.waitUntil(() -> pay.findViewById(R.id.countdown_tv).getVisibility() == View.VISIBLE);
        assertEquals("60秒", text(pay, R.id.countdown_tv));
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.get_code_btn).getVisibility());
        String code = AppTests.server().smsCode(account.phoneNumber);
        ((EditText) pay.findViewById(R.id.num_et)).setText(code.equals("000000") ? "111111" : "000000");
        pay.findViewById(R.id.common_btn_done).performClick();
        AppTests.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected code leaves the points at 20.
        assertEquals(20, account.integral);

        ((EditText) pay.findViewById(R.id.num_et)).setText(code);
        pay.findViewById(R.id.common_btn_done).performClick();
        AppTests.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "恭喜您，支付成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // 20 − 13 leaves 7 points after the successful payment.
        assertEquals(7, account.integral);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The pay screen's result is delivered to the confirm screen by hand, which then finishes
        // with RESULT_OK as well.
        shadowOf(confirm).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }

    @Test
    public void tooFewPointsStopBeforeThePayScreen() throws Exception {
        Account account = AppTests.signIn(1);
        // Here 12 points are held against a price of 12.1, and the confirm screen refuses with a
        // toast, starts nothing and stays open.
        AppTests.server().setIntegral(account, 12);
        Intent intent = new Intent(AppTests.app(), ShopPayConfirmActivity.class);
        intent.putExtra("orderPrice", 12.1f);
        ShopPayConfirmActivity confirm = Robolectric.buildActivity(ShopPayConfirmActivity.class, intent).setup().get();
        AppTests.waitUntil(() -> "12分".equals(text(confirm, R.id.tv_score_money)));
        confirm.findViewById(R.id.common_btn_done).performClick();
        assertEquals("您的可用积分不足以完成本次支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertFalse(confirm.isFinishing());
    }
}
