/*
 * Tests the bank card form. form() builds a new form and fills its four fields, and left_btn
 * submits it. A bound card is written to the signed-in account, shown on the profile and loaded
 * back into a new form. Empty fields are refused with a field error and a short card number with a
 * toast, and the card screen opens the form or asks for a cash amount.
 */
package com.sellalio.app.special007.ui.me.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.MyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Account;

/** Bank card: entered and bound, shown on the profile and in the form again; the checks; the card screen. */
@RunWith(RobolectricTestRunner.class)
public class BankCardInputActivityTest {

    private static String field(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static BankCardInputActivity form(String owner, String bank, String number, String branch) {
        // Each call builds a new activity, so a refused form from an earlier call does not affect
        // the next one.
        BankCardInputActivity card = Robolectric.buildActivity(BankCardInputActivity.class).setup().get();
        ((EditText) card.findViewById(R.id.add_card_name)).setText(owner);
        ((EditText) card.findViewById(R.id.add_bank_name)).setText(bank);
        ((EditText) card.findViewById(R.id.add_card_number)).setText(number);
        ((EditText) card.findViewById(R.id.add_bank_card_name)).setText(branch);
        return card;
    }

    @Test
    public void aBoundCardIsShownOnTheProfileAndFillsTheFormAgain() throws Exception {
        Account account = AppTests.signIn(3);
        final BankCardInputActivity card = form("张三", "工商银行", "6222020200001234567", "成都人民北路支行");
        // On this form, left_btn is the submit button; binding is asynchronous, so the test waits
        // for the form to finish.
        card.findViewById(R.id.left_btn).performClick();
        AppTests.waitUntil(card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        assertEquals("6222020200001234567", account.bankCard);
        assertEquals("工商银行", account.bankName);
        assertEquals("张三", account.accountHolder);
        assertEquals("成都人民北路支行", account.bankDeposit);

        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("6222020200001234567", ((TextView) info.findViewById(R.id.bank_card_text)).getText().toString());
        // A second form is filled from the saved card, so all four fields come back as they were
        // entered.
        BankCardInputActivity again = Robolectric.buildActivity(BankCardInputActivity.class).setup().get();
        assertEquals("张三", field(again, R.id.add_card_name));
        assertEquals("工商银行", field(again, R.id.add_bank_name));
        assertEquals("6222020200001234567", field(again, R.id.add_card_number));
        assertEquals("成都人民北路支行", field(again, R.id.add_bank_card_name));
    }

    @Test
    public void emptyFieldsAndABadNumberAreRefused() throws Exception {
        Account account = AppTests.signIn(3);
        BankCardInputActivity card = form("", "工商银行", "", "");
        card.findViewById(R.id.left_btn).performClick();
        // The owner and the number are both empty, and the error lands on the owner field, so the
        // owner is checked first.
        assertNotNull(((EditText) card.findViewById(R.id.add_card_name)).getError());
        card = form("张三", "工商银行", "6222020200001234567", "");
        card.findViewById(R.id.left_btn).performClick();
        // With the other fields valid, an empty branch puts the error on the branch field.
        assertNotNull(((EditText) card.findViewById(R.id.add_bank_card_name)).getError());

        card = form("张三", "工商银行", "62220", "支行");
        card.findViewById(R.id.left_btn).performClick();
        // The short number "62220" is refused with a toast that may come after the click, so the
        // test waits for it.
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());
        // Nothing is stored: the account's card number is still the empty string.
        assertEquals("", account.bankCard);
    }

    @Test
    public void theCardScreenOpensTheFormAndAsksForAnAmount() {
        // The card screen is built without signing in.
        MyBankCardActivity screen = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        screen.findViewById(R.id.add_btn).performClick();
        assertEquals(BankCardInputActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.draw_cash_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入提现金额", shadowOf(ask).getTitle().toString());
        // The draw-cash dialog carries its own input view, found by the cash_input id.
        assertNotNull(ask.findViewById(R.id.cash_input));
    }
}
