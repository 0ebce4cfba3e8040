/*
 * Tests the courier deposit flow across the manage, option, pay-type, cash and WeChat callback
 * screens. manage() waits for the loaded amount label, and payType() goes from the manage screen
 * through picking an option and creating the pay order to the pay-type screen. The Alipay answers
 * are queued with PayTask.setNextResult, and the WeChat answers are delivered through WXAPIFactory
 * and WXPayEntryActivity. The server changes the deposit only when providerNotify is called. The
 * thaw test walks the cash form's checks in their order and then confirms the request.
 */
package com.sellalio.app.special007.ui.me.bail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.BackendServer;

/** The courier's deposit: shown, paid (Alipay or WeChat; paid only when the provider says so), thawed. */
@RunWith(RobolectricTestRunner.class)
public class BailManageActivityTest {

    private static BailManageActivity manage(final String amount) throws Exception {
        final BailManageActivity manage = Robolectric.buildActivity(BailManageActivity.class).setup().get();
        // The amount is loaded asynchronously, so the wait compares the whole label, for example
        // "保证金金额:￥0.00".
        AppTests.waitUntil(() -> ("保证金金额:￥" + amount).equals(text(manage, R.id.txt_bail_number)));
        return manage;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** From the manage screen to the pay-type screen for the deposit option tapped. */
    private static BailPayTypeActivity payType(BailManageActivity manage, int option) throws Exception {
        manage.findViewById(R.id.btn_pay).performClick();
        Intent toPay = shadowOf(manage).getNextStartedActivity();
        final BailPayActivity pay = Robolectric.buildActivity(BailPayActivity.class, toPay).setup().get();
        LinearLayout options = (LinearLayout) pay.findViewById(R.id.ll_options);
        // The first option is always checked to read "100" before the requested option index is
        // clicked.
        assertEquals("100", ((TextView) options.getChildAt(0)).getText().toString());
        options.getChildAt(option).performClick();
        pay.findViewById(R.id.btn_submit).performClick();
        // Submitting creates the pay order on the server before the next screen starts, so the
        // test waits for a started intent to be queued.
        AppTests.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent toType = shadowOf(pay).getNextStartedActivity();
        return Robolectric.buildActivity(BailPayTypeActivity.class, toType).setup().get();
    }

    @Test
    public void aDepositPaidWithAlipayShowsOnceTheProviderNotifies() throws Exception {
        BackendServer server = AppTests.server();
        Account courier = AppTests.signIn(3);
        BailManageActivity manage = manage("0.00");
        assertTrue(text(manage, R.id.txt_tip).startsWith("缴纳保证金后即可抢单"));
        final BailPayTypeActivity type = payType(manage, 1);
        String payID = text(type, R.id.txt_order_id);
        assertEquals("￥:200", text(type, R.id.txt_order_price));

        // A resultStatus of 9000 makes the submit report success: the toast reads 支付成功 and the
        // screen finishes with RESULT_OK.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        type.findViewById(R.id.btn_submit).performClick();
        AppTests.waitUntil(type::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(type).getResultCode());
        // The order info sent to Alipay carries the pay ID shown on screen as out_trade_no and the
        // price formatted as total_fee "200.00".
        assertTrue(PayTask.getLastOrderInfo().contains("out_trade_no=\"" + payID + "\""));
        assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"200.00\""));

