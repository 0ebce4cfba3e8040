/*
 * Tests the courier's shop-order detail screen and holds helpers that the help-send test reuses.
 * grabbedShopOrder prepares the server state and open builds the screen with orderType 3. confirm
 * accepts the latest dialog, typeCode drives the scan screen's manual entry, and waitAdvancing
 * moves the looper clock for screens that poll. The first test walks pickup through a QR screen
 * that closes once the shop takes the code, then hand-over by scan, ending at state 9. The second
 * checks the calls, AMap navigation with and without the app installed, and that a wrong receipt
 * code leaves the order at state 8.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;
import com.sellalio.app.special007.ui.me.qr.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.CourierEndpoints;
import server.Order;

/** A courier's shop-order delivery: pickup against the shop's code, hand-over against the customer's. */
@RunWith(RobolectricTestRunner.class)
public class MySendOrderDetailActivityTest {

    /** A paid shop order of a new customer, grabbed by a new signed-in courier. */
    static Order grabbedShopOrder() {
        // Each call makes a new courier, customer and order, so tests share no order state.
        Account courier = AppTests.signIn(3);
        Account customer = AppTests.server().addAccount(AppTests.newPhone(), "123456", "顾客", 1);
        // The quantity 2 is what the first test later sees as "X2".
        Order order = AppTests.server().placePaidOrder(customer, "r101", 2);
        CourierEndpoints.grab(AppTests.server(), courier, order);
        return order;
    }

    /** Runs the main looper's clock on (timers, polls) until the condition holds. */
    static void waitAdvancing(AppTests.Condition condition) throws Exception {
        // At most 100 rounds of 500 ms of looper time, which is 50 s simulated and about 5 s real;
        // the short sleep lets work on other threads answer between rounds.
        for (int i = 0; i < 100 && !condition.holds(); i++) {
            AppTests.advance(500);
            Thread.sleep(50);
        }
        // Checked once more after the loop, so running out of rounds fails with a message instead
        // of passing silently.
        assertTrue("condition not reached", condition.holds());
    }

    /** The dialog's positive button, clicked. */
    public static void confirm() {
        // It takes whichever dialog was shown last, so call it right after the dialog meant; the
        // 100 ms advance runs what the click posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(100);
    }

    /** Types the code into the scan screen's manual dialog and returns what the scanner hands back. */
    public static void typeCode(ScanActivity scan, String code) {
        // The submit button on the scan screen opens the manual-entry dialog; confirm then presses
        // that dialog's positive button, since it is now the latest.
        scan.findViewById(R.id.btn_submit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.ed_content)).setText(code);
        confirm();
    }

    static MySendOrderDetailActivity open(Order order) throws Exception {
        Intent intent = new Intent(AppTests.app(), MySendOrderDetailActivity.class).putExtra("orderId", order.orderID)
                .putExtra("orderType", 3);
        final MySendOrderDetailActivity detail = Robolectric.buildActivity(MySendOrderDetailActivity.class, intent)
                .setup().get();
        // Content visibility is the loaded signal; the checks that follow depend on the order data
        // being shown.
        AppTests.waitUntil(() -> detail.findViewById(R.id.mySendOrderDetailContent).getVisibility() == View.VISIBLE);
        return detail;
    }

    static TextView action(Activity detail) {
        // One button serves every stage, and its text ("取货" for pickup, "确认收货" for hand-over)
        // tells which stage the order is in.
        return (TextView) detail.findViewById(R.id.mysender_order_detail_action_btn);
    }

    @Test
    public void pickupAtTheShopAndHandOverWithTheCustomersCode() throws Exception {
        final Order order = grabbedShopOrder();
        final MySendOrderDetailActivity detail = open(order);
        String shown = AppTests.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发货人: 好邻居超市") && shown.contains("收货人: " + order.receiveName)
                && shown.contains("矿泉水") && shown.contains("X2") && shown.contains(order.orderID));
        assertEquals("取货", action(detail).getText().toString());

        // The courier shows the pickup code as a QR; the shop takes it and hands the goods over.
        action(detail).performClick();
        Intent qrIntent = shadowOf(detail).getNextStartedActivity();
        // For a shop order, pickup opens the QR screen instead of a dialog.
        assertEquals(ProductOrderQRActivity.class.getName(), qrIntent.getComponent().getClassName());
        final ProductOrderQRActivity qr = Robolectric.buildActivity(ProductOrderQRActivity.class, qrIntent).setup().get();
        assertEquals(order.getGoodsCode, ((TextView) qr.findViewById(R.id.tv_code_value)).getText().toString());
        // Three seconds pass with no pickup, and the QR screen must stay open.
        AppTests.advance(3000);
        assertTrue(!qr.isFinishing());
        // Simulates the shop taking the pickup code on the server.
        assertTrue(AppTests.server().shopPickup(order.orderID, order.getGoodsCode));
        // The QR screen notices the pickup only by polling on the looper clock, so waitAdvancing
        // is used here instead of waitUntil.
        waitAdvancing(() -> qr.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        shadowOf(detail).receiveResult(qrIntent, Activity.RESULT_OK, null);
        AppTests.waitUntil(() -> "确认收货".equals(action(detail).getText().toString()));

        // At the door the courier scans (here: types) the customer's receipt code.
        action(detail).performClick();
        Intent scanIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        // After the code is typed, the scan screen finishes and carries its result, which is then
        // handed to the detail screen.
        typeCode(scan, order.takeOverCode);
        assertTrue(scan.isFinishing());
        shadowOf(detail).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        AppTests.waitUntil(() -> order.state == 9);
        AppTests.waitUntil(() -> detail.findViewById(R.id.mySendOrder_action_container).getVisibility() == View.GONE);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The courier's balance is read from the server's account after completion.
        assertEquals(500, order.courier.balance);
    }

    @Test
    public void callsNavigationAndAWrongReceiptCode() throws Exception {
        final Order order = grabbedShopOrder();
        // Pickup is done on the server before opening, so the screen starts at the hand-over stage
        // and the action button leads straight to scanning.
        AppTests.server().shopPickup(order.orderID, order.getGoodsCode);
        final MySendOrderDetailActivity detail = open(order);

        detail.findViewById(R.id.address_1_phone).performClick();
        assertEquals("是否现在联系发货人", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://13900000001", call.getDataString());
        detail.findViewById(R.id.address_2_consignee_phone).performClick();
        confirm();
        assertEquals("tel://" + order.receivePhone, shadowOf(detail).getNextStartedActivity().getDataString());

        // Without AMap's app the user is sent to get it; with it, AMap navigates to the shop.
        detail.findViewById(R.id.open_map_layout_primary).performClick();
        confirm();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://wap.amap.com/", web.getDataString());
        // Registering the package with the shadow package manager makes AMap appear installed for
        // the secondary link.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(AppTests.app().getPackageManager()).installPackage(amap);
        detail.findViewById(R.id.open_map_layout_secondary).performClick();
        confirm();
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The navigation intent targets the AMap package with fixed shop coordinates in its data.
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("androidamap://navi")
                && navi.getDataString().contains("lat=30.679879") && navi.getDataString().contains("lon=104.064855"));

        action(detail).performClick();
        Intent scanIntent = shadowOf(detail).getNextStartedActivity();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        // Picks a code that is sure to differ from the real receipt code.
        typeCode(scan, "000000".equals(order.takeOverCode) ? "111111" : "000000");
        shadowOf(detail).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // A wrong code shows a toast and leaves the order at pickup-done state 8.
        AppTests.waitUntil(() -> "收货码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, order.state);
    }
}
