/*
 * Exercises the map address picker opened with an "address" extra and the current city stored
 * first. search types a place and clicks search; back presses the top-bar back button, which
 * finishes with RESULT_OK and returns the chosen point as the "data" extra and the text as
 * "address". A camera move reported through onCameraChangeFinish replaces the searched point,
 * imitating a drag. An unknown place produces a dialog, and an empty address stops back from
 * finishing.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The map address picker: finds the typed place, follows the map when dragged, returns point and address. */
@RunWith(RobolectricTestRunner.class)
public class SelectedMapAddressActivityTest {

    /**
     * The city is stored before the screen opens; the address extra may be null.
     */
    static SelectedMapAddressActivity open(String address) {
        ShareUtils.putString(AppTests.app(), "key_current_CITY", "成都市");
        Intent intent = new Intent(AppTests.app(), SelectedMapAddressActivity.class).putExtra("address", address);
        return Robolectric.buildActivity(SelectedMapAddressActivity.class, intent).setup().get();
    }

    static void search(SelectedMapAddressActivity picker, String text) {
        picker.inputEditText.setText(text);
        picker.findViewById(R.id.search_address).performClick();
        // The search result is applied after scheduled work runs, hence the advance.
        AppTests.advance(100);
    }

    static LatLng back(SelectedMapAddressActivity picker) {
        picker.findViewById(R.id.topbar_back).performClick();
        // Back finishes and returns a result only when an address is known.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getParcelableExtra("data");
    }

    @Test
    public void findsThePlaceFollowsTheMapAndReturnsIt() {
        SelectedMapAddressActivity picker = open("春熙路");
        AppTests.advance(100);
        // The address extra is copied into the input box.
        assertEquals("春熙路", picker.inputEditText.getText().toString());
        search(picker, "文殊院");
        // Imitates a drag: the finished camera position replaces the searched point, while the
        // address text stays the searched place.
        picker.onCameraChangeFinish(new CameraPosition(new LatLng(30.6760, 104.0730), 16, 0, 0));
        LatLng chosen = back(picker);
        assertEquals(30.6760, chosen.latitude, 1e-6);
        assertEquals(104.0730, chosen.longitude, 1e-6);
        assertEquals("文殊院", shadowOf(picker).getResultIntent().getStringExtra("address"));

        // Without a search, the point returned is the located position of the address passed in,
        // within 1e-4.
        picker = open("春熙路");
        AppTests.advance(100);
        chosen = back(picker);
        assertEquals(30.657900, chosen.latitude, 1e-4);
        assertEquals(104.080500, chosen.longitude, 1e-4);
    }

    @Test
    public void anUnknownPlaceOrNoAddressIsRefused() {
        SelectedMapAddressActivity picker = open(null);
        search(picker, "不存在的地方");
        assertEquals("对不起，没有定位到您的地址，请拖动进行选择.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // An empty search clears the address, so back shows a toast and the screen stays open.
        search(picker, "");
        picker.findViewById(R.id.topbar_back).performClick();
        assertEquals("对不起，我们无法获取您的地址", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }
}
