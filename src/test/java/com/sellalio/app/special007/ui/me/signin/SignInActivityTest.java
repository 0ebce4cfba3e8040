/*
 * Tests sign-in against the test server. Correct credentials finish the screen with RESULT_OK and
 * store the login flag, id, token, phone and account type. With the remember box checked, the next
 * SignInActivity comes up prefilled, and signing in again unchecked leaves the stored password
 * empty. Empty phone and password are flagged on their fields, and a wrong password gives a toast,
 * no login and no remembered password. The forgot and sign-up buttons start their screens, and
 * only a RESULT_OK from sign-up finishes sign-in.
 */
package com.sellalio.app.special007.ui.me.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.signup.SignUpActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Account;

/** Sign in with phone and password, remembering the password; its checks and the ways on to sign-up and reset. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private static EditText edit(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    @Test
    public void signInStoresTheUserAndRemembersThePassword() throws Exception {
        Account account = AppTests.server().addAccount(AppTests.newPhone(), "secret1", "王五", 3);
        final SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        edit(signIn, R.id.edit_phone).setText(account.phoneNumber);
        edit(signIn, R.id.edit_signin_password).setText("secret1");
        ((CheckBox) signIn.findViewById(R.id.checkbox_remember_pwd)).setChecked(true);
        signIn.findViewById(R.id.btn_signin).performClick();
        // The sign-in request is asynchronous, so the test waits for the screen to finish.
        AppTests.waitUntil(signIn::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        Context c = AppTests.app();
        assertTrue(ShareUtils.getBoolean2(c, "key_is_User_login"));
        assertEquals(account.accountID, ShareUtils.getString2(c, "key_User_id"));
        // key_User_r_Pwd holds the account's token, not the typed password.
        assertEquals(account.token(), ShareUtils.getString2(c, "key_User_r_Pwd"));
        assertEquals(account.phoneNumber, ShareUtils.getString2(c, "key_User_Phone"));
        assertEquals(3, ShareUtils.getInt2(c, "key_per_accountType"));

        // A new instance reads the stored values, so the prefilled phone, password and checkbox
        // come from what was just saved.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals(account.phoneNumber, edit(again, R.id.edit_phone).getText().toString());
        assertEquals("secret1", edit(again, R.id.edit_signin_password).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox_remember_pwd)).isChecked());

        // signed in again without the box: the password is no longer kept
        ((CheckBox) again.findViewById(R.id.checkbox_remember_pwd)).setChecked(false);
        again.findViewById(R.id.btn_signin).performClick();
        AppTests.waitUntil(again::isFinishing);
        // Unchecking keeps the key but stores an empty string, not null.
        assertEquals("", ShareUtils.getString2(c, "key_User_Pwd"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordKeepTheUserOut() throws Exception {
        Account account = AppTests.server().addAccount(AppTests.newPhone(), "secret1", "王五", 1);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // With both fields empty, only the phone gets an error, because it is checked first.
        signIn.findViewById(R.id.btn_signin).performClick();
        assertNotNull(edit(signIn, R.id.edit_phone).getError());

        edit(signIn, R.id.edit_phone).setText(account.phoneNumber);
        signIn.findViewById(R.id.btn_signin).performClick();
        // The password error appears only once the phone is filled.
        assertNotNull(edit(signIn, R.id.edit_signin_password).getError());

        edit(signIn, R.id.edit_signin_password).setText("secret2");
        ShadowToast.reset();
        signIn.findViewById(R.id.btn_signin).performClick();
        // A wrong password is known only after the server answers, so the test waits for the
        // toast.
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(signIn.isFinishing());
        assertFalse(ShareUtils.getBoolean2(signIn, "key_is_User_login"));
        // not remembered: the next sign-in screen has no password
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // A failed attempt saves no password, even on a new screen.
        assertEquals("", edit(again, R.id.edit_signin_password).getText().toString());
    }

    @Test
    public void signUpAndResetOpenFromHereAndTheirSuccessClosesSignIn() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.btn_forgot_password).performClick();
        // The forgot-password screen is only started here; its result is not fed back.
        assertEquals(ForgotPwdActivity.class.getName(),
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        signIn.findViewById(R.id.btn_signup).performClick();
        Intent signUp = shadowOf(signIn).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // A cancelled sign-up leaves sign-in open; only RESULT_OK closes it and passes RESULT_OK
        // on.
        shadowOf(signIn).receiveResult(signUp, Activity.RESULT_CANCELED, null);
        assertFalse(signIn.isFinishing());
        shadowOf(signIn).receiveResult(signUp, Activity.RESULT_OK, null);
        assertTrue(signIn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
    }
}
