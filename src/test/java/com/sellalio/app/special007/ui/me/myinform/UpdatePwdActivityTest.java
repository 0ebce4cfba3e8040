/*
 * Fills both password fields of UpdatePwdActivity and clicks update. A success changes the
 * server-side password, stores the account's new token under the key_User_r_Pwd preference, and
 * finishes with a toast. Empty or mismatched fields set errors on the form. A stale stored token
 * brings a "sign in again" toast, and the screen and password are left as they were.
 */
package com.sellalio.app.special007.ui.me.myinform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Account;

/** Change password (from the profile): the new password and the stored token; its checks. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {

    private static UpdatePwdActivity form(String password, String confirm) {
        // Each call builds a fresh activity, so field errors from an earlier attempt do not carry
        // over.
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) update.findViewById(R.id.et_password1)).setText(password);
        ((EditText) update.findViewById(R.id.et_password2)).setText(confirm);
        return update;
    }

    @Test
    public void changePasswordKeepsTheUserSignedInWithTheNewToken() throws Exception {
        Account account = AppTests.signIn(1);
        final UpdatePwdActivity update = form("fresh77", "fresh77");
        update.findViewById(R.id.btn_update_pwd).performClick();
        // A successful change finishes the screen.
        AppTests.waitUntil(update::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("fresh77", account.password);
        // The stored token must be the token the account now issues, so the user stays signed in.
        assertEquals(account.token(), ShareUtils.getString2(update, "key_User_r_Pwd"));
    }

    @Test
    public void emptyOrDifferentPasswordsAndAStaleSignInAreRefused() throws Exception {
        Account account = AppTests.signIn(1);
        UpdatePwdActivity update = form("", "");
        update.findViewById(R.id.btn_update_pwd).performClick();
        // The empty first field gets an error without any request being sent.
        assertNotNull(((EditText) update.findViewById(R.id.et_password1)).getError());
        update = form("fresh77", "");
        update.findViewById(R.id.btn_update_pwd).performClick();
        // A filled first field with an empty confirmation puts the error on the second field.
        assertNotNull(((EditText) update.findViewById(R.id.et_password2)).getError());
        update = form("fresh77", "fresh78");
        update.findViewById(R.id.btn_update_pwd).performClick();
        assertEquals("密码不相同", ((EditText) update.findViewById(R.id.et_password2)).getError().toString());

        // Overwriting the stored token makes the server reject the next request.
        ShareUtils.putString(update, "key_User_r_Pwd", "stale");
        update = form("fresh77", "fresh77");
        ShadowToast.reset();
        update.findViewById(R.id.btn_update_pwd).performClick();
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        // The password is still what it was before the test.
        assertEquals("123456", account.password);
    }
}
