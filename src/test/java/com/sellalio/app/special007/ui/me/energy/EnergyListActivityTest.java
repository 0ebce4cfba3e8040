/*
 * Tests the energy pack list for a signed-in courier: the one seeded pack is listed and the empty
 * notice is hidden, and once the account's packs are cleared, only the empty notice shows.
 */
package com.sellalio.app.special007.ui.me.energy;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Account;

/** The courier's energy packs, or the empty notice. */
@RunWith(RobolectricTestRunner.class)
public class EnergyListActivityTest {

    @Test
    public void theCouriersPacksAreListed() throws Exception {
        AppTests.signIn(3);
        final EnergyListActivity energy = Robolectric.buildActivity(EnergyListActivity.class).setup().get();
        final ListView list = (ListView) energy.findViewById(R.id.lv_list);
        // Packs load asynchronously, so the test waits for the single row before reading its name,
        // validity period and value.
        AppTests.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("新人能量包\n使用期限：2016.01.01-2030.12.31\n￥10\n",
                AppTests.texts(list.getAdapter().getView(0, null, list)));
        assertEquals(View.GONE, energy.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void withoutPacksTheEmptyNoticeShows() throws Exception {
        Account courier = AppTests.signIn(3);
        // Clearing the account's packs before the screen is built makes the server return none.
        courier.energyPacks.clear();
        final EnergyListActivity energy = Robolectric.buildActivity(EnergyListActivity.class).setup().get();
        AppTests.waitUntil(() -> energy.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, energy.findViewById(R.id.lv_list).getVisibility());
    }
}
