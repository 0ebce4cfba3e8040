/*
 * Walks the courier application from the receive-order tab through the intro pages, the form with
 * its pickers and photos, the upload and the completion screen, and then checks the form's
 * refusals. Robolectric does not deliver results between activities, so each child screen (area
 * picker, camera, album, intro) is built from the intent its parent started, and its result is
 * handed back by hand with receiveResult. takePhoto acts as the camera by writing a PNG to the
 * output Uri the form asked for. pickFromAlbum clicks through the album list and grid screens. The
 * server records what it received in the account's courierApplication map, which the tests read
 * back.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.c;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.image.DeviceGallery;
import com.sellalio.app.special007.image.ImageGridActivity;
import com.sellalio.app.special007.image.ImageListActivity;
import com.sellalio.app.special007.ui.province.ProvinceActivity;
import com.sellalio.app.special007.util.ShareUtils;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.Map;

import server.Account;

/** Applying to become a courier: intro pages, the form with its pickers and photos, the upload, the completion screen. */
@RunWith(RobolectricTestRunner.class)
public class JoinMembershipActivityTest {

    /**
     * Picks the photo with the camera app, which saves it where the form asked. The app's target SDK
     * (22) lets Android hand the camera the file:// output as a content Uri of the media store.
     */
    static void takePhoto(JoinMembershipActivity join, int button) throws Exception {
        // The button opens a chooser; option 0 leads to the camera intent checked next.
        AppTests.click(join, button);
        AppTests.pick(0);
        Intent camera = shadowOf(join).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Writes a 60x40 PNG where the form asked, doing the camera's job.
        OutputStream out = AppTests.app().getContentResolver().openOutputStream(output);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The result carries no data, so the form must read the photo from the output Uri it
        // supplied.
        shadowOf(join).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Picks the gallery's only photo through the album screens. */
    static void pickFromAlbum(JoinMembershipActivity join, int button) {
        AppTests.click(join, button);
        // Option 1 of the same chooser starts the album list instead of the camera.
        AppTests.pick(1);
        Intent albumIntent = shadowOf(join).getNextStartedActivity();
        ImageListActivity album = Robolectric.buildActivity(ImageListActivity.class, albumIntent).setup().get();
        GridView buckets = (GridView) album.findViewById(R.id.grid);
        // Opens the first bucket, which holds the photo DeviceGallery added.
        buckets.performItemClick(buckets.getAdapter().getView(0, null, buckets), 0, 0);
        Intent gridIntent = shadowOf(album).getNextStartedActivity();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, gridIntent).setup().get();
        GridView images = (GridView) grid.findViewById(R.id.grid);
        images.getAdapter().getView(0, null, images).findViewById(2131362156).performClick();
        AppTests.advance(100);
        // Results are passed back innermost first: the album must receive the grid's result before
        // its own result is read and handed to the form.
        shadowOf(album).receiveResult(gridIntent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        shadowOf(join).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    @Test
    public void applyFromTheReceiveOrderTabAndShareTheNews() throws Exception {
        final Account user = AppTests.signIn(1);
        // A fixed device location that the root screen stores at start, awaited below.
        AppTests.setDeviceLocation(30.679879, 104.064855);
        DeviceGallery.install();
        // Keeps the gallery file's name so the test can later check that the upload used a
        // different name.
        String idBack = new File(DeviceGallery.addPhoto(new File(AppTests.app().getExternalFilesDir(null), "Camera"), 0xFF336699)).getName();

        final RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        // Both the location and the base share data are fetched when the root screen starts; the
        // tab is clicked only after both are stored.
        AppTests.waitUntil(() -> !TextUtils.isEmpty(ShareUtils.getString2(root, "key_Latitude"))
                && !TextUtils.isEmpty(ShareUtils.getString2(root, "share_base_data")));
        AppTests.click(root, R.id.root_tab_rcv_order);
        assertEquals(View.VISIBLE, root.findViewById(R.id.join_layout).getVisibility());
        // Clears earlier starts so the next started activity read is the one the join button
        // opens.
        shadowOf(root).clearNextStartedActivities();
        AppTests.click(root, R.id.btnJoin);

        Intent introIntent = shadowOf(root).getNextStartedActivity();
        JoinMembership1Activity intro = Robolectric.buildActivity(JoinMembership1Activity.class, introIntent).setup().get();
        // The intro has seven pages, and its close button stays hidden on the first.
        assertEquals("1/7", intro.pageIndicator.getText().toString());
        assertEquals(View.GONE, intro.closeButton.getVisibility());
        // Index 6 is the seventh page, where closing is offered.
        intro.viewPager.setCurrentItem(6);
        assertEquals("7/7", intro.pageIndicator.getText().toString());
        AppTests.click(intro, R.id.closeButton);
        // The intro's result goes back to the root screen, which then starts the form read next.
        shadowOf(root).receiveResult(introIntent, shadowOf(intro).getResultCode(), null);

        Intent joinIntent = shadowOf(root).getNextStartedActivity();
        JoinMembershipActivity join = Robolectric.buildActivity(JoinMembershipActivity.class, joinIntent).setup().get();
        AppTests.click(join, R.id.areaEdit);
        Intent areaIntent = shadowOf(join).getNextStartedActivity();
        ProvinceActivity area = Robolectric.buildActivity(ProvinceActivity.class, areaIntent).setup().get();
        ((WheelView) area.findViewById(R.id.province)).setCurrentItem(5);
        ((WheelView) area.findViewById(R.id.city)).setCurrentItem(1);
        AppTests.click(area, R.id.confirm);
        shadowOf(join).receiveResult(areaIntent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        AppTests.type(join, R.id.nameEdit, "王小七");
        AppTests.type(join, R.id.idCardEdit, "510104199001011234");
        AppTests.type(join, R.id.sosNameEdit, "王大");
        AppTests.type(join, R.id.sosPhoneEdit, "13912345678");
        AppTests.type(join, R.id.orderAreaEdit, "青羊区");
        AppTests.click(join, R.id.orderTimeText);
        AppTests.pick(1);
        AppTests.pick(3);
        // Button -1 is AlertDialog.BUTTON_POSITIVE; it confirms the two time slots chosen with
        // pick(1) and pick(3).
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        AppTests.click(join, R.id.educationText);
        AppTests.pick(3);
        AppTests.click(join, R.id.professionText);
        AppTests.pick(8);
        AppTests.click(join, R.id.vehicleText);
        AppTests.pick(1);
        ((Spinner) join.findViewById(R.id.skillSpinner)).setSelection(1);
        takePhoto(join, R.id.headImage);
        takePhoto(join, R.id.endSevenButton);
        takePhoto(join, R.id.idCardFrontButton);
        // The ID card back comes from the album, and the other three photos come from the camera.
        pickFromAlbum(join, R.id.idCardBackButton);
        join.findViewById(R.id.agreeCheckBox).performClick();
        AppTests.click(join, R.id.submitButton);
        // Uploading is asynchronous; the form finishing marks the server's acceptance.
        AppTests.waitUntil(() -> join.isFinishing());

        Map<String, String> sent = user.courierApplication;
        assertEquals("四川省,绵阳市,涪城区", sent.get("area"));
        assertEquals("王小七", sent.get("userName"));
        assertEquals("13912345678", sent.get("sosLinkManPhone"));
        // Each chosen slot is followed by a comma, the last one included.
        assertEquals("07:00-12:00,09:00-17:00,", sent.get("orderReceivingTime"));
        assertEquals("本科", sent.get("education"));
        assertEquals("物流/运输", sent.get("profession"));
        assertEquals("摩托车", sent.get("vehicle"));
        assertEquals("驾驶", sent.get("skiledDomain"));
        // Both uploaded files are PNGs with new names, not the gallery file's name or "shot.png".
        assertTrue(sent.get("idCardBPic"), sent.get("idCardBPic").endsWith(".png") && !sent.get("idCardBPic").equals(idBack));
        assertTrue(sent.get("headPic"), sent.get("headPic").endsWith(".png") && !sent.get("headPic").equals("shot.png"));
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());

        // The root screen, given RESULT_OK from the form, starts the completion screen.
        shadowOf(root).receiveResult(joinIntent, Activity.RESULT_OK, null);
        Intent doneIntent = shadowOf(root).getNextStartedActivity();
        XiaoqiJoinCompleteActivity done = Robolectric.buildActivity(XiaoqiJoinCompleteActivity.class, doneIntent).setup().get();
        AppTests.click(done, R.id.share_wx);
        assertEquals("加入小七", c.lastShown.title);
        assertEquals("做小七，送货赚钱 推荐码" + user.phoneNumber, c.lastShown.text);
        // Like the sign-up invitation, the code is the phone number from its sixth character on.
        assertTrue(c.lastShown.url, c.lastShown.url.endsWith("actionType=2&code=" + user.phoneNumber.substring(5)));
        AppTests.click(done, R.id.done);
        assertTrue(done.isFinishing());
    }
    /**
     * Reads the newest alert dialog; each call below follows a submit known to raise one.
     */
    static String lastMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void theFormsChecksAndTheServersRefusal() throws Exception {
        Account user = AppTests.signIn(1);
        DeviceGallery.install();
        JoinMembershipActivity join = Robolectric.buildActivity(JoinMembershipActivity.class).setup().get();
        // With everything empty, the agreement is checked first.
        AppTests.click(join, R.id.submitButton);
        assertEquals("请先同意送货人协议", lastMessage());
        join.findViewById(R.id.agreeCheckBox).performClick();
        AppTests.click(join, R.id.submitButton);
        TextView areaText = (TextView) join.findViewById(R.id.areaEdit);
        // Next comes the area, marked on the field itself rather than in a dialog.
        assertEquals(join.getString(R.string.error_field_required), areaText.getError().toString());

        AppTests.click(join, R.id.areaEdit);
        Intent areaIntent = shadowOf(join).getNextStartedActivity();
        ProvinceActivity area = Robolectric.buildActivity(ProvinceActivity.class, areaIntent).setup().get();
        // Confirming with the wheels untouched still yields an area and clears the error.
        AppTests.click(area, R.id.confirm);
        shadowOf(join).receiveResult(areaIntent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals(null, areaText.getError());
        AppTests.type(join, R.id.idCardEdit, "510104199001011234");
        AppTests.click(join, R.id.submitButton);
        assertEquals(join.getString(R.string.error_field_required),
                ((EditText) join.findViewById(R.id.nameEdit)).getError().toString());
        // The sos name field, though empty, carries no error: checking stops at the first empty
        // field, here the name.
        assertEquals(null, ((EditText) join.findViewById(R.id.sosNameEdit)).getError());
        AppTests.type(join, R.id.nameEdit, "王小七");
        AppTests.type(join, R.id.sosNameEdit, "王大");
        // "12345" is a bad sos phone, but the photos are checked before it.
        AppTests.type(join, R.id.sosPhoneEdit, "12345");
        AppTests.click(join, R.id.submitButton);
        assertEquals("请上传个人头像", lastMessage());
        takePhoto(join, R.id.headImage);
        takePhoto(join, R.id.endSevenButton);
        AppTests.click(join, R.id.submitButton);
        assertEquals("请上传身份证正面", lastMessage());
        takePhoto(join, R.id.idCardFrontButton);
        // With all four photos set, the bad emergency contact phone is finally reported.
        takePhoto(join, R.id.idCardBackButton);
        AppTests.click(join, R.id.submitButton);
        assertEquals("请输入正确的紧急联系人手机号码", lastMessage());

        // The user is approved as a courier on the server, so the next valid submit is refused
        // there.
        AppTests.server().approveCourier(user);
        AppTests.type(join, R.id.sosPhoneEdit, "13912345678");
        AppTests.click(join, R.id.submitButton);
        AppTests.waitUntil(() -> "您已经是小七特工".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!join.isFinishing());
        // After the refusal, the form stays open and nothing is recorded as an application.
        assertEquals(null, user.courierApplication);
    }
}
