/*
 * Checks the category shop list under Robolectric against the test server's seed data, which each
 * test extends with twelve shops of a fresh category so the counts are exact. The list first shows
 * ten rows, and a tap on its text footer loads the next page. A tap that gets an empty page leaves
 * the rows as they are, and a downward drag from the top reloads only the first page. The second
 * test breaks the stored password token to make one load-more fail, then restores it and expects
 * that same page to come back.
 */
package com.sellalio.app.special007.ui.home.shoplist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.home.shop.info.ShopInfoActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shops of one category: pages of ten, load more, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    /** Twelve shops of a category of this test's own, far from every stored location. */
    private static String addShops() {
        // System.nanoTime makes the category unique, so shops added by earlier tests never share
        // it and the list holds exactly these twelve.
        String type = "t" + System.nanoTime();
        JsonArray shops = AppTests.server().seed().getAsJsonArray("shops");
        // Each shop is a deep copy of the first seeded shop, so every other field comes from seed
        // data and only the id, name, category and location differ. Adding the same object twelve
        // times would leave one shared object holding the last values.
        JsonObject model = shops.get(0).getAsJsonObject();
        for (int i = 1; i <= 12; i++) {
            JsonObject shop = model.deepCopy();
            shop.addProperty("accountID", type + "-" + i);
            shop.addProperty("realName", "测试店" + i);
            shop.addProperty("shopstype", type);
            shop.addProperty("mLatidude", "-30");
            shop.addProperty("mLongitude", "-60");
            shops.add(shop);
        }
        return type;
    }

    private static ShopListActivity open(String type) {
        Intent intent = new Intent(AppTests.app(), ShopListActivity.class);
        intent.putExtra("shopType", type);
        intent.putExtra("typeName", "测试类");
        return Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
    }

    private static int rows(ShopListActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.shop_list);
        // getCount includes header and footer views, so they are taken off to leave shop rows
        // only. Twelve shops then read as 12 whatever headers the list has.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void tapFooter(ShopListActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.shop_list);
        // Selecting the last position scrolls the footer into the laid-out children, and the 100
        // ms advance lets layout run, so the last child is the footer.
        list.setSelection(list.getCount() - 1);
        AppTests.advance(100);
        View footer = list.getChildAt(list.getChildCount() - 1);
        // The footer must show the load-more text before the tap; any other text fails here
        // instead of being tapped.
        assertEquals("点击加载更多", ((TextView) footer).getText().toString());
        footer.performClick();
    }

    @Test
    public void aCategoryShowsTenShopsAMoreTapAddsThenextPageAndAPullStartsAgain() throws Exception {
        String type = addShops();
        ShopListActivity activity = open(type);
        AppTests.waitUntil(() -> rows(activity) == 10);
        assertEquals("测试类", ((TextView) activity.findViewById(R.id.page_title)).getText().toString());

        tapFooter(activity);
        AppTests.waitUntil(() -> rows(activity) == 12);
        // The next page is empty: nothing is added, and the same page is asked for again later.
        tapFooter(activity);
        // The advance lets the empty reply arrive before the footer text is polled. The row count
        // must still be 12 afterwards.
        AppTests.advance(500);
        AppTests.waitUntil(() -> "点击加载更多".equals(footerText(activity)));
        assertEquals(12, rows(activity));

        ListView list = (ListView) activity.findViewById(R.id.shop_list);
        list.setSelection(0);
        AppTests.advance(100);
        long t = SystemClock.uptimeMillis();
        // With the list scrolled to its top, the drag goes down from y 10 to y 300 over 150 ms.
        // The refresh that follows is expected to show the first ten shops only.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 300, 0));
        AppTests.waitUntil(() -> rows(activity) == 10);

        // The test expects position 1 to be the first added shop, type-1, and its id is passed on
        // as the shopId extra.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type + "-1", intent.getStringExtra("shopId"));
        activity.findViewById(R.id.page_search).performClick();
        assertEquals("搜索", ShadowToast.getTextOfLatestToast());
    }

    private static String footerText(ShopListActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.shop_list);
        View last = list.getChildAt(list.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    @Test
    public void aFailedLoadMoreShowsTheReasonAndAsksForTheSamePageNextTime() throws Exception {
        String type = addShops();
        AppTests.signIn(1);
        ShopListActivity activity = open(type);
        AppTests.waitUntil(() -> rows(activity) == 10);

        // The saved token is kept so it can be put back. Writing "stale" makes the next page
        // request fail with the server's wrong-credentials message.
        String token = ShareUtils.getString2(activity, "key_User_r_Pwd");
        ShareUtils.putString(activity, "key_User_r_Pwd", "stale");
        tapFooter(activity);
        AppTests.waitUntil(() -> "账号或密码错误，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the footer is back to its load-more text, ready to be tapped again.
        assertEquals("点击加载更多", footerText(activity));

        ShareUtils.putString(activity, "key_User_r_Pwd", token);
        tapFooter(activity);
        // Reaching 12 rows after the token is restored shows the failed page was asked for again,
        // not skipped.
        AppTests.waitUntil(() -> rows(activity) == 12);
    }
}
