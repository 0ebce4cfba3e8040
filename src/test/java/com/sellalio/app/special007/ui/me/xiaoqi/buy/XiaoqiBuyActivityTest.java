/*
 * Places a 小七帮我买 order: the form's required fields, the map picker for the address, the deadline
 * dialog, and the price bar that snaps to stops. The stored location and city are written through
 * ShareUtils before the screen opens. submitAction is called directly to run the checks and, once
 * everything is valid, the asynchronous submit. The server's recorded order is then compared with
 * the form, followed by the completion and detail screens reached from it.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.map.SelectedMapAddressActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Account;
import server.Order;

/** 小七帮我买: the order screen with its map picker, price stops and deadline; the completion and detail screens. */
@RunWith(RobolectricTestRunner.class)
public class XiaoqiBuyActivityTest {

    /**
     * Reads a TextView's text by id; used for the price, address and completion fields.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orderSomethingBoughtAndBroughtToAPlaceOnTheMap() throws Exception {
        Account user = AppTests.signIn(1);
        // The stored position and city are put in place before the screen opens.
        ShareUtils.putString(AppTests.app(), "key_Latitude", "40.0");
        ShareUtils.putString(AppTests.app(), "key_Longitude", "118.0");
        ShareUtils.putString(AppTests.app(), "key_current_CITY", "成都市");
        XiaoqiBuyActivity buy = Robolectric.buildActivity(XiaoqiBuyActivity.class).setup().get();
        // The starting price before the bar is moved.
        assertEquals("7元", text(buy, R.id.price));
        buy.submitAction(null);
        // The goods name is checked first, then the address.
        assertEquals(buy.getString(R.string.required), ((EditText) buy.findViewById(R.id.name)).getError().toString());
        ((EditText) buy.findViewById(R.id.name)).setText("香烟");
        ((EditText) buy.findViewById(R.id.note_input)).setText("要中华");
        buy.submitAction(null);
        assertEquals(buy.getString(R.string.required), ((TextView) buy.findViewById(R.id.address)).getError().toString());

        buy.findViewById(R.id.address).performClick();
        Intent pickerIntent = shadowOf(buy).getNextStartedActivity();
        assertEquals(SelectedMapAddressActivity.class.getName(), pickerIntent.getComponent().getClassName());
        SelectedMapAddressActivity picker = Robolectric.buildActivity(SelectedMapAddressActivity.class, pickerIntent)
                .setup().get();
        ((EditText) picker.findViewById(R.id.input_address)).setText("宽窄巷子");
        picker.findViewById(R.id.search_address).performClick();
        AppTests.advance(100);
        // Going back from the picker returns the searched place, which is passed to the form by
        // hand.
        picker.findViewById(R.id.topbar_back).performClick();
        shadowOf(buy).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("宽窄巷子", text(buy, R.id.address));

        buy.findViewById(R.id.deadline).performClick();
        // Deadline item 1 becomes the "30分钟" stored on the order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        SeekBar price = (SeekBar) buy.findViewById(R.id.seekbar);
        price.setProgress(40);
        // The stop-tracking callback snaps progress 40 to the stop at 50, shown as 30元.
        shadowOf(price).getOnSeekBarChangeListener().onStopTrackingTouch(price);
        assertEquals(50, price.getProgress());
        assertEquals("30元", text(buy, R.id.price));
        buy.submitAction(null);
        AppTests.waitUntil(() -> buy.isFinishing());

        Order order = AppTests.server().ordersOf(user).get(0);
        assertEquals("香烟", order.tradeName);
        assertEquals("要中华", order.productRequirement);
        assertEquals("宽窄巷子", order.receiveAddress);
        assertEquals("30分钟", order.arriveTime);
        // 30元 is stored as 3000 cents.
        assertEquals(3000, order.payCents);
        // The latitude comes from the searched place near 30.66, not from the stored 40.0.
        assertEquals(30.6638, order.receiveLat, 1e-3);
        Intent completeIntent = shadowOf(buy).getNextStartedActivity();
        final XiaoqiBuyCompleteActivity complete = Robolectric.buildActivity(XiaoqiBuyCompleteActivity.class,
                completeIntent).setup().get();
        assertEquals(order.orderID, text(complete, R.id.order_id));
        assertEquals(order.orderTime, text(complete, R.id.order_time));
        // The completion screen fills this count asynchronously.
        AppTests.waitUntil(() -> "0".equals(text(complete, R.id.seven_num)));

        complete.findViewById(R.id.order_detail).performClick();
        Intent detailIntent = shadowOf(complete).getNextStartedActivity();
        XiaoqiBuyOrderDetailActivity detail = Robolectric.buildActivity(XiaoqiBuyOrderDetailActivity.class, detailIntent)
                .setup().get();
        assertTrue(AppTests.texts(detail.getWindow().getDecorView()).contains("小七帮我买订单"));
        complete.findViewById(R.id.done).performClick();
        // Done returns to the root screen.
        assertEquals(RootActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
    }
}
