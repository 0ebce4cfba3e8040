/*
 * Starts XiaoqiOrderListActivity with no extras and reads its content as text. It expects a title
 * bar with a back control, and that pressing back finishes the screen.
 */
package com.sellalio.app.special007.ui.orders.xiaoqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.sellalio.app.special007.AppTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** XiaoqiOrderListActivity, which nothing in the app opens: started, it shows its title bar and goes back. */
@RunWith(RobolectricTestRunner.class)
public class XiaoqiOrderListActivityTest {

    @Test
    public void startedItShowsItsTitleAndBackCloses() {
        XiaoqiOrderListActivity screen = Robolectric.buildActivity(XiaoqiOrderListActivity.class).setup().get();
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("返回\n我的订单\n", AppTests.texts(content));

        ((ViewGroup) ((ViewGroup) content).getChildAt(0)).getChildAt(0).performClick();
        // The back control is the first child of the bar, which is the first child of the content
        // root. Clicking it finishes the activity.
        assertTrue(screen.isFinishing());
    }
}
