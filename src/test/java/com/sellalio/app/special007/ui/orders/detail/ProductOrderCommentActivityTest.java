/*
 * Drives the order-comment screen the way the order list and detail open it, with an order id, a
 * title and a courier name in the intent. The first test shows how the rating buttons and the
 * anonymous toggle map onto the order's fields. It types text with spaces around it and expects
 * the trimmed text on the order after the screen finishes with RESULT_OK. The second test expects
 * the server to refuse while the order is not yet delivered. The same screen then posts the
 * untouched defaults once the server has recorded the takeover.
 */
package com.sellalio.app.special007.ui.orders.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Order;

/** Writing an order's comment (ProductOrderCommentActivity), opened as the order list and detail open it. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderCommentActivityTest {

    /**
     * Builds the screen through setup(), so it is created, started and resumed from this intent.
     * The title keeps its trailing "\r\n", and the first test expects it shown unchanged.
     */
    private static ProductOrderCommentActivity open(Order order) {
        Intent intent = new Intent().putExtra("orderId", order.orderID).putExtra("title", "矿泉水\r\n")
                .putExtra("sevenName", "王小七");
        return Robolectric.buildActivity(ProductOrderCommentActivity.class, intent).setup().get();
    }

    /**
     * Identifies a drawable by the resource id Robolectric recorded when it was inflated. Each
     * background check therefore compares resource ids rather than drawable objects.
     */
    private static int drawn(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void twoRatingsAnonymousAndTextArePostedAndTheOrderIsCommented() throws Exception {
        // The order belongs to the account just signed in and is created at state 9. A successful
        // comment moves it to 11.
        Order order = AppTests.order(AppTests.signIn(1), 9);
        final ProductOrderCommentActivity screen = open(order);
        assertEquals("矿泉水\r\n", ((TextView) screen.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("王小七", ((TextView) screen.findViewById(R.id.tv_product_senduser)).getText().toString());

        // Button c of the first row turns its own background to the _f image, and button a keeps
        // its plain image. After submit, order.logisticsSpeed reads 3 and the ql_b press gives
        // commodityQuality 2.
        screen.findViewById(R.id.btn_service_comment_c).performClick();
        assertEquals(R.drawable.img_pinglun_c_f, drawn(screen.findViewById(R.id.btn_service_comment_c).getBackground()));
        assertEquals(R.drawable.img_pinglun_a, drawn(screen.findViewById(R.id.btn_service_comment_a).getBackground()));
        screen.findViewById(R.id.btn_service_ql_b).performClick();
        assertEquals(R.drawable.img_pinglun_b_f, drawn(screen.findViewById(R.id.btn_service_ql_b).getBackground()));
        Button anonymous = (Button) screen.findViewById(R.id.btn_anonymuous);
        anonymous.performClick();
        assertEquals(R.drawable.ic_radio_f, drawn(anonymous.getCompoundDrawables()[2]));
        ((EditText) screen.findViewById(R.id.et_comment)).setText("  送得很快，水很好 ");
        // The comment has spaces on both sides. The assert on commentContent shows they are
        // stripped before posting.
        screen.findViewById(R.id.btn_submit).performClick();

        // The post runs off the main thread, so the test polls until the screen finishes before
        // reading the toast, the result code and the order.
        AppTests.waitUntil(() -> screen.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(11, order.state);
        assertEquals(3, order.logisticsSpeed);
        assertEquals(2, order.commodityQuality);
        assertEquals(1, order.isAnonymous);
        assertEquals("送得很快，水很好", order.commentContent);
    }

    @Test
    public void aRefusedCommentKeepsTheScreenAndUntouchedChoicesGoAsTheDefaults() throws Exception {
        final Order order = AppTests.order(AppTests.signIn(1), 8);
        final ProductOrderCommentActivity screen = open(order);
        Button anonymous = (Button) screen.findViewById(R.id.btn_anonymuous);
        anonymous.performClick();
        // A second click turns anonymous off again, back to the plain radio image. The post that
        // follows sends isAnonymous 0.
        anonymous.performClick();
        assertEquals(R.drawable.ic_radio, drawn(anonymous.getCompoundDrawables()[2]));

        // Not delivered yet: the server refuses and the user stays.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_submit).performClick();
        AppTests.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前订单状态不能评价", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(8, order.state);

        // Delivered meanwhile: the same screen posts again, with both ratings at 1, not anonymous, no text.
        assertTrue(AppTests.server().takeOver(order.orderID, order.takeOverCode));
        // Nothing was picked, so both ratings go as 1 and the text goes as an empty string.
        screen.findViewById(R.id.btn_submit).performClick();
        AppTests.waitUntil(() -> screen.isFinishing());
        assertEquals(11, order.state);
        assertEquals(1, order.logisticsSpeed);
        assertEquals(1, order.commodityQuality);
        assertEquals(0, order.isAnonymous);
        assertEquals("", order.commentContent);
    }
}
