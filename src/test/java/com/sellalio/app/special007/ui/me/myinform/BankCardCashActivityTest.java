/*
 * Opens BankCardCashActivity with a stored available amount, types a sum, submits, and accepts the
 * confirmation dialog. The first test checks that the server records the withdrawal against the
 * bound card, that the balance drops, and that a non-cancelable success dialog closes the screen.
 * The second test checks the refusals for a missing card and for an amount above the balance, with
 * the balance left unchanged. The withdraw helper picks its click path from the current weekday.
 */
package com.sellalio.app.special007.ui.me.myinform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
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

import java.util.Calendar;

import server.Account;

/**
 * Withdraw the commission to the bound card: open on Wednesdays and Thursdays only (by the device's
 * clock, which a test can't set: on other days the locked button is checked and the withdrawal goes
 * through the click handler the button gets on those days).
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardCashActivityTest {

    /**
     * The screen shows the amount stored under this phone-keyed preference, so it is written
     * before the activity is built.
     */
    private static BankCardCashActivity open(Account account, String stored) {
        ShareUtils.putString(AppTests.app(), "key_User_availableAmount_" + account.phoneNumber, stored);
        return Robolectric.buildActivity(BankCardCashActivity.class).setup().get();
    }

    /**
     * Submits the typed amount whichever day it is and accepts the "withdraw now" confirmation.
     */
    private static void withdraw(BankCardCashActivity cash, String typed) {
        ((EditText) cash.findViewById(R.id.tv_amount_input)).setText(typed);
        Button submit = (Button) cash.findViewById(R.id.btn_submit);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        boolean open = day == Calendar.WEDNESDAY || day == Calendar.THURSDAY;
        // On Wednesday or Thursday the button has a listener; on any other day it has none, and
        // this assertion checks that.
        assertEquals(open, submit.hasOnClickListeners());
        if (open) {
            submit.performClick();
        } else {
            // On locked days the handler is called directly, so the rest of the flow is still
            // covered.
            cash.onClick(submit);
        }
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("现在提取现金?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click.
        AppTests.advance(0);
    }

    @Test
    public void theTypedAmountGoesToTheBoundCard() throws Exception {
        Account account = AppTests.signIn(3);
        account.bankCard = "6222020200001234567";
        // The balance is kept in cents, so "9.00" becomes 900.
        AppTests.server().setBalance(account, "9.00");
        final int before = AppTests.server().withdrawals.size();
        BankCardCashActivity cash = open(account, "9.00");
        assertEquals("9.00元", ((TextView) cash.findViewById(R.id.tv_amount_value)).getText().toString());
        withdraw(cash, "4.50");
        AppTests.waitUntil(() -> AppTests.server().withdrawals.size() > before);
        // The server records the amount exactly as typed, along with the bound card number.
        assertEquals("4.50", AppTests.server().withdrawals.get(before).get("amount"));
        assertEquals("6222020200001234567", AppTests.server().withdrawals.get(before).get("bankCard"));
        // The balance is 900 − 450 = 450 cents.
        assertEquals(450, account.balance);
        AppTests.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("恭喜您提交成功"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The success dialog cannot be dismissed by cancelling; only its button closes it, and
        // that button finishes the screen.
        assertFalse(shadowOf(done).isCancelable());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTests.advance(0);
        assertTrue(cash.isFinishing());
    }

    @Test
    public void noCardOrMoreThanTheBalanceIsRefused() throws Exception {
        Account account = AppTests.signIn(3);
        AppTests.server().setBalance(account, "9.00");
        BankCardCashActivity cash = open(account, "9.00");
        // With no card bound, the request is refused before the amount matters.
        refused(cash, "4.50", "请先绑定银行卡");

        account.bankCard = "6222020200001234567";
        // 9.01 exceeds the 9.00 available, so the request is refused and the balance stays at 900
        // cents.
        refused(cash, "9.01", "可提现金额不足");
        assertEquals(900, account.balance);
        assertFalse(cash.isFinishing());
    }

    private static void refused(BankCardCashActivity cash, String typed, String message) throws Exception {
        // Clearing old toasts makes the wait below see only this attempt's message.
        ShadowToast.reset();
        withdraw(cash, typed);
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
