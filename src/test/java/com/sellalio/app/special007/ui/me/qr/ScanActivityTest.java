/*
 * Drives ScanActivity on Robolectric's camera shadow. The first test fires the preview surface
 * callbacks so the scanner opens the camera, reads CameraManager's private camera field by
 * reflection, and checks the drawn viewfinder against the framing rectangle. It then feeds a blank
 * frame and a frame with a QR code through the preview callback until the decoded text is
 * returned, and checks that the camera is released on destroy. The second test types an empty code
 * and checks that only the five-minute timeout closes the screen, with a cancelled result.
 */
package com.sellalio.app.special007.ui.me.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.qr.zxing.camera.CameraManager;
import com.sellalio.app.special007.ui.me.sendorder.detail.MySendOrderDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The scan screen on the device's camera (Robolectric's camera shadow), and its typed-code dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /** An NV21 preview frame of the camera's preview size: white, with the code's QR (150 px) in the middle. */
    static byte[] frame(Camera camera, String text) throws Exception {
        // The preview size is whatever the camera shadow reports, so the frame always matches it.
        int width = camera.getParameters().getPreviewSize().width;
        int height = camera.getParameters().getPreviewSize().height;
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter of the
        // size, so 640×480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // A chroma value of 128 is neutral, so the frame carries no colour.
        Arrays.fill(nv21, (byte) 128);
        // The luma plane is filled with 235, white in the 16–235 video range.
        Arrays.fill(nv21, 0, width * height, (byte) 235);
        if (text != null) {
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 150, 150);
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    if (qr.get(x, y)) {
                        // Dark modules get luma 16 (video-range black) and are placed with a −75
                        // offset from the centre; for 640×480 the top-left module lands at column
                        // 245, row 165. The frame must be at least 150 px on each side.
                        nv21[(height / 2 - 75 + y) * width + width / 2 - 75 + x] = 16;
                    }
                }
            }
        }
        return nv21;
    }

    @Test
    public void aCodeInFrontOfTheCameraIsDecodedAndReturned() throws Exception {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controller.get();
        // The device creates the preview surface; the scanner then opens the camera and asks for frames.
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // On a device the surface announces itself; here each registered callback is told
        // directly, which opens the camera and starts the preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera field is private, so reflection is the only way to reach the shadow's Camera.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        assertTrue(shadowOf(camera).isPreviewing());

        // The frame drawn is the square that is decoded: the stroke on its edge, dark outside, clear inside.
        View viewfinder = scan.findViewById(R.id.viewfinder_view);
        // The bitmap matches the view's size so that framing-rect coordinates map one to one onto
        // pixels.
        Bitmap drawn = Bitmap.createBitmap(viewfinder.getWidth(), viewfinder.getHeight(), Bitmap.Config.ARGB_8888);
        viewfinder.draw(new Canvas(drawn));
        Rect decoded = CameraManager.get().getFramingRect();
        assertEquals(0xFF00CC00, drawn.getPixel(decoded.left, decoded.centerY()));
        // Eight pixels outside the rectangle is the translucent dark mask; eight pixels inside is
        // left fully transparent.
        assertEquals(0x60000000, drawn.getPixel(decoded.left - 8, decoded.centerY()));
        assertEquals(0, drawn.getPixel(decoded.left + 8, decoded.top + 8));

        // A frame without a code is skipped; scanning goes on with the next frames.
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        // Two seconds of looper time with short real sleeps lets the decoder finish the blank
        // frame without a result.
        for (int i = 0; i < 20; i++) {
            AppTests.advance(100);
            Thread.sleep(20);
        }
        assertFalse(scan.isFinishing());
        byte[] code = frame(camera, "308154");
        // The same frame is sent again, up to 100 times, until a decode finishes the activity.
        for (int i = 0; i < 100 && !scan.isFinishing(); i++) {
            shadowOf(camera).invokePreviewCallback(code);
            AppTests.advance(100);
            Thread.sleep(20);
        }
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("308154", shadowOf(scan).getResultIntent().getStringExtra("result"));

        // Tearing the activity down must release the camera.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void anEmptyTypedCodeKeepsTheScannerOpenUntilItTimesOut() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        MySendOrderDetailActivityTest.typeCode(scan, "");
        assertFalse(scan.isFinishing());
        // Five minutes of looper time reaches the timeout, which cancels the scan.
        AppTests.advance(5 * 60 * 1000);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }
}
