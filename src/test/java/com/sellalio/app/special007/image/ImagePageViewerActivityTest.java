/*
 * Tests the full-screen viewer, which is opened with a list of image URLs and the position to
 * show. The page indicator reads position plus one over the count. The fragment for the chosen URL
 * loads its bitmap and hides its progress bar. A long press offers a dialog whose positive button
 * saves the image under FileUtils.saveDir with the URL's file name and confirms with a toast.
 */
package com.sellalio.app.special007.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The full-screen pictures of a product (opened from its page) and saving one. */
@RunWith(RobolectricTestRunner.class)
public class ImagePageViewerActivityTest {

    @Test
    public void theTappedPictureShowsFullScreenAndALongPressSavesIt() throws Exception {
        AppTests.server();
        // External storage is reported as mounted so the save can write under FileUtils.saveDir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ArrayList<String> urls = new ArrayList<String>();
        urls.add("http://shop.example:8080/img/r104a.png");
        urls.add("http://shop.example:8080/img/r104b.png");
        Intent intent = new Intent(AppTests.app(), ImagePageViewerActivity.class);
        // Position 1 of two URLs gives the indicator "2/2", because the extra counts from 0 and
        // the indicator from 1.
        intent.putExtra("position", 1);
        intent.putExtra("url", urls);
        ImagePageViewerActivity activity = Robolectric.buildActivity(ImagePageViewerActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.page_indicator)).getText().toString());

        ImageDetailFragment shown = null;
        // A ViewPager also creates fragments for neighbouring pages, so the one whose url equals
        // the second URL is picked.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageDetailFragment && urls.get(1).equals(((ImageDetailFragment) f).url)) {
                shown = (ImageDetailFragment) f;
            }
        }
        // The loop reassigns shown, so it is copied into a final local that the lambda can use.
        ImageDetailFragment fragment = shown;
        // Waits for the bitmap to load; the progress bar must be gone after that.
        AppTests.waitUntil(() -> fragment.bitmap != null);
        assertEquals(View.GONE, fragment.progressBar.getVisibility());

        View image = fragment.getView().findViewById(R.id.image);
        // A down, then 1000 ms of advanced time, then an up at the same point makes a press longer
        // than the system long-press timeout.
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        AppTests.advance(1000);
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 20, 20, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存到本地", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(100);
        // The file name is the URL's last path segment, r104b.png, and it is appended directly to
        // saveDir, which therefore ends with a separator.
        assertEquals("已经保存到" + FileUtils.saveDir + "r104b.png", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(FileUtils.saveDir, "r104b.png").length() > 0);
    }
}
