package com.sellalio.app.special007.ui.me.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QR screen: the code as a readable QR, the receipt-code titles, the on-screen back button. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderQRActivityTest {

    @Test
    public void showsTheCodeAsAReadableQrAndBackCloses() throws Exception {
        AppTests.signIn(1);
        Intent intent = new Intent(AppTests.app(), ProductOrderQRActivity.class).putExtra("orderId", "q1")
                .putExtra("takeOverCode", "482913").putExtra("type", 1).putExtra("orderState", 8);
        ProductOrderQRActivity qr = Robolectric.buildActivity(ProductOrderQRActivity.class, intent).setup().get();
        String shown = AppTests.texts(qr.getWindow().getDecorView());
        assertTrue(shown, shown.contains("收货二维码") && shown.contains("提供给小七扫码确认收货")
                && shown.contains("收货码") && shown.contains("482913"));

        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals("482913", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        qr.findViewById(R.id.btn_back).performClick();
        assertTrue(qr.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(qr).getResultCode());
    }
}
