/*
 * Tests the payment screen that follows an order, opened as the confirm screen opens it, for a
 * fresh unpaid order on the test server. Each test picks one way to pay: the balance with an SMS
 * code, WeChat, or Alipay. It drives the payment SDK entry points the tests can control, then
 * checks the order's state and the account on the server. Every successful path ends in share(),
 * which follows the share screen back to the home screen.
 */
package com.sellalio.app.special007.ui.cart.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.c;

import com.alipay.sdk.app.PayTask;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.Order;

/** Paying an order: from the balance against an SMS code, by WeChat or Alipay; then the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductPayTypeActivityTest {

    /**
     * Set by open(), so each test must call open() before using these fields.
     */
    private Account account;
    private Order order;

    /** The pay screen of a new unpaid order of 2 bags of crisps (13.00 + 5.00 delivery), as the confirm screen opens it. */
    private ProductPayTypeActivity open() {
        account = AppTests.signIn(1);
        order = AppTests.server().placeOrder(account, "r102", 2);
        // The price extra is given by hand and must agree with the server's order: 2×6.50 + 5.00 =
        // 18.00.
        Intent intent = new Intent(AppTests.app(), ProductPayTypeActivity.class).putExtra("orderId", order.orderID)
                .putExtra("orderPrice", "18.00").putExtra("fromProduct", true);
        return Robolectric.buildActivity(ProductPayTypeActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The share screen opened for 1011: sharing from it, then back, the pay screen closes to the home screen. */
    private static void share(ProductPayTypeActivity pay, String phone) {
        IntentForResult opened = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(ProductPayShareActivity.class.getName(), opened.intent.getComponent().getClassName());
        ProductPayShareActivity share = Robolectric.buildActivity(ProductPayShareActivity.class, opened.intent).setup().get();
        share.findViewById(R.id.share_wechat_btn).performClick();
        // The text shared through the WeChat button must end with 推荐码 followed by the user's phone
        // number.
        assertTrue(c.lastShown.text, c.lastShown.text.endsWith("推荐码" + phone));
        // The share screen answers RESULT_CANCELED, yet the pay screen still goes home and reports
        // RESULT_OK, so even a cancelled share ends the flow.
        shadowOf(pay).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals(RootActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void theBalancePaysAgainstTheCodeSentToThePhoneAndTheShareScreenFollows() throws Exception {
        ProductPayTypeActivity pay = open();
        // A balance of 10.00 is below the 18.00 order, so the first attempt must fail.
        AppTests.server().setBalance(account, "10.00");
        assertEquals(order.orderID, text(pay, R.id.order_id_txt));
        assertEquals("￥:18.00", text(pay, R.id.price_txt));
        pay.findViewById(R.id.pay_btn).performClick();
        IntentForResult opened = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(Pay007Activity.class.getName(), opened.intent.getComponent().getClassName());
        // Balance payment runs in its own screen, started for result with request code 21.
        assertEquals(21, opened.requestCode);

        Pay007Activity code = Robolectric.buildActivity(Pay007Activity.class, opened.intent).setup().get();
        assertEquals(account.phoneNumber, text(code, R.id.phone_txt));
        // Pressing pay with no code entered is stopped by a dialog.
        code.findViewById(R.id.pay_btn).performClick();
        assertEquals("请输入验证码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        code.findViewById(R.id.verify_code_send_btn).performClick();
        // Sending a code starts a 60-second countdown that takes the place of the send button.
        AppTests.waitUntil(() -> code.countdownText.getVisibility() == View.VISIBLE);
        assertEquals("60秒", text(code, R.id.verify_code_countdown_secs_txt));
        assertEquals(View.INVISIBLE, code.getCodeButton.getVisibility());
        ((EditText) code.findViewById(R.id.verify_code_edit)).setText(AppTests.server().smsCode(account.phoneNumber));
        code.findViewById(R.id.pay_btn).performClick();
        AppTests.waitUntil(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));

        AppTests.server().setBalance(account, "50.00");
        code.findViewById(R.id.pay_btn).performClick();
        AppTests.waitUntil(() -> "恭喜您，支付成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals(4, order.state);
        // The balance in cents is 5000 − 1800 = 3200, and the order state has moved from 1 to 4.
        assertEquals(3200, account.balance);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(100);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // The code screen's RESULT_OK is passed back by hand for request 21, which leads the pay
        // screen on to the share screen.
        shadowOf(pay).receiveResult(opened.intent, Activity.RESULT_OK, null);
        share(pay, account.phoneNumber);
    }

    /** WeChat answers the pending payment: it opens the app's WXPayEntryActivity with the answer. */
    private static void wxAnswers(ProductPayTypeActivity pay, int errCode) {
        // Whatever is queued as started by then is cleared, so a later getNextStartedActivity sees
        // only what the WeChat answer leads to.
        Intent answer = WXAPIFactory.deliverPayResp(pay, errCode);
        shadowOf(pay).clearNextStartedActivities();
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        AppTests.advance(100);
    }

    @Test
    public void weChatAnswersUnpaidUntilItReportsThePaymentAndItsNotifyMarksTheOrderPaid() throws Exception {
        ProductPayTypeActivity pay = open();
        pay.findViewById(R.id.weixin_pay_layout).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.weixin_pay_tab_btn).getVisibility());
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.default_tab_btn).getVisibility());
        pay.findViewById(R.id.pay_btn).performClick();
        // The wait looks for a pay request whose prepay id starts with wx and the order id, which
        // ties the request to this order.
        AppTests.waitUntil(() -> WXAPIFactory.getLastSentReq() instanceof PayReq
                && ((PayReq) WXAPIFactory.getLastSentReq()).prepayId.startsWith("wx" + order.orderID));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Sending the request starts nothing and leaves the order unpaid at state 1.
        assertEquals(1, order.state);

        // The user leaves WeChat without paying: no share screen.
        wxAnswers(pay, -2);
        assertNull(shadowOf(pay).getNextStartedActivity());

        // The unanswered request is remembered so the wait below can tell when a new one has been
        // sent.
        Object unanswered = WXAPIFactory.getLastSentReq();
        pay.findViewById(R.id.pay_btn).performClick();
        AppTests.waitUntil(() -> WXAPIFactory.getLastSentReq() != unanswered);
        // errCode 0 reports success; the provider notify is then accepted by the server, after
        // which the order's state is 4.
        wxAnswers(pay, 0);
        assertTrue(AppTests.server().providerNotify(order.orderID));
        assertEquals(4, order.state);
        share(pay, account.phoneNumber);
    }

    @Test
    public void alipayAnswersUnpaidUnlessItReportsThePaymentAndItsNotifyMarksTheOrderPaid() throws Exception {
        ProductPayTypeActivity pay = open();
        pay.findViewById(R.id.alipay_layout).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.alipay_tab_btn).getVisibility());
        pay.findViewById(R.id.pay_btn).performClick();
        // With no result set, PayTask's answer ends in a 取消支付 toast, and the order info it
        // received carries this order's id and 18.00.
        AppTests.waitUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        String orderInfo = PayTask.getLastOrderInfo();
        assertTrue(orderInfo, orderInfo.contains("out_trade_no=\"" + order.orderID + "\"") && orderInfo.contains("total_fee=\"18.00\""));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(1, order.state);

        // 9000 is Alipay's status for a successful payment.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        pay.findViewById(R.id.pay_btn).performClick();
        AppTests.waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppTests.server().providerNotify(order.orderID));
        assertEquals(4, order.state);
        share(pay, account.phoneNumber);
    }
}
