/*
 * Exercises the order-confirm screen, opened directly with a cart in its buyInfo extra, against
 * the test server from AppTests. Helpers sign a user in, store the phone's location and add a
 * delivery address at a chosen point. They then open the screen and wait until its coupons have
 * loaded or it has closed itself. The first test walks one order from prices through delivery, tip
 * and coupon choices to the posted order and the payment screen. The second covers a missing
 * address, an address far from the phone, and an order below the minimum.
 */
package com.sellalio.app.special007.ui.cart.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.AddressListResp.AddressItem;
import com.sellalio.app.special007.http.resp.CouponListResp.CouponListItem;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.ui.cart.CartTests;
import com.sellalio.app.special007.ui.cart.pay.ProductPayTypeActivity;
import com.sellalio.app.special007.ui.me.address.AddressListActivity;
import com.sellalio.app.special007.ui.me.coupon.CouponListActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.Account;
import server.Order;

/** Confirming a shop's order: delivery, tip, coupon, address, the 2 km check, the order posted. */
@RunWith(RobolectricTestRunner.class)
public class ProductBuyConfirmActivityTest {

    /** A signed-in user at the default location, with a delivery address at the point. */
    private static Account user(double lat, double lng) {
        Account account = AppTests.signIn(1);
        // These two preferences are the phone's location, which the distance check compares with
        // the address; the second test's first screen runs without them.
        ShareUtils.putString(AppTests.app(), "key_Latitude", "30.679879");
        ShareUtils.putString(AppTests.app(), "key_Longitude", "104.064855");
        // The address is added on the server for this account, so the screen can load it as the
        // delivery address.
        AppTests.server().addAddress(account, "人民中路一段1号", lat, lng);
        return account;
    }

