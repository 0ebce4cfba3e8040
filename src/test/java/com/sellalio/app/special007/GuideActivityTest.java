/*
 * Runs the first-run guide from start to end. A fresh main screen starts the guide, and the guide
 * ignores Back. Confirming on its third and last page stores guide version 1 and closes the guide.
 * After that, a new main screen no longer starts it.
 */
package com.sellalio.app.special007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide, opened by the main screen while the stored guide version is below 1. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guideShowsOnFirstRunUntilItsLastPageIsConfirmed() {
        AppTests.server();
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        Intent opened = shadowOf(root).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), opened.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, opened).setup().get();
        // Back must leave the guide open, so the confirm button on the last page is the only way
        // out that is checked here.
        guide.onBackPressed();
        assertFalse(guide.isFinishing());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager has three pages, so index 2 is the last one; time is advanced 100 ms before
        // the confirm button is clicked.
        pager.setCurrentItem(2);
        AppTests.advance(100);
        guide.findViewById(R.id.guide_confirm_btn).performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(guide).getInt("GUIDEVERSION", 0));
        assertTrue(guide.isFinishing());

        RootActivity again = Robolectric.buildActivity(RootActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        // This passes when nothing is started or when something other than the guide is started,
        // because the stored version 1 no longer triggers the guide.
        assertTrue(next == null || !GuideActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
