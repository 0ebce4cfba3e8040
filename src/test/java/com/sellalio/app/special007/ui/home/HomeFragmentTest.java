/*
 * Exercises the home tab inside RootActivity against the test server that AppTests.server() sets
 * up. Helpers find the shop list, the banner pager and the category grid by id and turn their rows
 * into plain text for comparison. Started screens are read back from the activity's shadow one at
 * a time. Replies and the location client run on the scheduler, so each test waits with
 * AppTests.waitUntil or advances the clock instead of asserting straight after an action.
 */
package com.sellalio.app.special007.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.http.resp.ShopListResp;
import com.sellalio.app.special007.ui.home.shop.ProductListActivity;
import com.sellalio.app.special007.ui.home.shop.info.ShopInfoActivity;
import com.sellalio.app.special007.ui.home.shop.product.ProductDetailActivity;
import com.sellalio.app.special007.ui.home.shoplist.ShopListActivity;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.Me_XiaoqiBuyActivity;
import com.sellalio.app.special007.ui.panicbuying.PanicBuyingActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab: banner and what an advert opens, shop categories, shops near the fix, refresh, buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static RootActivity start() {
        AppTests.server();
        // The server is set up first because building runs the activity through to resume, and the
        // home tab can ask for data during that.
        return Robolectric.buildActivity(RootActivity.class).setup().get();
    }

    private static ListView shopList(RootActivity root) {
        return (ListView) root.findViewById(R.id.lv_productlist);
    }

    /** The shops' names as the rows show them. */
    private static String shops(RootActivity root) {
        ListView list = shopList(root);
        StringBuilder names = new StringBuilder();
        // The adapter is null until the shop reply is bound, so this yields an empty string rather
        // than failing. Each row is built afresh with getView rather than read from the list's
        // children, so rows off screen count too.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each line is the name, a space, the distance text and a newline, e.g. a shop 120 m
            // away gives "<name> 120m".
            names.append(((TextView) row.findViewById(R.id.name_text)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.distance_text)).getText()).append('\n');
        }
        return names.toString();
    }

    private static ViewPager banner(RootActivity root) {
        // The slideshow view holds its pager as child 0, and the cast depends on that order.
        return (ViewPager) ((ViewGroup) root.findViewById(R.id.slideshowView)).getChildAt(0);
    }

    private static Intent next(RootActivity root) {
        // getNextStartedActivity removes the intent it returns, so each call yields the screen
        // started after the one read before.
        return shadowOf(root).getNextStartedActivity();
    }

    /**
     * The advert's page, turned to. The home tab reloads the banner when it is shown, which puts
     * the pager back on page 0: the page is turned to again until it stands.
     */
    private static ImageView advert(RootActivity root, int page) throws Exception {
        // A one-element array lets the lambda hand the found view out, since a lambda may capture
        // only effectively final locals.
        ImageView[] shown = new ImageView[1];
        AppTests.waitUntil(() -> {
            ViewPager pager = banner(root);
            // false turns the page without a smooth scroll. The advance lets the pager lay out
            // that page's view.
            pager.setCurrentItem(page, false);
            AppTests.advance(100);
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The pager keeps neighbouring pages as children too, so the page is picked by its
                // tag, an Integer equal to the page index.
                if (Integer.valueOf(page).equals(pager.getChildAt(i).getTag())) {
                    shown[0] = (ImageView) pager.getChildAt(i);
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static void clickAdvert(RootActivity root, int page) throws Exception {
        advert(root, page).performClick();
    }

    @Test
    public void homeShowsTheBannerCategoriesAndTheShopsNearTheFixNearestFirst() throws Exception {
        // No fix yet: the home asks for the shops without a place. The fix then comes with the
        // location client's next round (every 90 s), once those replies are in.
        RootActivity root = start();
        AppTests.waitForReplies();
        AppTests.setDeviceLocation(30.679879, 104.064855);
        AppTests.advance(90 * 1000);
        // split drops the trailing empty piece, so three shops give length 3. The banner and the
        // categories load separately, so the wait needs all three.
        AppTests.waitUntil(() -> shops(root).split("\n").length == 3 && banner(root).getAdapter() != null
                && AppTests.texts(root.findViewById(R.id.ll_category)).contains("超市"));

        String shops = shops(root);
        // The pattern fixes the order of the three shops and the distance format as whole metres
        // with an "m" suffix.
        assertTrue(shops, shops.matches("好邻居超市 \\d+m\n鲜果园 \\d+m\n老成都小吃 \\d+m\n"));
        assertEquals(5, banner(root).getAdapter().getCount());
        // Each advert image is matched by colour, and the wait allows the images to arrive after
        // the pager has its pages.
        AppTests.waitUntil(() -> AppTests.shows(advert(root, 0), 0xd9534f) && AppTests.shows(advert(root, 1), 0xf0ad4e));
        String categories = AppTests.texts(root.findViewById(R.id.ll_category));
        assertTrue(categories, categories.startsWith("超市\n水果\n美食\n"));
        String label = ((TextView) root.findViewById(R.id.tv_current_location)).getText().toString();
        // The label must equal the string stored under "key_Location", so what is shown and what
        // is stored agree.
        assertEquals(ShareUtils.getString2(root, "key_Location"), label);
        assertTrue(label, label.contains("成都市"));

        // A category cell opens that category's shop list; a shop of type 2 opens its products, others its info.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) root.findViewById(R.id.ll_category)).getChildAt(0);
        // Child 1 of the first row is the second category, whose shopType extra is "2".
        firstRow.getChildAt(1).performClick();
        Intent intent = next(root);
        assertEquals(ShopListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("shopType"));
        assertEquals("水果", intent.getStringExtra("typeName"));
        ListView list = shopList(root);
        // Row 1 opens the product list with the whole shop as a serializable ShopBean. Row 0 opens
        // the info screen with only its id and name.
        list.performItemClick(null, 1, 1);
        intent = next(root);
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s2", intent.getStringExtra("shopId"));
        assertEquals("鲜果园", ((ShopListResp.ShopBean) intent.getSerializableExtra("shopInfo")).getRealName());
        list.performItemClick(null, 0, 0);
        intent = next(root);
        assertEquals(ShopInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s1", intent.getStringExtra("shopId"));
        assertEquals("好邻居超市", intent.getStringExtra("shopName"));
    }

    @Test
    public void eachKindOfAdvertOpensItsScreen() throws Exception {
        RootActivity root = start();
        // All five adverts must be bound first, because turning to a page that does not exist yet
        // would never stand.
        AppTests.waitUntil(() -> banner(root).getAdapter() != null && banner(root).getAdapter().getCount() == 5);

        // Pages 0 to 4 carry five kinds of advert: a web page, a shop's info, a shop's products,
        // one product, and the flash sale.
        clickAdvert(root, 0);
        Intent intent = next(root);
        assertEquals(MyWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("广告", intent.getStringExtra("title"));
        assertEquals("http://www.shop.example/ad/newuser.html", intent.getStringExtra("url"));
        clickAdvert(root, 1);
        intent = next(root);
        assertEquals(ShopInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s1", intent.getStringExtra("shopId"));
        clickAdvert(root, 2);
        intent = next(root);
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s2", ((ShopListResp.ShopBean) intent.getSerializableExtra("shopInfo")).getAccountID());
        clickAdvert(root, 3);
        intent = next(root);
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("r201", intent.getStringExtra("productId"));
        assertEquals("s2", intent.getStringExtra("shopId"));
        clickAdvert(root, 4);
        assertEquals(PanicBuyingActivity.class.getName(), next(root).getComponent().getClassName());
    }

    @Test
    public void pullingDownReloadsTheShopsForTheStoredLocation() throws Exception {
        // Setting the device location before start lets the first request carry a place, so the
        // nearby shops appear without waiting for a location round.
        AppTests.setDeviceLocation(30.679879, 104.064855);
        RootActivity root = start();
        AppTests.waitUntil(() -> shops(root).startsWith("好邻居超市"));
        AppTests.waitForReplies();

        // Stored elsewhere (Beijing) since: a pull shows the shops near there.
        ShareUtils.putString(root, "key_Latitude", "39.98");
        ShareUtils.putString(root, "key_Longitude", "116.31");
        View pull = root.findViewById(R.id.pull_refresh_view);
        long t = SystemClock.uptimeMillis();
        // The pointer goes down at y 20, moves 400 px down in two steps and lifts. On release the
        // pull view shows its refreshing text.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 120, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 420, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 420, 0));
        assertTrue(AppTests.texts(pull).contains("正在刷新..."));
        // The refreshing text is gone within 2 s of simulated time, but the new list may come
        // later, hence the wait that follows.
        AppTests.advance(2000);
        assertFalse(AppTests.texts(pull).contains("正在刷新..."));
        AppTests.waitUntil(() -> shops(root).startsWith("京城便利店"));
    }

    @Test
    public void homeButtonsOpenFlashSaleSignInPageAndXiaoqiBuyOnceSignedIn() throws Exception {
        RootActivity root = start();
        // The flash-sale and sign-in-page buttons work without an account. The Xiaoqi button sends
        // to SignInActivity until AppTests.signIn has run.
        root.findViewById(R.id.iv_home_panic_buying).performClick();
        assertEquals(PanicBuyingActivity.class.getName(), next(root).getComponent().getClassName());
        root.findViewById(R.id.iv_home_sign_in_page).performClick();
        Intent intent = next(root);
        assertEquals(MyWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("签到有礼", intent.getStringExtra("title"));
        assertEquals("http://app.example:8080/app/sign.shtml", intent.getStringExtra("url"));

        root.findViewById(R.id.iv_home_xiaoqi_buy).performClick();
        assertEquals(SignInActivity.class.getName(), next(root).getComponent().getClassName());
        AppTests.signIn(1);
        root.findViewById(R.id.iv_home_xiaoqi_buy).performClick();
        intent = next(root);
        assertEquals(Me_XiaoqiBuyActivity.class.getName(), intent.getComponent().getClassName());
        // The default of true means this passes only if the extra is present and false.
        assertFalse(intent.getBooleanExtra("fromBuy", true));
    }

    @Test
    public void aRefusedSignInShowsTheServersWordAndTheLoadError() throws Exception {
        // A signed-in account is stored and its "key_User_r_Pwd" then overwritten, so a sign-in
        // made with the stored values is refused.
        AppTests.signIn(1);
        ShareUtils.putString(AppTests.app(), "key_User_r_Pwd", "stale");
        start();
        // showedToast looks at every toast shown so far, not just the latest, so both messages are
        // found in either order.
        AppTests.waitUntil(() -> ShadowToast.showedToast("网络不可用，请检查网络连接")
                && ShadowToast.showedToast("账号或密码错误，请重新登录"));
    }
}
