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
import com.sellalio.app.special007.ui.me.xiaoqi.order.XiaoqiSendOrderListActivity;
import com.sellalio.app.special007.ui.orders.OrderListActivity;
import com.sellalio.app.special007.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.onekeyshare.c;
import server.Account;

/** The Me tab: the signed-in summary, the signed-out view, its header buttons and menu rows. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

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
            Object name = ((java.util.Map<?, ?>) menu.getAdapter().getItem(i)).get("name");
            names.add(name == null ? "-" : name.toString());
        }
        return names;
    }

    /** Taps the row and returns the screen it opened. */
    private static Intent tapRow(RootActivity root, ListView menu, String name) {
        int i = rows(menu).indexOf(name);
        assertTrue(name, i >= 0);
        menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
        return shadowOf(root).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void courierSummaryAndMenuRowsOpenTheirScreens() throws Exception {
        Account courier = AppTests.signIn(3);
        courier.nickName = "小七一号";
        courier.grade = 2;
        AppTests.server().setIntegral(courier, 88);
        AppTests.server().setDeposit(courier, "200.00", false);
        AppTests.server().message(courier, "<b>欢迎</b>");
        final RootActivity root = meTab();
        AppTests.waitUntil(() -> "小七一号".equals(text(root, R.id.user_name)));

        assertEquals(View.VISIBLE, root.findViewById(R.id.me_logged_in_section).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.me_not_logged_in_section).getVisibility());
        assertEquals("积分:88", text(root, R.id.integral));
        assertEquals("消费返利0.00 奖励佣金:0.00", text(root, R.id.pay_return));
        assertEquals("2", text(root, R.id.coupon_count));
        assertNotNull("grade badge", ((TextView) root.findViewById(R.id.user_name)).getCompoundDrawables()[2]);

        ListView menu = (ListView) root.findViewById(R.id.listView1);
        assertEquals("[我的送货单, 我已购买的商品, 小七帮我送订单, 我的购物车, -, 小七帮我送, -, 小七能量包, 保证金管理, 我的粉丝, -, "
                + "收货地址, 我的消息, 我的收藏, 分享给好友]", rows(menu).toString());
        assertEquals("已经缴纳200.00保证金", ((TextView) menu.getAdapter().getView(8, null, menu)
                .findViewById(R.id.subtitle)).getText().toString());
        assertEquals("1", ((TextView) menu.getAdapter().getView(12, null, menu).findViewById(R.id.count))
                .getText().toString());
        assertOpens(MySendOrderActivity.class, tapRow(root, menu, "我的送货单"));
        assertOpens(OrderListActivity.class, tapRow(root, menu, "我已购买的商品"));
        assertOpens(XiaoqiSendOrderListActivity.class, tapRow(root, menu, "小七帮我送订单"));
        assertOpens(CartActivity.class, tapRow(root, menu, "我的购物车"));
        assertEquals(false, tapRow(root, menu, "小七帮我送").getBooleanExtra("fromBuy", true));
        assertOpens(EnergyListActivity.class, tapRow(root, menu, "小七能量包"));
        assertOpens(BailManageActivity.class, tapRow(root, menu, "保证金管理"));
        assertOpens(MyFansActivity.class, tapRow(root, menu, "我的粉丝"));
        assertOpens(AddressListActivity.class, tapRow(root, menu, "收货地址"));
        assertOpens(MyMsgActivity.class, tapRow(root, menu, "我的消息"));
        assertOpens(FavListActivity.class, tapRow(root, menu, "我的收藏"));
        c.lastShown = null;
        assertNull(tapRow(root, menu, "分享给好友"));
        assertTrue(c.lastShown.text.endsWith("推荐码" + courier.phoneNumber));
        assertTrue(c.lastShown.url.contains("actionType=4"));

        root.findViewById(R.id.my_info_layout).performClick();
        assertOpens(MyInfoActivity.class, shadowOf(root).getNextStartedActivity());
        root.findViewById(R.id.coupon_layout).performClick();
        assertOpens(CouponListActivity.class, shadowOf(root).getNextStartedActivity());
        root.findViewById(R.id.income_details).performClick();
        Intent web = shadowOf(root).getNextStartedActivity();
        assertOpens(MyWebActivity.class, web);
        assertEquals("http://app.shop.example:8080/007/commissionList.shtml", web.getStringExtra("url"));
    }

    @Test
    public void customerSeesTheJoinRowAndNoBadge() throws Exception {
        Account customer = AppTests.signIn(1);
        final RootActivity root = meTab();
        AppTests.waitUntil(() -> customer.nickName.equals(text(root, R.id.user_name)));
        assertNull(((TextView) root.findViewById(R.id.user_name)).getCompoundDrawables()[2]);
        ListView menu = (ListView) root.findViewById(R.id.listView1);
        assertEquals("[申请加入小七特工, 我已购买的商品, 小七帮我送订单, 我的购物车, -, 小七帮我送, -, 收货地址, 我的消息, 我的收藏, "
                + "分享给好友]", rows(menu).toString());
        assertOpens(JoinMembership1Activity.class, tapRow(root, menu, "申请加入小七特工"));
    }

    @Test
    public void signedOutViewSendsEveryRowToSignInAndShowsTheSummaryAfterSignIn() throws Exception {
        AppTests.signIn(1);
        ShareUtils.putBoolean(AppTests.app(), "key_is_User_login", false);
        final RootActivity root = meTab();
        assertEquals(View.GONE, root.findViewById(R.id.me_logged_in_section).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.me_not_logged_in_section).getVisibility());

        root.findViewById(R.id.sign_up_button).performClick();
        assertOpens(SignUpActivity.class, shadowOf(root).getNextStartedActivity());
        root.findViewById(R.id.setting_button).performClick();
        assertOpens(SettingsActivity.class, shadowOf(root).getNextStartedActivity());
        for (int id : new int[] { R.id.my_info_layout, R.id.coupon_layout, R.id.quandouhuasuan,
                R.id.zhongjiang_details, R.id.income_details }) {
            root.findViewById(id).performClick();
            assertOpens(SignInActivity.class, shadowOf(root).getNextStartedActivity());
        }
        ListView menu = (ListView) root.findViewById(R.id.listView1);
        assertOpens(SignInActivity.class, tapRow(root, menu, "我的收藏"));

        root.findViewById(R.id.login_button).performClick();
        Intent signIn = shadowOf(root).getNextStartedActivity();
        assertOpens(SignInActivity.class, signIn);
        final Account other = AppTests.signIn(1);
        shadowOf(root).receiveResult(signIn, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.me_logged_in_section).getVisibility());
        AppTests.waitUntil(() -> other.nickName.equals(text(root, R.id.user_name)));
    }
}