        // A successful client answer alone does not change the deposit; it stays 0 until the
        // server is notified for that pay ID.
        assertEquals(0, courier.deposit);
        assertTrue(server.providerNotify(payID));
        manage.findViewById(R.id.btn_pay).performClick();
        // The manage screen reloads only when a started screen returns OK, so btn_pay is pressed
        // again to get an intent to answer.
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivity(), Activity.RESULT_OK, null);
        AppTests.waitUntil(() -> "保证金金额:￥200.00".equals(text(manage, R.id.txt_bail_number)));
    }

    @Test
    public void weChatPaysThroughItsCallbackAndAlipaysOtherAnswersKeepTheScreen() throws Exception {
        AppTests.signIn(3);
        final BailPayTypeActivity type = payType(manage("0.00"), 0);
        String payID = text(type, R.id.txt_order_id);

        type.findViewById(R.id.btn_submit).performClick();
        // With no result queued, the first submit reports 取消支付.
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        for (String[] answer : new String[][] { { "8000", "支付结果确认中" }, { "4000", "支付失败" } }) {
            // The toast is reset on each round so the wait only sees the answer to this submit:
            // 8000 gives 支付结果确认中 and 4000 gives 支付失败, and neither closes the screen.
            ShadowToast.reset();
            PayTask.setNextResult("resultStatus={" + answer[0] + "};memo={};result={}");
            type.findViewById(R.id.btn_submit).performClick();
            AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(type.isFinishing());

        type.findViewById(R.id.btn_choose_wxpay).performClick();
        assertEquals(android.view.View.VISIBLE, type.findViewById(R.id.img_wxpay_select).getVisibility());
        type.findViewById(R.id.btn_submit).performClick();
        // The WeChat request is sent asynchronously; its prepayId begins with "wx" followed by the
        // pay ID shown on screen.
        AppTests.waitUntil(() -> WXAPIFactory.getLastSentReq() instanceof PayReq
                && ((PayReq) WXAPIFactory.getLastSentReq()).prepayId.startsWith("wx" + payID));
        // Code -2 is delivered through the callback screen, and the pay screen stays open.
        Intent cancelled = WXAPIFactory.deliverPayResp(type, -2);
        Robolectric.buildActivity(WXPayEntryActivity.class, cancelled).setup();
        AppTests.advance(0);
        assertFalse(type.isFinishing());

        type.findViewById(R.id.btn_submit).performClick();
        // The second submit also sends asynchronously, so the paid answer (0) is retried until
        // deliverPayResp returns non-null.
        AppTests.waitUntil(() -> WXAPIFactory.deliverPayResp(type, 0) != null);
        // WeChat answers paid: its callback screen tells the pay screen
        Intent paid = shadowOf(type).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup();
        // Building the callback screen from that intent and running posted tasks finishes the pay
        // screen with RESULT_OK.
        AppTests.advance(0);
        assertTrue(type.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(type).getResultCode());
    }

    @Test
    public void aThawIsCheckedThenAskedForAndTheBillOpens() throws Exception {
        Account courier = AppTests.signIn(3);
        AppTests.server().setDeposit(courier, "200.00", false);
        BailManageActivity manage = manage("200.00");
        manage.findViewById(R.id.btn_look_bill).performClick();
        Intent bill = shadowOf(manage).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), bill.getComponent().getClassName());
        // The bill opens in MyWebActivity with the fixed list URL passed under "url".
        assertEquals("http://app.shop.example:8080/app/bondmoneyList.shtml", bill.getStringExtra("url"));

        manage.findViewById(R.id.btn_cash).performClick();
        Intent toCash = shadowOf(manage).getNextStartedActivity();
        final BailCashActivity cash = Robolectric.buildActivity(BailCashActivity.class, toCash).setup().get();
        assertEquals("200.00元", text(cash, R.id.txt_available_money));
        // Each row gives the amount, the reason and the expected dialog message. The order matches
        // the order of the checks: empty amount, non-numeric amount, more than the 200.00
        // available, then a missing reason.
        String[][] refused = { { "", "", "请输入解冻金额" }, { "abc", "", "保证金金额只能为数字" },
                { "300", "", "解冻金额不能大于可用金额" }, { "100", "", "请输入解冻原因" } };
        for (String[] input : refused) {
            ((EditText) cash.findViewById(R.id.edit_amount)).setText(input[0]);
            ((EditText) cash.findViewById(R.id.edit_reason)).setText(input[1]);
            cash.findViewById(R.id.btn_submit).performClick();
            assertEquals(input[2], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        ((EditText) cash.findViewById(R.id.edit_reason)).setText("不做了");
        cash.findViewById(R.id.btn_submit).performClick();
        AppTests.waitUntil(() -> "您的请求我们已经收到".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Thawing 100 is stored as 10000 on the account, that is, 100 × 100.
        assertEquals(10000, courier.thawing);
        // Confirming the acknowledgement dialog closes the cash screen once posted tasks run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(0);
        assertTrue(cash.isFinishing());
    }
}
