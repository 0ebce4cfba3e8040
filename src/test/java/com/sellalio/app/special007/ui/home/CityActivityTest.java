/*
 * Drives the city picker under Robolectric. The city list mixes initial-letter header rows with
 * city rows, and tapping the side index scrolls the list to a header. A tapped city finishes the
 * screen and puts its name in the result's "city" extra. The back button finishes it with an empty
 * one.
 */
package com.sellalio.app.special007.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city picker (nothing in the app opens it): cities under their initials, a letter index. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @Test
    public void aTappedCityIsReturnedAndBackReturnsNone() {
        CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
        ListView cities = (ListView) activity.findViewById(R.id.lv_city_list);
        // Rows 0 and 2 are letter headers and row 1 a city, so headers and cities share one
        // adapter.
        assertEquals("A", cities.getAdapter().getItem(0));
        assertEquals("澳门", cities.getAdapter().getItem(1));
        assertEquals("B", cities.getAdapter().getItem(2));

        ListView letters = (ListView) activity.findViewById(R.id.lv_letter_list);
        // Index row 2 is the third letter, C. The 100 ms advance lets the list's scroll settle
        // before the first visible row is read.
        letters.performItemClick(null, 2, 2);
        AppTests.advance(100);
        assertEquals("C", cities.getAdapter().getItem(cities.getFirstVisiblePosition()));
        // A letter row is no city.
        cities.performItemClick(null, 0, 0);
        assertTrue(!activity.isFinishing());
        // Row 3 is the first city under B, which becomes the result.
        cities.performItemClick(null, 3, 3);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("北京", shadowOf(activity).getResultIntent().getStringExtra("city"));

        CityActivity back = Robolectric.buildActivity(CityActivity.class).setup().get();
        back.findViewById(R.id.iv_back).performClick();
        assertTrue(back.isFinishing());
        assertEquals("", shadowOf(back).getResultIntent().getStringExtra("city"));
    }
}
