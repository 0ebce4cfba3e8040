package com.sellalio.app.special007.ui.home.qiandao;

import static org.junit.Assert.assertTrue;

import com.sellalio.app.special007.AppTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily sign-in screen (nothing in the app opens it; the home button opens a web page instead). */
@RunWith(RobolectricTestRunner.class)
public class QiandaoActivityTest {

    @Test
    public void itShowsItsPage() {
        QiandaoActivity activity = Robolectric.buildActivity(QiandaoActivity.class).setup().get();
        assertTrue(AppTests.texts(activity.getWindow().getDecorView()).contains("签到"));
    }
}
