/*
 * Checks the Me tab inside RootActivity under Robolectric, with accounts and their figures set up
 * through AppTests and the test server before the tab is opened. The tab is read through its views
 * and through the menu ListView's adapter, whose items are maps with a name entry. tap clicks
 * either a view id or a menu row by name and reports which activity was started. Three tests cover
 * a courier account with its summary figures and every menu row, a customer account's shorter
 * menu, and the signed-out view, which sends every protected entry to sign-in until a sign-in
 * result comes back.
 */
package com.sellalio.app.special007.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.ui.cart.CartActivity;
import com.sellalio.app.special007.ui.me.address.AddressListActivity;
import com.sellalio.app.special007.ui.me.bail.BailManageActivity;
import com.sellalio.app.special007.ui.me.coupon.CouponListActivity;
import com.sellalio.app.special007.ui.me.energy.EnergyListActivity;
import com.sellalio.app.special007.ui.me.fans.MyFansActivity;
import com.sellalio.app.special007.ui.me.fav.FavListActivity;
import com.sellalio.app.special007.ui.me.msg.MyMsgActivity;
import com.sellalio.app.special007.ui.me.sendorder.MySendOrderActivity;
import com.sellalio.app.special007.ui.me.settings.SettingsActivity;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.ui.me.signup.SignUpActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.JoinMembership1Activity;
import com.sellalio.app.special007.ui.me.xiaoqi.Me_XiaoqiBuyActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.order.XiaoqiSendOrderListActivity;
import com.sellalio.app.special007.ui.orders.OrderListActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.sharesdk.onekeyshare.c;
import server.Account;

