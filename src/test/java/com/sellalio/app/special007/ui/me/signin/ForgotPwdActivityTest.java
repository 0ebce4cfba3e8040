/*
 * Tests the password-reset form; form builds the activity and types all four fields. The first
 * test requests an SMS code, reads it back from the test server, submits, and checks the new
 * password and the stored sign-in keys. The second walks the checks in the order the form applies
 * them: an empty code gives a field error, mismatched passwords an alert, a wrong code a toast
 * with the password unchanged, and an unknown phone a toast with no user id stored.
 */
package com.sellalio.app.special007.ui.me.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.BackendServer;

/** Forgot password: a new password against an SMS code, then signed in; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwdActivityTest {

    private static ForgotPwdActivity form(String phone, String code, String password, String confirm) {
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        AppTests.type(forgot, R.id.edit_phone, phone);
        AppTests.type(forgot, R.id.edit_code, code);
        AppTests.type(forgot, R.id.edit_password, password);
        AppTests.type(forgot, R.id.edit_confirm_password, confirm);
        return forgot;
    }

    @Test
    public void resetWithTheSmsCodeSetsTheNewPasswordAndSignsIn() throws Exception {
        final BackendServer server = AppTests.server();
        final Account account = server.addAccount(AppTests.newPhone(), "old111", "钱七", 3);
        // The code is left empty because it exists only after the send button asks the server for
        // one.
        final ForgotPwdActivity forgot = form(account.phoneNumber, "", "new222", "new222");
        forgot.findViewById(R.id.btn_send).performClick();
        // smsCode stays null until the send request reaches the server.
        AppTests.waitUntil(() -> server.smsCode(account.phoneNumber) != null);
        AppTests.type(forgot, R.id.edit_code, server.smsCode(account.phoneNumber));
        forgot.findViewById(R.id.btn_submit).performClick();
        AppTests.waitUntil(forgot::isFinishing);

        assertEquals("new222", account.password);
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
        assertTrue(ShareUtils.getBoolean2(forgot, "key_is_User_login"));
        // A successful reset also signs in: key_User_r_Pwd holds the account token, key_User_Pwd
        // the new password, and the account type is kept as 3.
        assertEquals(account.token(), ShareUtils.getString2(forgot, "key_User_r_Pwd"));
        assertEquals("new222", ShareUtils.getString2(forgot, "key_User_Pwd"));
        assertEquals(3, ShareUtils.getInt2(forgot, "key_per_accountType"));
    }

    @Test
    public void missingFieldsDifferentPasswordsAndAWrongCodeChangeNothing() throws Exception {
        Account account = AppTests.server().addAccount(AppTests.newPhone(), "old111", "钱七", 1);
        ForgotPwdActivity forgot = form(account.phoneNumber, "", "new222", "new223");
        forgot.findViewById(R.id.btn_submit).performClick();
        // The empty code is caught on the field itself, before any request is made.
        assertNotNull(((EditText) forgot.findViewById(R.id.edit_code)).getError());

        AppTests.type(forgot, R.id.edit_code, "000000");
        // Dialogs are reset so the latest one is the mismatch alert and not an older dialog.
        ShadowAlertDialog.reset();
        forgot.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次输入的密码不一致",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        AppTests.type(forgot, R.id.edit_confirm_password, "new222");
        ShadowToast.reset();
        forgot.findViewById(R.id.btn_submit).performClick();
        // A wrong code is only known after the server answers, so the test waits for the toast.
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("old111", account.password);
        // After the failure the screen stays open for another try.
        assertFalse(forgot.isFinishing());

        AppTests.type(forgot, R.id.edit_phone, "13999999999");
        ShadowToast.reset();
        forgot.findViewById(R.id.btn_submit).performClick();
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // An unregistered phone stores no user id.
        assertNull(ShareUtils.getString2(forgot, "key_User_id"));
    }
}
