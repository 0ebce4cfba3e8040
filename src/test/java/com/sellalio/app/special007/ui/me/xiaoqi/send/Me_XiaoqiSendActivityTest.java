/*
 * Drives the courier send-for-me flow from start to end against an in-process test server. It
 * covers the entry screen, the goods-and-route form, the contacts form, the order that form posts,
 * and the pay screen with two payment SDKs whose results the test queues or delivers by hand. Each
 * step's screen is built by hand from the intent the step before it started. At the end, results
 * are fed back up that chain in reverse, so each screen finishes in turn. Helpers fill the first
 * step and fake the address picker, so the tests share one route and one price.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps2d.model.LatLng;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.cart.pay.ProductPayShareActivity;
import com.sellalio.app.special007.ui.me.address.AddressMapSelectedActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.Me_XiaoqiBuyActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.XiaoqiHelpBuyPayTypeActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import com.sellalio.app.special007.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import server.Account;
import server.CourierEndpoints;
import server.Order;

/** 小七帮我送: the goods and route step, the contacts step, the order posted and paid, its share screen. */
@RunWith(RobolectricTestRunner.class)
public class Me_XiaoqiSendActivityTest {

    /** The address picker (another screen) answers with the chosen place. */
    static void chooseAddress(Me_XiaoqiSendActivity send, int id, String address, double lat, double lng) {
        // Tapping the field must start the map picker. The intent it returns carries the text
        // under "address" and a LatLng under "data", which the screen reads as if a user had
        // chosen the place.
        AppTests.click(send, id);
        Intent picker = shadowOf(send).getNextStartedActivity();
        assertEquals(AddressMapSelectedActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("address", address).putExtra("data", new LatLng(lat, lng)));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first step filled in for a 3.2 km trip with a 5 yuan tip. */
    static Me_XiaoqiSendActivity filledFirstStep() {
        Me_XiaoqiSendActivity send = Robolectric.buildActivity(Me_XiaoqiSendActivity.class).setup().get();
        AppTests.type(send, R.id.tradeNameEdit, "合同");
        AppTests.type(send, R.id.tradeWeightEdit, "1");
        AppTests.type(send, R.id.tradeValueEdit, "200");
        // pick(2) in the vehicle list and in the arrival-time list gives 小轿车 and 60分钟, as the
        // first test asserts.
        AppTests.click(send, R.id.vehicleText);
        AppTests.pick(2);
        AppTests.click(send, R.id.arriveTimeLayout);
        AppTests.pick(2);
        // The two points differ only by 0.0288 degrees of latitude, about 3.2 km since one degree
        // is roughly 111 km; the screen counts this trip as 4 km.
        chooseAddress(send, R.id.sendAddressText, "天府广场", 39.0, 117.0);
        chooseAddress(send, R.id.receiveAddressText, "春熙路", 39.0288, 117.0);
        SeekBar tip = (SeekBar) send.findViewById(R.id.tipSeekBar);
        tip.setProgress(5);
        // setProgress alone never calls onStopTrackingTouch, so the test calls the registered
        // listener itself; after that the tip reads 5元.
        shadowOf(tip).getOnSeekBarChangeListener().onStopTrackingTouch(tip);
        return send;
    }

    @Test
    public void sendSomethingAndPayWithAlipay() throws Exception {
        Account user = AppTests.signIn(1);
        // The user's own position is stored under the keys the app reads, and the courier's GPS
        // report sits 0.001 degree away on each axis. One courier is then near the user, so the
        // count below can read 1.
        ShareUtils.putString(AppTests.app(), "key_Latitude", "39.0");
        ShareUtils.putString(AppTests.app(), "key_Longitude", "117.0");
        Account courier = AppTests.server().addAccount(AppTests.newPhone(), "123456", "小七", 3);
        Map<String, String> gps = new HashMap<String, String>();
        gps.put("accountID", courier.accountID);
        gps.put("latidude", "39.001");
        gps.put("longitude", "117.001");
        AppTests.server().gpsReports.add(gps);

        // With fromBuy false the shared entry screen takes its send wording. Its button opens the
        // send form and finishes the entry screen.
        Intent entry = new Intent(AppTests.app(), Me_XiaoqiBuyActivity.class).putExtra("fromBuy", false);
        final Me_XiaoqiBuyActivity start = Robolectric.buildActivity(Me_XiaoqiBuyActivity.class, entry).setup().get();
        // The courier count arrives asynchronously, so the test polls for it instead of reading it
        // at once.
        AppTests.waitUntil(() -> "1".equals(text(start, R.id.sevenNumText)));
        assertEquals("小七帮我送", text(start, R.id.tipText));
        assertEquals("赶快帮我送", text(start, R.id.submitButton));
        AppTests.click(start, R.id.submitButton);
        assertTrue(start.isFinishing());
        assertEquals(Me_XiaoqiSendActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // The form is built fresh rather than from the entry screen's intent. After filling, the
        // fee line holds the route price only, and the tip is shown apart from it.
        Me_XiaoqiSendActivity send = filledFirstStep();
        assertEquals("小轿车", text(send, R.id.vehicleText));
        assertEquals("60分钟", text(send, R.id.arriveTimeText));
        assertEquals("5元", text(send, R.id.tipText));
        // Against the empty form's 7元 at 0 km (second test), this route reads 10元 for the trip
        // counted as 4 km.
        assertEquals("10元(起价7元，每一公里按1元计,本次4公里)", text(send, R.id.feeText));
        send.submitAction(null);
        Intent contactsIntent = shadowOf(send).getNextStartedActivity();
        Me_XiaoqiSendUserInfoActivity contacts = Robolectric.buildActivity(Me_XiaoqiSendUserInfoActivity.class,
                contactsIntent).setup().get();
        // The contacts step adds the tip: 10 + 5 = 15 yuan, which reaches the server as 1500 cents
        // and PayTask as total_fee "15.00".
        assertEquals("15元", text(contacts, R.id.feeText));
        AppTests.type(contacts, R.id.contactNameEdit, "张三");
        AppTests.type(contacts, R.id.senderPhoneEdit, "13911112222");
        AppTests.type(contacts, R.id.senderDetailEdit, "李四");
        AppTests.type(contacts, R.id.receiverPhoneEdit, "13933334444");
        AppTests.type(contacts, R.id.remarkEdit, "请敲门");
        contacts.submitAction(null);
        // Submitting posts the order and only then starts the pay screen, so waiting for a queued
        // start also waits for the post.
        AppTests.waitUntil(() -> shadowOf(contacts).peekNextStartedActivity() != null);

        // The user's only order is the one just posted; its fields come from both forms.
        final Order order = AppTests.server().ordersOf(user).get(0);
        assertEquals("合同", order.tradeName);
        assertEquals("张三", order.pickUpName);
        assertEquals("13933334444", order.receivePhone);
        assertEquals("春熙路", order.receiveAddress);
        assertEquals("请敲门", order.lMessage);
        assertEquals(1500, order.payCents);
        Intent payIntent = shadowOf(contacts).getNextStartedActivity();
        XiaoqiHelpBuyPayTypeActivity pay = Robolectric.buildActivity(XiaoqiHelpBuyPayTypeActivity.class, payIntent)
                .setup().get();
        assertEquals(order.orderID, text(pay, R.id.sn));
        assertEquals("￥:15", text(pay, R.id.price));

        // Queues the status the next PayTask call returns; 9000 is answered with a success toast
        // and a started share screen.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        AppTests.click(pay, R.id.next);
        AppTests.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PayTask.getLastOrderInfo(), PayTask.getLastOrderInfo().contains("out_trade_no=\"" + order.orderID + "\"")
                && PayTask.getLastOrderInfo().contains("total_fee=\"15.00\""));
        // A success on the client leaves the order in state 1; only the server-side payment notice
        // moves it to 4.
        assertEquals(1, order.state);
        assertTrue(AppTests.server().providerNotify(order.orderID));
        assertEquals(4, order.state);

        Intent shareIntent = shadowOf(pay).getNextStartedActivity();
        assertEquals(ProductPayShareActivity.class.getName(), shareIntent.getComponent().getClassName());
        // Cancelling the share screen still finishes the pay screen. From here each finished
        // screen's result code goes to the screen that started it, down to the send form, which
        // ends with RESULT_OK.
        shadowOf(pay).receiveResult(shareIntent, Activity.RESULT_CANCELED, null);
        assertTrue(pay.isFinishing());
        shadowOf(contacts).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        assertTrue(contacts.isFinishing());
        shadowOf(send).receiveResult(contactsIntent, shadowOf(contacts).getResultCode(), null);
        assertTrue(send.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
    }
    @Test
    public void eachStepChecksItsFields() throws Exception {
        AppTests.signIn(1);
        Me_XiaoqiSendActivity send = Robolectric.buildActivity(Me_XiaoqiSendActivity.class).setup().get();
        assertEquals("7元(起价7元，每一公里按1元计,本次0公里)", text(send, R.id.feeText));
        // Submitting an empty form marks the first empty field, the trade name, with the shared
        // empty-field message and goes no further.
        send.submitAction(null);
        String empty = send.getString(R.string.empty);
        assertEquals(empty, ((EditText) send.findViewById(R.id.tradeNameEdit)).getError().toString());
        AppTests.type(send, R.id.tradeNameEdit, "合同");
        AppTests.type(send, R.id.tradeWeightEdit, "1");
        AppTests.type(send, R.id.tradeValueEdit, "200");
        // With the goods filled, the next check is the vehicle, whose TextView gets the same
        // error, and still nothing starts.
        send.submitAction(null);
        assertEquals(empty, ((TextView) send.findViewById(R.id.vehicleText)).getError().toString());
        assertEquals(null, shadowOf(send).getNextStartedActivity());
        send.onBackPressed();
        assertEquals("是否返回", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Button -1 is AlertDialog.BUTTON_POSITIVE; the finish follows once the click is
        // processed, hence the short advance.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        AppTests.advance(100);
        assertTrue(send.isFinishing());

        send = filledFirstStep();
        send.submitAction(null);
        Me_XiaoqiSendUserInfoActivity contacts = Robolectric.buildActivity(Me_XiaoqiSendUserInfoActivity.class,
                shadowOf(send).getNextStartedActivity()).setup().get();
        AppTests.type(contacts, R.id.contactNameEdit, "张三");
        // The contacts step checks in the same way: the sender phone, left empty, is flagged
        // first.
        contacts.submitAction(null);
        assertEquals(empty, ((EditText) contacts.findViewById(R.id.senderPhoneEdit)).getError().toString());
        // Seven-digit numbers fail the phone check with a dialog, sender before receiver, so
        // fixing the sender exposes the receiver error.
        AppTests.type(contacts, R.id.senderPhoneEdit, "1391111");
        AppTests.type(contacts, R.id.senderDetailEdit, "李四");
        AppTests.type(contacts, R.id.receiverPhoneEdit, "1393333");
        contacts.submitAction(null);
        assertEquals("请输入正确的发货人手机号码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        AppTests.type(contacts, R.id.senderPhoneEdit, "13911112222");
        contacts.submitAction(null);
        assertEquals("请输入正确的收货人手机号码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Even after a second of clock time no pay screen is started, so nothing was posted.
        AppTests.advance(1000);
        assertEquals(null, shadowOf(contacts).getNextStartedActivity());
    }

    @Test
    public void wechatPaysOnlyWhenWechatAnswersPaidAndAlipayRefusalsAreToldApart() throws Exception {
        Account user = AppTests.signIn(1);
        // The order is placed directly on the server, skipping both forms; the pay screen gets
        // only its id and the price string "13".
        final Order order = CourierEndpoints.placeHelpOrder(AppTests.server(), user, Order.HELP_SEND, 39.0, 117.0, false);
        Intent payIntent = new Intent(AppTests.app(), XiaoqiHelpBuyPayTypeActivity.class).putExtra("orderId", order.orderID)
                .putExtra("orderPrice", "13");
        final XiaoqiHelpBuyPayTypeActivity pay = Robolectric.buildActivity(XiaoqiHelpBuyPayTypeActivity.class, payIntent)
                .setup().get();

        // With no PayTask result queued the attempt ends in the cancel toast; a queued 8000 gives
        // the still-confirming toast.
        AppTests.click(pay, R.id.next);
        AppTests.waitUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        PayTask.setNextResult("resultStatus={8000};memo={};result={}");
        AppTests.click(pay, R.id.next);
        AppTests.waitUntil(() -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));

        // Choosing WeChat moves the check mark; the next tap then sends a PayReq whose prepayId
        // includes the order id.
        AppTests.click(pay, R.id.wxpay);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.wxpay_check).getVisibility());
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.alipay_check).getVisibility());
        AppTests.click(pay, R.id.next);
        AppTests.waitUntil(() -> WXAPIFactory.getLastSentReq() instanceof PayReq
                && ((PayReq) WXAPIFactory.getLastSentReq()).prepayId.contains(order.orderID));
        // -2 is the WeChat SDK's user-cancel code; the entry activity built from it finishes at
        // once.
        Intent cancelled = WXAPIFactory.deliverPayResp(pay, -2);
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, cancelled).setup().get().isFinishing());
        AppTests.advance(100);
        // findStarted scans every queued start, so null means no share screen was opened by any
        // attempt so far, and the queue is now empty.
        assertEquals(null, findStarted(pay, ProductPayShareActivity.class));

        AppTests.click(pay, R.id.next);
        // The predicate has a side effect: it retries delivering code 0, success, until a pay
        // request exists to answer. The entry activity that delivery started is then built.
        AppTests.waitUntil(() -> WXAPIFactory.deliverPayResp(pay, 0) != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        AppTests.advance(100);
        assertTrue(findStarted(pay, ProductPayShareActivity.class) != null);
        // The share screen opens, yet the server state stays 1 because no payment notice was sent.
        assertEquals(1, order.state);
    }

    /** The screen of that class started from the activity, if any (others are dropped). */
    static Intent findStarted(Activity activity, Class<?> screen) {
        // Each pass pops one started intent and discards those that don't match, so a call changes
        // what later reads of the queue see.
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
