package com.sellalio.app.special007.ui.me.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.AppConstants;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import server.Account;
import server.Order;

/** The QR code screen (ProductOrderQRActivity): the customer's receipt code or the courier's pickup code, shown until the order moves on. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderQRActivityTest {

    private static ProductOrderQRActivity open(Order order, String code, int type) {
        Intent intent = new Intent().putExtra("orderId", order.orderID).putExtra("takeOverCode", code)
                .putExtra("type", type).putExtra("orderState", order.state);
        return Robolectric.buildActivity(ProductOrderQRActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the polls run (one every 2 s) for about the given time, their replies arriving. */
    private static void poll(int seconds) throws Exception {
        for (int i = 0; i < seconds * 2; i++) {
            AppTests.advance(500);
            Thread.sleep(100);
            AppTests.advance(0);
        }
    }

    private static void waitForClose(final Activity screen) throws Exception {
        AppTests.waitUntil(() -> {
            AppTests.advance(500);
            return screen.isFinishing();
        });
    }

    @Test
    public void receiptCodeIsDrawnAndTheScreenClosesWhenTheOrderMovesOn() throws Exception {
        Order order = AppTests.order(AppTests.signIn(1), 8);
        ProductOrderQRActivity screen = open(order, order.takeOverCode, 1);
        assertEquals("收货二维码", text(screen, R.id.tv_title));
        assertEquals("提供给小七扫码确认收货", text(screen, R.id.tv_tip));
        assertEquals("收货码", text(screen, R.id.tv_code_label));
        assertEquals(order.takeOverCode, text(screen, R.id.tv_code_value));

        // The code, drawn as wide as the screen, reads back as the receipt code; a copy is kept as a file.
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels, qr.getWidth());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // Read as the pure code it is: zxing's finder misreads about 1 in 1000 such perfect images.
        assertEquals(order.takeOverCode, new QRCodeReader().decode(image,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        assertTrue(new File(AppConstants.cacheDirectory, order.orderID + ".png").isFile());

        // While the order stays as it was the screen stays; once the courier has taken the code it closes with a result.
        poll(5);
        assertFalse(screen.isFinishing());
        assertTrue(AppTests.server().takeOver(order.orderID, order.takeOverCode));
        waitForClose(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void pickupCodeKeepsPollingThroughFailuresAndBackClosesWithoutAResult() throws Exception {
        Account owner = AppTests.signIn(1);
        Order left = AppTests.order(owner, 8);
        ProductOrderQRActivity back = open(left, left.takeOverCode, 1);
        back.findViewById(R.id.btn_back).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());

        // The courier shows the pickup code at the shop.
        Order order = AppTests.order(owner, 4);
        Account courier = AppTests.signIn(3);
        assertTrue(AppTests.server().grabOrder(order.orderID, courier));
        String token = ShareUtils.getString2(AppTests.app(), "key_User_r_Pwd");
        ShareUtils.putString(AppTests.app(), "key_User_r_Pwd", "stale");
        ProductOrderQRActivity screen = open(order, order.getGoodsCode, 0);
        assertEquals("取货二维码", text(screen, R.id.tv_title));
        assertEquals("取货码", text(screen, R.id.tv_code_label));
        assertEquals(order.getGoodsCode, text(screen, R.id.tv_code_value));

        // Polls fail while the session is stale, and go on: the pickup is seen once they succeed again.
        poll(3);
        assertTrue(AppTests.server().shopPickup(order.orderID, order.getGoodsCode));
        poll(3);
        assertFalse(screen.isFinishing());
        ShareUtils.putString(AppTests.app(), "key_User_r_Pwd", token);
        waitForClose(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
