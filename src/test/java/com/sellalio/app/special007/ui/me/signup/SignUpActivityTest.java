/*
 * Drives the sign-up form under Robolectric against the BackendServer returned by
 * AppTests.server(). filledForm builds a form with every field valid, so each test can break one
 * field at a time. press clears the recorded dialogs before clicking, so a null result means that
 * click raised no dialog. The first test asks for an SMS code, reads it back from the server,
 * submits, and checks the new account, the activity result, the next screen and the sign-in values
 * stored through ShareUtils. The second test walks the form's checks in the order the activity
 * reports them, ending with a refusal from the server shown as a toast.
 */
package com.sellalio.app.special007.ui.me.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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

/** Sign up with an SMS code, then the share screen; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    /**
     * Callers must know a dialog is showing: press checks for null before calling this.
     */
    static String dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Presses the button and returns the message of the dialog it shows (null if none). */
    static String press(Activity a, int id) {
        // Without this reset, a dialog left from an earlier press would be returned as if this
        // click had raised it.
        ShadowAlertDialog.reset();
        a.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null : dialog();
    }

    /**
     * Name, password, matching confirmation and the agreement box are valid. Phone and code come
     * from the caller, so a test can leave either one empty.
     */
    private static SignUpActivity filledForm(String phone, String code) {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        AppTests.type(signUp, R.id.edit_account, "赵六");
        AppTests.type(signUp, R.id.edit_phone, phone);
        AppTests.type(signUp, R.id.edit_code, code);
        AppTests.type(signUp, R.id.edit_password, "pass99");
        AppTests.type(signUp, R.id.edit_confirm_password, "pass99");
        ((CheckBox) signUp.findViewById(R.id.checkbox_sign_up)).setChecked(true);
        return signUp;
    }

    @Test
    public void signUpWithTheSmsCodeSignsInAndOpensTheShareScreen() throws Exception {
        // Held in a final local so the wait lambdas below can read it.
        final BackendServer server = AppTests.server();
        // The inviter; their phone number supplies the invitation code typed later.
        Account inviter = AppTests.signIn(3);
        final String phone = AppTests.newPhone();
        // The code is left empty because the server has not sent one yet.
        final SignUpActivity signUp = filledForm(phone, "");
        // Null means the send click raised no validation dialog; the code is sent asynchronously,
        // hence the wait on the server.
        assertNull(press(signUp, R.id.btn_send));
        AppTests.waitUntil(() -> server.smsCode(phone) != null);
        // Once a code is sent, the countdown replaces the send button, and its text ends in the
        // seconds unit 秒.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals(View.INVISIBLE, signUp.findViewById(R.id.btn_send).getVisibility());
        assertTrue(((TextView) signUp.findViewById(R.id.tv_countdown)).getText().toString().endsWith("秒"));

        // The code the server recorded for this phone is typed back, as a user would after reading
        // the SMS.
        AppTests.type(signUp, R.id.edit_code, server.smsCode(phone));
        // substring(5) drops the first five characters, so an 11-digit number gives its last six
        // as the invitation code.
        AppTests.type(signUp, R.id.edit_invitation_code, inviter.phoneNumber.substring(5));
        signUp.findViewById(R.id.btn_submit).performClick();
        // Submission is asynchronous; the activity finishing marks success.
        AppTests.waitUntil(signUp::isFinishing);

        Account account = server.accountByPhone(phone);
        assertEquals("赵六", account.realName);
        // The invitation code typed above must link the new account to the inviter.
        assertEquals(inviter.accountID, account.inviterID);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertEquals(SignUpShareActivity.class.getName(),
                shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        // The activity stores the sign-in state itself: the logged-in flag, the account id, the
        // account token under the password key, and account type 1.
        assertTrue(ShareUtils.getBoolean2(signUp, "key_is_User_login"));
        assertEquals(account.accountID, ShareUtils.getString2(signUp, "key_User_id"));
        assertEquals(account.token(), ShareUtils.getString2(signUp, "key_User_r_Pwd"));
        assertEquals(1, ShareUtils.getInt2(signUp, "key_per_accountType"));
    }

    @Test
    public void theFormRefusesMissingOrWrongInput() throws Exception {
        // A fresh phone with no code ever sent to it, used for the server-side refusal at the end.
        String phone = AppTests.newPhone();
        // The phone starts empty so the send button's first check fires.
        SignUpActivity signUp = filledForm("", "123456");
        assertEquals("请输入手机号码", press(signUp, R.id.btn_send));
        AppTests.type(signUp, R.id.edit_phone, "12");
        // "12" is present but malformed, so a different message appears.
        assertEquals("手机号码格式不正确", press(signUp, R.id.btn_send));

        AppTests.type(signUp, R.id.edit_account, "");
        // An empty account name raises no dialog; the error is set on the field instead.
        assertNull(press(signUp, R.id.btn_submit));
        assertNotNull(((EditText) signUp.findViewById(R.id.edit_account)).getError());
        AppTests.type(signUp, R.id.edit_account, "赵六");
        AppTests.type(signUp, R.id.edit_confirm_password, "pass98");
        assertEquals("两次输入的密码不一致", press(signUp, R.id.btn_submit));
        // The password comparison is case-sensitive: PASS99 is refused against pass99.
        AppTests.type(signUp, R.id.edit_confirm_password, "PASS99");
        assertEquals("两次输入的密码不一致", press(signUp, R.id.btn_submit));
        AppTests.type(signUp, R.id.edit_confirm_password, "pass99");
        // With the passwords matching, the still-malformed phone "12" is caught at submit, with
        // wording different from the send button's.
        assertEquals("请输入正确的手机号码", press(signUp, R.id.btn_submit));
        AppTests.type(signUp, R.id.edit_phone, phone);
        ((CheckBox) signUp.findViewById(R.id.checkbox_sign_up)).setChecked(false);
        // The unchecked agreement is reported only after every field is valid.
        assertEquals("请先阅读并同意注册协议", press(signUp, R.id.btn_submit));
        ((CheckBox) signUp.findViewById(R.id.checkbox_sign_up)).setChecked(true);

        // no code was sent to this phone: the server refuses it
        ShadowToast.reset();
        // Every local check now passes, so no dialog appears; the server's refusal arrives later
        // as a toast.
        assertNull(press(signUp, R.id.btn_submit));
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal, the form stays open and no account exists for the phone.
        assertFalse(signUp.isFinishing());
        assertNull(AppTests.server().accountByPhone(phone));
    }
}
