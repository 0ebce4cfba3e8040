/*
 * Tests the fans list: only accounts whose inviterID is the courier's accountID are listed, and
 * the count label shows how many there are.
 */
package com.sellalio.app.special007.ui.me.fans;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Account;

/** The courier's fans: the accounts that signed up with the courier's invitation code. */
@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {

    @Test
    public void theAccountsInvitedByTheCourierAreListedWithTheirCount() throws Exception {
        Account courier = AppTests.signIn(3);
        Account fan = AppTests.server().addAccount(AppTests.newPhone(), "123456", "粉丝甲", 1);
        // Only this account is linked to the courier; the one added next has no inviter and must
        // not appear.
        fan.inviterID = courier.accountID;
        AppTests.server().addAccount(AppTests.newPhone(), "123456", "路人", 1);
        final MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        final ListView list = (ListView) fans.findViewById(R.id.lv_list);
        AppTests.waitUntil(() -> list.getAdapter().getCount() == 1);
        // The count label wraps the number in "(1人)" form, and the row shows the fan's name, phone
        // and registration time, one per line.
        assertEquals("(1人)", ((TextView) fans.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("粉丝甲\n" + fan.phoneNumber + "\n" + fan.regTime + "\n",
                AppTests.texts(list.getAdapter().getView(0, null, list)));
    }
}
