package com.sellalio.app.special007.ui.me.xiaoqi.order.detail;

import static org.junit.Assert.assertTrue;

import com.sellalio.app.special007.AppTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help-send order detail screen, which nothing opens: started, it shows its page and goes back. */
@RunWith(RobolectricTestRunner.class)
public class XiaoqiSendOrderDetailActivityTest {

    @Test
    public void showsItsPageAndGoesBack() {
        XiaoqiSendOrderDetailActivity detail = Robolectric.buildActivity(XiaoqiSendOrderDetailActivity.class).setup().get();
        assertTrue(AppTests.texts(detail.getWindow().getDecorView()).contains("小七帮我送订单"));
        detail.backAction(null);
        assertTrue(detail.isFinishing());
    }
}
