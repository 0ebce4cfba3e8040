/*
 * Drives the Settings list rows by index. open seeds the push preference, tapRow clicks a row
 * through the ListView and returns whatever activity it started, and newFile makes files for the
 * clearing rows to remove. Without signing in, the list has 9 rows; after AppTests.signIn it has
 * 10, and the last one holds the logout button. The rows tested are 0 push switch, 1 clear cache,
 * 4 feedback, 5 help, 7 about and 8 contact, which asks first and then clears local data.
 */
package com.sellalio.app.special007.ui.me.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.HelpActivity;
import com.sellalio.app.special007.util.AppConstants;
import com.sellalio.app.special007.util.ImageUtils;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.jpush.android.api.JPushInterface;
import server.Account;

/** The Settings rows: push switch, clear cache, feedback, help, about, contact (clear data), sign out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open() {
        // RootActivity stores the push setting on the first run.
        ShareUtils.putString(AppTests.app(), "key_user_enable_push_msg", "true");
        // The preference is seeded before the build, so the switch starts on and the first click
        // turns it off.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static Intent tapRow(SettingsActivity settings, int row) {
        ListView list = (ListView) settings.findViewById(R.id.list);
        // A freshly made row view is clicked, with the row used as both position and id; the next
        // started activity is null if the row started nothing.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(settings).getNextStartedActivity();
    }

    private static File newFile(String path) throws Exception {
        File file = new File(path);
        // mkdirs creates the nested folders first, because createNewFile does not create parents.
        file.getParentFile().mkdirs();
        file.createNewFile();
        assertTrue(file.exists());
        return file;
    }

    @Test
    public void eachRowDoesItsJob() throws Exception {
        SettingsActivity settings = open();
        ListView list = (ListView) settings.findViewById(R.id.list);
        assertEquals(9, list.getAdapter().getCount());

        // getView builds a new row each time, so the second click toggling back to "true" shows
        // the switch follows the stored value, with JPush stopped and resumed to match.
        list.getAdapter().getView(0, null, list).findViewById(R.id.switch_button).performClick();
        assertEquals("false", ShareUtils.getString2(settings, "key_user_enable_push_msg"));
        assertTrue(JPushInterface.isPushStopped(settings));
        list.getAdapter().getView(0, null, list).findViewById(R.id.switch_button).performClick();
        assertEquals("true", ShareUtils.getString2(settings, "key_user_enable_push_msg"));
        assertFalse(JPushInterface.isPushStopped(settings));

        // The file sits two folders deep under cache, so its removal shows that clearing reaches
        // into subfolders.
        File cached = newFile(AppConstants.cacheDirectory + "/cache/a/b.jpg");
        tapRow(settings, 1);
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        assertEquals(FeedBackActivity.class.getName(), tapRow(settings, 4).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), tapRow(settings, 5).getComponent().getClassName());
        Intent about = tapRow(settings, 7);
        assertEquals(MyWebActivity.class.getName(), about.getComponent().getClassName());
        // The about row opens the web screen with its page passed in the "url" extra.
        assertEquals("http://www.company.example/ghtml/007aboutme.html", about.getStringExtra("url"));

        File picked = newFile(AppConstants.cacheDirectory + "/save/picked.JPEG");
        // Registering the path in ImageUtils.imagePaths lets the check below confirm that both the
        // file and the list are cleared.
        ImageUtils.imagePaths.add(picked.getPath());
        tapRow(settings, 8);
        AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除本地缓存数据吗？", shadowOf(contact).getMessage().toString());
        contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advancing by zero runs the work the dialog button posted.
        AppTests.advance(0);
        assertFalse(picked.exists());
        assertTrue(ImageUtils.imagePaths.isEmpty());
    }

    @Test
    public void signOutAsksFirstThenLeavesTheAccount() throws Exception {
        final Account account = AppTests.signIn(1);
        account.deviceToken = "device";
        SettingsActivity settings = open();
        ListView list = (ListView) settings.findViewById(R.id.list);
        // When signed in, a tenth row holding the logout button is added at index 9.
        assertEquals(10, list.getAdapter().getCount());
        list.getAdapter().getView(9, null, list).findViewById(R.id.logout_button).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录吗？", shadowOf(ask).getMessage().toString());
        // Cancelling must keep the login flag set.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTests.advance(0);
        assertTrue(ShareUtils.getBoolean2(settings, "key_is_User_login"));

        list.getAdapter().getView(9, null, list).findViewById(R.id.logout_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(0);
        assertFalse(ShareUtils.getBoolean2(settings, "key_is_User_login"));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The server's device token is cleared asynchronously after the screen has already
        // finished.
        AppTests.waitUntil(() -> account.deviceToken == null);
    }
}
