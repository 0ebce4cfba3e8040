/*
 * Drives the profile screen under Robolectric, opened from the Me tab, through the album picker
 * and back. DeviceGallery writes coloured photos under the rule's temporary folder. The picker is
 * two activities, a folder list and a photo grid, and each result is handed to the screen before
 * it with receiveResult: grid to folder list, folder list to profile, profile to the Me tab. The
 * first test saves a padded nickname with the picked photo, then checks the server's stored name
 * and served image bytes, the stored avatar url and the picture shown on both screens. The second
 * test checks that saving with no nickname is refused and that the card, cash and password rows
 * open their screens.
 */
package com.sellalio.app.special007.ui.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.image.DeviceGallery;
import com.sellalio.app.special007.image.ImageGridActivity;
import com.sellalio.app.special007.image.ImageListActivity;
import com.sellalio.app.special007.ui.me.bankcard.BankCardInputActivity;
import com.sellalio.app.special007.ui.me.myinform.BankCardCashActivity;
import com.sellalio.app.special007.ui.me.myinform.UpdatePwdActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import server.Account;

/** The profile (from the Me tab): nickname and avatar (picked from the album, uploaded as multipart), and the rows to card, cash and password. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the photos written
     * into it never outlive the test.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void newNicknameAndAnAlbumPhotoAreUploaded() throws Exception {
        DeviceGallery.install();
        // Three photos are written: two in Camera and one in Album. Only the first Camera photo's
        // path is kept, and its colour 0xff3366cc is what the avatar checks look for later.
        String photo = DeviceGallery.addPhoto(new File(storage.getRoot(), "Camera"), 0xff3366cc);
        DeviceGallery.addPhoto(new File(storage.getRoot(), "Camera"), 0xffcc3366);
        DeviceGallery.addPhoto(new File(storage.getRoot(), "Album"), 0xff33cc66);
        final Account account = AppTests.signIn(1);
        final RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        root.findViewById(R.id.root_tab_me).performClick();
        AppTests.advance(100);
        final TextView shownName = (TextView) root.findViewById(R.id.user_name);
        AppTests.waitUntil(() -> account.nickName.equals(shownName.getText().toString()));
        root.findViewById(R.id.my_info_layout).performClick();
        Intent toInfo = shadowOf(root).getNextStartedActivity();
        // The profile is built from the very intent the Me tab started, so it sees the same extras
        // as when opened from the tab.
        final MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, toInfo).setup().get();
        EditText nick = (EditText) info.findViewById(R.id.nick_name_input);
        assertEquals(account.nickName, nick.getText().toString());

        info.findViewById(R.id.avatar_img_layout).performClick();
        // Item 1 of the avatar dialog is the album choice, and it must start ImageListActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent toAlbum = shadowOf(info).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), className(toAlbum));

        ImageListActivity album = Robolectric.buildActivity(ImageListActivity.class, toAlbum).setup().get();
        GridView folders = (GridView) album.findViewById(R.id.grid);
        // The folders come Album first and then Camera, with photo counts 1 and 2, so position 1
        // below is Camera.
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("Album\n1\n", AppTests.texts(folders.getAdapter().getView(0, null, folders)));
        assertEquals("Camera\n2\n", AppTests.texts(folders.getAdapter().getView(1, null, folders)));
        folders.performItemClick(null, 1, 1);
        Intent toGrid = shadowOf(album).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), className(toGrid));

        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, toGrid).setup().get();
        GridView photos = (GridView) grid.findViewById(R.id.grid);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the first Camera photo must end the grid with RESULT_OK and a path equal to the
        // one kept from the first addPhoto.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.image).performClick();
        AppTests.advance(0);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        Intent picked = shadowOf(grid).getResultIntent();
        assertEquals(photo, picked.getStringExtra("path"));
        // The grid's result is fed to the folder list, which must set RESULT_OK on itself. That
        // result intent is then passed on to the profile screen.
        shadowOf(album).receiveResult(toGrid, Activity.RESULT_OK, picked);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        shadowOf(info).receiveResult(toAlbum, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        // The spaces around the name are expected to be trimmed before upload, so the server holds
        // exactly 新昵称.
        nick.setText("  新昵称 ");
        info.findViewById(R.id.save_btn).performClick();
        // Waiting on isFinishing lets the save reach the server before the account is read.
        AppTests.waitUntil(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("新昵称", account.nickName);
        // headPic is a url the server serves, and its bytes must match the picked file byte for
        // byte.
        try (InputStream served = new URL(account.headPic).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), served.readAllBytes());
        }
        shadowOf(root).receiveResult(toInfo, Activity.RESULT_OK, null);
        AppTests.waitUntil(() -> "新昵称".equals(shownName.getText().toString()));
        // The new avatar url is also stored locally under key_user_icon.jpg.
        assertEquals(account.headPic, ShareUtils.getString2(root, "key_user_icon.jpg"));
        ImageView avatar = (ImageView) root.findViewById(R.id.user_info_img);
        // AppTests.shows is given the colour without its alpha byte, so 0xff3366cc becomes
        // 0x3366cc.
        AppTests.waitUntil(() -> AppTests.shows(avatar, 0x3366cc));
        // A profile opened with no intent must still load the same avatar, so the picture cannot
        // come from the tab's extras.
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        ImageView profileAvatar = (ImageView) again.findViewById(R.id.avatar_img);
        AppTests.waitUntil(() -> AppTests.shows(profileAvatar, 0x3366cc));
    }

    @Test
    public void anEmptyNicknameIsRefusedAndTheOtherRowsOpenTheirScreens() {
        AppTests.signIn(1);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // With no card saved, the card row shows its not-set text.
        assertEquals("暂未设置", ((TextView) info.findViewById(R.id.bank_card_text)).getText().toString());
        // Saving with no nickname entered shows the alert, and the screen does not finish.
        info.findViewById(R.id.save_btn).performClick();
        assertEquals("请输入您的昵称",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(info.isFinishing());

        info.findViewById(R.id.bank_card_layout).performClick();
        assertEquals(BankCardInputActivity.class.getName(), className(shadowOf(info).getNextStartedActivity()));
        info.findViewById(R.id.bank_cash_more).performClick();
        assertEquals(BankCardCashActivity.class.getName(), className(shadowOf(info).getNextStartedActivity()));
        info.findViewById(R.id.password_layout).performClick();
        assertEquals(UpdatePwdActivity.class.getName(), className(shadowOf(info).getNextStartedActivity()));
    }
}
