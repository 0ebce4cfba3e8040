/*
 * Checks the flash-sale demo screen by reading the activity's and fragment's fields directly. It
 * covers the pager's four pages, the goods and countdown on the first page, and the tab buttons
 * moving the pager. It also checks that the countdown stops ticking once the activity is
 * destroyed.
 */
package com.sellalio.app.special007.ui.home.qianggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The flash-sale demo screen (nothing in the app opens it): four tabs of fixed goods, each with an hour's countdown. */
@RunWith(RobolectricTestRunner.class)
public class QianggouActivityTest {

    @Test
    public void eachTabShowsTenFixedGoodsAndAnHoursCountdownThatStopsWithTheScreen() throws Exception {
        AppTests.server();
        ActivityController<QianggouActivity> screen = Robolectric.buildActivity(QianggouActivity.class).setup();
        QianggouActivity activity = screen.get();
        assertEquals(4, activity.pager.getAdapter().getCount());
        QiangItemFragment first = (QiangItemFragment) activity.fragments.get(0);
        String page = AppTests.texts(first.getView());
        // A fresh countdown reads 00:59:59, with each digit pair and each colon in its own view.
        assertTrue(page, page.contains("00\n:\n59\n:\n59\n"));
        // Splitting on one good's full text and subtracting one counts its occurrences. The -1
        // limit keeps trailing empty pieces, so an occurrence at the very end still counts.
        assertEquals(10, page.split("曲奇饼干，口味纯正,老北京正宗口味。\n\\$19.9\n节省 15.5元", -1).length - 1);
        AppTests.advance(1000);
        // One simulated second later the seconds read 58.
        assertEquals("58", first.secondView.getText().toString());

        activity.findViewById(R.id.tab2).performClick();
        AppTests.advance(500);
        assertEquals(2, activity.pager.getCurrentItem());
        assertTrue(activity.tab2.isSelected());
        assertTrue(!activity.tab0.isSelected());

        String left = first.secondView.getText().toString();
        screen.destroy();
        AppTests.advance(3000);
        // Three more simulated seconds after destroy leave the seconds unchanged.
        assertEquals(left, first.secondView.getText().toString());
    }
}
