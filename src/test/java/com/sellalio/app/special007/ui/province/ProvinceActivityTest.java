/*
 * Opens the area picker from the courier application form and checks how its three wheels cascade.
 * It also checks that the confirmed choice comes back to the form as a comma-joined province, city
 * and district.
 */
package com.sellalio.app.special007.ui.province;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.xiaoqi.JoinMembershipActivity;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The province / city / district picker of the courier application form. */
@RunWith(RobolectricTestRunner.class)
public class ProvinceActivityTest {

    private static WheelView wheel(Activity activity, int id) {
        return (WheelView) activity.findViewById(id);
    }

    private static String shown(Activity activity, int id) {
        // The wheel's content description is read as the text of its current item.
        return String.valueOf(wheel(activity, id).getContentDescription());
    }

    @Test
    public void theAreaPickedOnTheWheelsFillsTheApplicationForm() {
        AppTests.signIn(1);
        JoinMembershipActivity form = Robolectric.buildActivity(JoinMembershipActivity.class).setup().get();
        form.findViewById(R.id.areaEdit).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ProvinceActivity.class.getName(), opened.intent.getComponent().getClassName());

        ProvinceActivity picker = Robolectric.buildActivity(ProvinceActivity.class, opened.intent).setup().get();
        assertEquals("北京市", shown(picker, R.id.province));
        assertEquals("北京市", shown(picker, R.id.city));
        assertEquals("东城区", shown(picker, R.id.district));
        // Turning a wheel refills the ones after it.
        wheel(picker, R.id.province).setCurrentItem(2);
        // setCurrentItem is zero-based, so 2 selects the third province. The city and district
        // wheels are refilled and reset to their first entries.
        assertEquals("广州市", shown(picker, R.id.city));
        assertEquals("越秀区", shown(picker, R.id.district));
        wheel(picker, R.id.city).setCurrentItem(1);
        assertEquals("福田区", shown(picker, R.id.district));
        wheel(picker, R.id.district).setCurrentItem(1);
        // Confirm finishes the picker with RESULT_OK and a result intent carrying the three
        // selections.
        picker.findViewById(R.id.confirm).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(form).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The form writes province, city and district into the area field, joined by commas
        // without spaces.
        assertEquals("广东省,深圳市,南山区", ((TextView) form.findViewById(R.id.areaEdit)).getText().toString());
    }
}