    private static ProductBuyConfirmActivity open(ShopCartBean cart) throws Exception {
        Intent intent = new Intent(AppTests.app(), ProductBuyConfirmActivity.class).putExtra("buyInfo", cart);
        ProductBuyConfirmActivity activity = Robolectric.buildActivity(ProductBuyConfirmActivity.class, intent).setup().get();
        // couponList is set once loading is done; a screen that refuses the order finishes
        // instead, so either one ends the wait.
        AppTests.waitUntil(() -> activity.couponList != null || activity.isFinishing());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks pay and checks the message of the dialog it raised; which dialog appears depends on
     * the address and the distance, so each caller names the one it expects.
     */
    private static AlertDialog payDialog(ProductBuyConfirmActivity activity, String message) {
        activity.findViewById(R.id.buy_confirm_pay).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /**
     * Clicks a dialog button, then calls AppTests.advance(100) before the caller checks the
     * outcome.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        AppTests.advance(100);
    }

    @Test
    public void theOrderIsPostedWithTheChosenDeliveryTipAndCouponThenPaymentOpens() throws Exception {
        // The address is about 30 m from the stored location, well inside 2 km, so paying raises
        // no distance question.
        Account account = user(30.6801, 104.0650);
        // 5×3.00 + 2×6.50 = 28.00 over 7 items, which with the 5.00 delivery fee makes the 33.00
        // total.
        ShopCartBean cart = CartTests.cart("s1", "好邻居超市", CartTests.item("r103", "可乐", "3.00", 5),
                CartTests.item("r102", "薯片", "6.50", 2));
        // Saved first so the test can see the bought cart dropped from the device at the end.
        CartTests.save(cart);
        ProductBuyConfirmActivity activity = open(cart);
        assertEquals("￥28.00", text(activity, R.id.buy_confirm_goods_price_text));
        assertEquals("7", text(activity, R.id.buy_confirm_goods_amount_text));
        assertEquals("收货人: 测试用户", text(activity, R.id.buy_confirm_address_name));
        String fees = AppTests.texts(activity.findViewById(R.id.buy_confirm_fee_container));
        assertTrue(fees, fees.contains("配送费\n配送费5元\n5元\n") && fees.contains("剩余2张") && fees.contains("约30分钟送达"));
        assertEquals("合计：￥33.00", text(activity, R.id.buy_confirm_total_text));

        activity.findViewById(R.id.buy_confirm_express_layout).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_confirm_express_check).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buy_confirm_home_delivery_check).getVisibility());
        SeekBar tip = (SeekBar) activity.findViewById(R.id.buy_confirm_deductible_seek);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand; a tip
        // of 2 raises the total from 33.00 to 35.00.
        tip.setProgress(2);
        shadowOf(tip).getOnSeekBarChangeListener().onStopTrackingTouch(tip);
        assertEquals("2元", text(activity, R.id.buy_confirm_deductible_text));
        assertEquals("合计：￥35.00", text(activity, R.id.buy_confirm_total_text));

        ((LinearLayout) activity.findViewById(R.id.buy_confirm_fee_container)).getChildAt(1).performClick();
        // The second child of the fee container is the coupon line, which opens the coupon list
        // for result with the coupons the screen loaded.
        IntentForResult coupons = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CouponListActivity.class.getName(), coupons.intent.getComponent().getClassName());
        ArrayList<?> offered = (ArrayList<?>) coupons.intent.getSerializableExtra("couponList");
        CouponListItem fiveOff = (CouponListItem) offered.get(0);
        assertEquals("5", fiveOff.getCouponAmount());
        CouponListItem overShipping = new CouponListItem();
        overShipping.setCouponType(2);
        overShipping.setCouponAmount("10");
        // A coupon of type 2 worth 10 is refused with a toast and leaves the 35.00 total alone,
        // while the offered 5-off coupon gives 35.00 − 5.00 = 30.00.
        shadowOf(activity).receiveResult(coupons.intent, Activity.RESULT_OK, new Intent().putExtra("selectedCoupon", overShipping));
        assertEquals("优惠券不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("合计：￥35.00", text(activity, R.id.buy_confirm_total_text));
        shadowOf(activity).receiveResult(coupons.intent, Activity.RESULT_OK, new Intent().putExtra("selectedCoupon", fiveOff));
        assertEquals("合计：￥30.00", text(activity, R.id.buy_confirm_total_text));

        // Confirming posts the order, which the server records in cents: 30.00 paid, 2.00 tip and
        // 5.00 delivery, plus the coupon's id.
        press(payDialog(activity, "是否现在购买"), AlertDialog.BUTTON_POSITIVE);
        AppTests.waitUntil(activity::isFinishing);
        Order order = AppTests.server().ordersOf(account).get(0);
        assertEquals(3000, order.payCents);
        assertEquals(200, order.tipCents);
        assertEquals(500, order.transportCents);
        assertEquals(fiveOff.getCouponID(), order.couponID);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The screen then opens payment with the order id and the 30.00 total, marked as coming
        // from a product order, and returns RESULT_OK to the cart.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductPayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.orderID, pay.getStringExtra("orderId"));
        assertEquals("30.00", pay.getStringExtra("orderPrice"));
        assertTrue(pay.getBooleanExtra("fromProduct", false));
        assertTrue("the bought cart is gone", activity.getShopCartList().isEmpty());
    }

    @Test
    public void anAddressIsNeededAFarOneIsQueriedAndTooSmallAnOrderIsRefused() throws Exception {
        AppTests.signIn(1);
        ShopCartBean cart = CartTests.cart("s2", "鲜果园", CartTests.item("r201", "苹果", "9.90", 2));
        // This user has no address and the cart was never saved, so the screen asks at once to go
        // to the address list.
        ProductBuyConfirmActivity activity = open(cart);
        AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有收货地址,请前往地址列表添加", shadowOf(none).getMessage().toString());
        press(none, AlertDialog.BUTTON_POSITIVE);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra("selectedAddress", false));
        // Before an address is picked, pay only asks for one.
        payDialog(activity, "请选择收货地址");
        AddressItem picked = new AddressItem();
        picked.setAddressId("A1");
        picked.setConsignee("张三");
        picked.setAddress("西御街3号");
        // An address handed back by the list replaces the one that is shown.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("addressItem", picked));
        assertEquals("收货人: 张三", text(activity, R.id.buy_confirm_address_name));
        assertEquals("西御街3号", text(activity, R.id.buy_confirm_address_detail));
        // No location stored on the phone: the distance cannot be told, the user is just asked.
        payDialog(activity, "是否现在购买");

        // An address in Beijing, while the phone is in Chengdu.
        Account account = user(39.98, 116.31);
        // A new screen loads the address just added, which is over 1000 km from the stored
        // location.
        activity = open(cart);
        // Answering no to the distance question sends the user to the address list; answering yes
        // posts the order to the far address anyway.
        press(payDialog(activity, "当前收货地址不在您的附近哦"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(AddressListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        press(payDialog(activity, "当前收货地址不在您的附近哦"), AlertDialog.BUTTON_POSITIVE);
        AppTests.waitUntil(() -> AppTests.server().ordersOf(account).size() == 1);
        assertEquals("人民中路一段1号", AppTests.server().ordersOf(account).get(0).receiveAddress);

        // One 2.00 bottle is below the 20 minimum, so the screen shows a toast and closes itself,
        // which open()'s wait allows for.
        ProductBuyConfirmActivity small = open(CartTests.cart("s1", "好邻居超市", CartTests.item("r101", "矿泉水", "2.00", 1)));
        AppTests.waitUntil(small::isFinishing);
        assertEquals("未达到起送金额20元", ShadowToast.getTextOfLatestToast());
    }
}
