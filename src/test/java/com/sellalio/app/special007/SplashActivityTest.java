/*
 * Checks start-up. The application object is MyApplication, with the image loader initialized, a
 * push registration id present and CrashHandler set as the default uncaught exception handler. The
 * splash, started from the launcher intent, starts the main screen between 1900 and 2100 ms and
 * finishes itself. The main screen built from that intent then shows the home tab.
 */
package com.sellalio.app.special007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellalio.app.special007.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the app set up by MyApplication, the splash, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensTheMainScreenOfTheSetUpApp() {
        AppTests.server();
        assertTrue(AppTests.app() instanceof MyApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        assertFalse(JPushInterface.getRegistrationID(AppTests.app()).isEmpty());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        Intent launch = AppTests.app().getPackageManager().getLaunchIntentForPackage(AppTests.app().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Nothing must be started at 1900 ms, while the main screen must be started by 2100 ms,
        // which brackets the splash delay.
        AppTests.advance(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppTests.advance(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the intent the splash sent, so any extras it carries are
        // used.
        RootActivity root = Robolectric.buildActivity(RootActivity.class, next).setup().get();
        AppTests.advance(100);
        assertTrue(root.getSupportFragmentManager().findFragmentByTag("tag_tab_1") instanceof HomeFragment);
        // The home tab's label must be among the texts found in the window's view tree.
        assertTrue(AppTests.texts(root.getWindow().getDecorView()).contains("首页"));
    }
}
