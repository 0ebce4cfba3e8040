/*
 * Checks the share content SignUpShareActivity builds when no share settings are stored. A
 * signed-in user taps the iv_wechat_friends button, and the values recorded in c.lastShown must
 * hold the app's own title, a message ending in the user's phone number, and a download link whose
 * code is the last six characters of that number.
 */
package com.sellalio.app.special007.ui.me.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.onekeyshare.c;
import server.Account;

/**
 * Sharing without stored share settings (none fetched yet): the app's own text and link.
 * With settings fetched at start: RootActivityTest.baseDataIsFetchedAtStartAndUsedBySharing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpShareActivityTest {

    @Test
    public void shareWithoutStoredSettingsUsesTheAppsOwnTextAndLink() {
        // The signed-in account's phone number is the referral code the share text must carry.
        Account account = AppTests.signIn(1);
        SignUpShareActivity share = Robolectric.buildActivity(SignUpShareActivity.class).setup().get();
        // Cleared first, so the non-null check below proves this click set it.
        c.lastShown = null;
        share.findViewById(R.id.iv_wechat_friends).performClick();
        c shown = c.lastShown;
        assertNotNull(shown);
        String phone = account.phoneNumber;
        assertEquals("小七速递", shown.title);
        assertEquals("我注册了小七速递，注册即送金豆！推荐码" + phone, shown.text);
        // The link's code is the phone number's last six characters; for an 11-digit number this
        // matches the substring(5) used elsewhere.
        assertEquals("https://share.example:5938/app/download/share.html?actionType=3&code="
                + phone.substring(phone.length() - 6), shown.url);
    }
}
