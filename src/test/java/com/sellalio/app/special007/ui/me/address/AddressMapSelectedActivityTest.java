/*
 * Tests the map picker. open() builds the screen and gives its window a real size and a first
 * drawing, and map() reaches the AMap inside its fragment. A point can be chosen by picking a
 * typed tip from the dropdown or by moving the camera. The title's left button returns that point
 * under "data" and the place text under "address", which picked() reads, and the add form then
 * shows the place. With no starting place and nothing typed, the picker refuses to return
 * anything.
 */
package com.sellalio.app.special007.ui.me.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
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
import org.robolectric.util.ReflectionHelpers;

/** The map picker: the map's camera, typed tips and place search (AMap search stand-in), the place handed back. */
@RunWith(RobolectricTestRunner.class)
public class AddressMapSelectedActivityTest {

    /** Opens the picker and shows it: the map reports itself loaded on its first drawing. */
    static AddressMapSelectedActivity open(Intent intent) {
        AddressMapSelectedActivity picker = Robolectric.buildActivity(AddressMapSelectedActivity.class, intent)
                .setup().visible().get();
        View screen = picker.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 480×800 first, because a view with no
        // size is not drawn.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        screen.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        // advance(100) runs the callbacks posted after that first drawing before the test reads
        // the camera.
        AppTests.advance(100);
        return picker;
    }

    static AMap map(AddressMapSelectedActivity picker) {
        // The AMap comes from the SupportMapFragment placed under R.id.map in the picker's layout.
        return ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    private static LatLng picked(Activity picker) {
        // picked() asserts RESULT_OK on every call and reads the same result intent, so calling it
        // twice is harmless.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getParcelableExtra("data");
    }

    @Test
    public void aTypedTipIsFoundOnTheMapAndHandedBackToTheForm() throws Exception {
        ShareUtils.putString(AppTests.app(), "key_Latitude", "30.6806");
        ShareUtils.putString(AppTests.app(), "key_Longitude", "104.0661");
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        form.findViewById(R.id.address).performClick();
        Intent toMap = shadowOf(form).getNextStartedActivity();
        AddressMapSelectedActivity picker = open(toMap);
        assertEquals(30.6806, map(picker).getCameraPosition().target.latitude, 0.0005);

        AutoCompleteTextView input = (AutoCompleteTextView) picker.findViewById(R.id.address);
        input.setText("春熙");
        // Typing produces the tip list through posted work, which advance(0) runs; "春熙" yields the
        // single tip "春熙路".
        AppTests.advance(0);
        ListAdapter tips = input.getAdapter();
        assertEquals(1, tips.getCount());
        assertEquals("春熙路", tips.getItem(0));
        input.showDropDown();
        // The dropdown's ListPopupWindow is read by reflection from the private mPopup field, so
        // the tip row can be clicked like a user would.
        ListPopupWindow dropDown = ReflectionHelpers.getField(input, "mPopup");
        ListView list = dropDown.getListView();
        // Picking the tip moves the point to 30.6579, 104.0805, away from the preference center,
        // which proves the returned point comes from the search and not from the start.
        list.performItemClick(tips.getView(0, null, list), 0, 0);
        AppTests.advance(0);

        picker.findViewById(R.id.title_left).performClick();
        assertEquals(30.6579, picked(picker).latitude, 0.0005);
        assertEquals(104.0805, picked(picker).longitude, 0.0005);
        assertEquals("春熙路", shadowOf(picker).getResultIntent().getStringExtra("address"));
        // Returning the picker's own result intent to the form fills its address field with the
        // place text.
        shadowOf(form).receiveResult(toMap, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("春熙路", AppTests.texts(form.findViewById(R.id.address)).trim());
    }

    @Test
    public void movingTheMapMovesThePickedPoint() {
        Intent intent = new Intent(AppTests.app(), AddressMapSelectedActivity.class)
                .putExtra("address", "我家").putExtra("latLng", new LatLng(30.68, 104.06));
        AddressMapSelectedActivity picker = open(intent);
        // "我家" is no place the search knows: the user is asked to drag the map
        assertEquals("对不起，没有定位到您的地址，请拖动进行选择.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Moving the camera moves the picked point, so the returned point is 30.70, 104.05 while
        // the place text stays as it was passed in.
        map(picker).moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.70, 104.05)));
        AppTests.advance(100);
        picker.findViewById(R.id.title_left).performClick();
        assertEquals(30.70, picked(picker).latitude, 0.0005);
        assertEquals(104.05, picked(picker).longitude, 0.0005);
        assertEquals("我家", shadowOf(picker).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void withNothingTypedThereIsNothingToHandBack() {
        AddressMapSelectedActivity picker = open(new Intent(AppTests.app(), AddressMapSelectedActivity.class));
        // With no intent extras and nothing typed, there is no point to return: the picker shows a
        // toast and stays open.
        picker.findViewById(R.id.title_left).performClick();
        assertEquals("对不起，我们无法获取您的地址", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }
}