/** The Me tab: the signed-in summary, the signed-out view, its header buttons and menu rows. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Switching tabs is followed by a 100 ms advance and a clear of started activities. A later
     * getNextStartedActivity then sees only what the test's own taps start.
     */
    private static RootActivity meTab() {
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        root.findViewById(R.id.root_tab_me).performClick();
        AppTests.advance(100);
        shadowOf(root).clearNextStartedActivities();
        return root;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> rows(ListView menu) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Separator rows have no name and are recorded as "-", which keeps the expected lists
            // and the screens array aligned by position.
            Object name = ((Map<?, ?>) menu.getAdapter().getItem(i)).get("name");
            names.add(name == null ? "-" : name.toString());
        }
        return names;
    }

    /** Taps the row (or the view with that id) and returns the screen opened, or null. */
    private static String tap(RootActivity root, Object row) {
        ListView menu = (ListView) root.findViewById(R.id.listView1);
        // R.id values arrive as boxed Integer, so a number means a view id and anything else a row
        // name. For a row, the adapter's getView supplies a view to pass to performItemClick.
        if (row instanceof Integer) {
            root.findViewById((Integer) row).performClick();
        } else {
            int i = rows(menu).indexOf(row);
            menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        }
        Intent next = shadowOf(root).getNextStartedActivity();
        // Null means no activity was started, as happens for the share row.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void courierSummaryAndMenuRowsOpenTheirScreens() throws Exception {
        Account courier = AppTests.signIn(3);
        courier.nickName = "小七一号";
        courier.grade = 2;
        AppTests.server().setIntegral(courier, 88);
        courier.payReturn = 1250;
        courier.commission = 3000;
        AppTests.server().setDeposit(courier, "200.00", false);
        AppTests.server().message(courier, "<b>欢迎</b>");
        final RootActivity root = meTab();
        AppTests.waitUntil(() -> "小七一号".equals(text(root, R.id.user_name)));

        assertEquals(View.VISIBLE, root.findViewById(R.id.me_logged_in_section).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.me_not_logged_in_section).getVisibility());
        assertEquals("积分:88", text(root, R.id.integral));
        // payReturn 1250 and commission 3000 are shown divided by 100 with two decimals: 12.50 and
        // 30.00.
        assertEquals("消费返利12.50 奖励佣金:30.00", text(root, R.id.pay_return));
        assertEquals("2", text(root, R.id.coupon_count));
        // The badge is the right-hand compound drawable of the name, index 2 in left, top, right,
        // bottom order. It is expected here with grade 2, while the customer test expects none.
        assertNotNull("grade badge", ((TextView) root.findViewById(R.id.user_name)).getCompoundDrawables()[2]);

        ListView menu = (ListView) root.findViewById(R.id.listView1);
        assertEquals("[我的送货单, 我已购买的商品, 小七帮我送订单, 我的购物车, -, 小七帮我送, -, 小七能量包, 保证金管理, 我的粉丝, -, "
                + "收货地址, 我的消息, 我的收藏, 分享给好友]", rows(menu).toString());
        // Row 8 is the deposit row. substring(6) drops the first six characters of its joined
        // text, so only the line made from setDeposit(courier, "200.00", false) is compared.
        assertEquals("已经缴纳200.00保证金\n", AppTests.texts(menu.getAdapter().getView(8, null, menu)).substring(6));
        // Row 12 is the messages row, and its count of 1 comes from the one message sent above.
        assertEquals("我的消息\n1\n", AppTests.texts(menu.getAdapter().getView(12, null, menu)));
        // The array follows the menu order, with null at the three separator rows 4, 6 and 10. It
        // stops before the share row, which starts no activity and is checked on its own.
        Class<?>[] screens = { MySendOrderActivity.class, OrderListActivity.class, XiaoqiSendOrderListActivity.class,
                CartActivity.class, null, Me_XiaoqiBuyActivity.class, null, EnergyListActivity.class,
                BailManageActivity.class, MyFansActivity.class, null, AddressListActivity.class, MyMsgActivity.class,
                FavListActivity.class };
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), tap(root, rows(menu).get(i)));
            }
        }
        // Clearing lastShown first means the text and url checked below can only have been set
        // during this tap.
        c.lastShown = null;
        assertNull(tap(root, "分享给好友"));
        assertTrue(c.lastShown.text.endsWith("推荐码" + courier.phoneNumber));
        assertTrue(c.lastShown.url.contains("actionType=4"));

        assertEquals(MyInfoActivity.class.getName(), tap(root, R.id.my_info_layout));
        assertEquals(CouponListActivity.class.getName(), tap(root, R.id.coupon_layout));
        root.findViewById(R.id.income_details).performClick();
        Intent web = shadowOf(root).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.shop.example:8080/007/commissionList.shtml", web.getStringExtra("url"));
    }

    @Test
    public void customerSeesTheJoinRowAndNoBadge() throws Exception {
        final Account customer = AppTests.signIn(1);
        final RootActivity root = meTab();
        // The customer keeps the nickname it was signed in with, so the wait is on that value.
        AppTests.waitUntil(() -> customer.nickName.equals(text(root, R.id.user_name)));
        assertNull(((TextView) root.findViewById(R.id.user_name)).getCompoundDrawables()[2]);
        // Here the first row is the join row instead of the delivery-order row, and the energy,
        // deposit and fans rows are absent.
        assertEquals("[申请加入小七特工, 我已购买的商品, 小七帮我送订单, 我的购物车, -, 小七帮我送, -, 收货地址, 我的消息, 我的收藏, "
                + "分享给好友]", rows((ListView) root.findViewById(R.id.listView1)).toString());
        assertEquals(JoinMembership1Activity.class.getName(), tap(root, "申请加入小七特工"));
    }

    @Test
    public void signedOutEveryWayLeadsToSignInThenTheSummaryShows() throws Exception {
        // The account is signed in and then only the login flag is turned off, so the tab shows
        // its signed-out section although account data is present.
        AppTests.signIn(1);
        ShareUtils.putBoolean(AppTests.app(), "key_is_User_login", false);
        final RootActivity root = meTab();
        assertEquals(View.GONE, root.findViewById(R.id.me_logged_in_section).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.me_not_logged_in_section).getVisibility());
        assertEquals(SignUpActivity.class.getName(), tap(root, R.id.sign_up_button));
        assertEquals(SettingsActivity.class.getName(), tap(root, R.id.setting_button));
        // Each of these six entries, view ids and one menu row alike, must lead to SignInActivity
        // while signed out.
        for (Object way : new Object[] { R.id.my_info_layout, R.id.coupon_layout, R.id.quandouhuasuan,
                R.id.zhongjiang_details, R.id.income_details, "我的收藏" }) {
            assertEquals(SignInActivity.class.getName(), tap(root, way));
        }

        root.findViewById(R.id.login_button).performClick();
        Intent signIn = shadowOf(root).getNextStartedActivity();
        // A second account is signed in while the sign-in screen counts as open. The RESULT_OK
        // delivered through receiveResult then makes the tab show its signed-in section and load
        // the new name.
        final Account other = AppTests.signIn(1);
        shadowOf(root).receiveResult(signIn, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.me_logged_in_section).getVisibility());
        AppTests.waitUntil(() -> other.nickName.equals(text(root, R.id.user_name)));
    }
}
