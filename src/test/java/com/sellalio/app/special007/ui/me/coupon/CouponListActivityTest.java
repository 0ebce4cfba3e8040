/*
 * Tests the coupon list: a signed-in user's coupons loaded from the server, with a stamp on used
 * ones, and select mode, where coupons come in through the intent and the tapped one is returned.
 * row() inflates a detached row for a given position.
 */
package com.sellalio.app.special007.ui.me.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.CouponListResp;
import com.sellalio.app.special007.http.resp.CouponListResp.CouponListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.Account;

/** Coupons: the user's list (unused and used), and picking one for an order. */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    /**
     * A null convertView inflates a fresh row from the adapter's current data.
     */
    private static View row(Activity a, int i) {
        ListView list = (ListView) a.findViewById(R.id.list_view);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void theUsersCouponsShowUnusedAndUsedOnes() throws Exception {
        Account account = AppTests.signIn(1);
        // The coupons are JSON objects on the account; setting isUsed to 2 on the second coupon
        // makes its row show the used stamp.
        account.coupons.get(1).addProperty("isUsed", 2);
        final CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        AppTests.waitUntil(() -> ((ListView) coupons.findViewById(R.id.list_view)).getAdapter().getCount() == 2);
        // The row text is the amount, the name, the minimum order and the expiry date, one per
        // line.
        assertEquals("￥5元\n新人满减券\n订单满20元可用\n到期时间：2030年12月31日\n", AppTests.texts(row(coupons, 0)));
        assertEquals(View.GONE, row(coupons, 0).findViewById(R.id.used_stamp).getVisibility());
        assertEquals(View.VISIBLE, row(coupons, 1).findViewById(R.id.used_stamp).getVisibility());
        // outside an order a tap picks nothing
        ListView list = (ListView) coupons.findViewById(R.id.list_view);
        // Without the selectedCoupon extra, a tap returns nothing and the list stays open.
        list.performItemClick(row(coupons, 0), 0, 0);
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void forAnOrderTheTappedCouponIsHandedBack() {
        // Gson reads this lenient JSON, with unquoted keys and single quotes, into two unused
        // coupons C1 and C2.
        CouponListResp resp = new Gson().fromJson("{couponList:[{couponID:'C1',couponName:'满减券',couponAmount:'5',"
                + "usedConditions:'20',uEndTime:'2030-12-31 23:59:59',isUsed:0},{couponID:'C2',couponName:'运费券',"
                + "couponAmount:'3',usedConditions:'0',uEndTime:'2030-12-31 23:59:59',isUsed:0}]}", CouponListResp.class);
        // The coupons come in as a Serializable ArrayList, so no sign-in or server load is needed;
        // selectedCoupon true turns on select mode.
        Intent intent = new Intent(AppTests.app(), CouponListActivity.class).putExtra("selectedCoupon", true)
                .putExtra("couponList", new ArrayList<CouponListItem>(resp.getCouponList()));
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, intent).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(row(coupons, 1), 1, 1);
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // The tapped coupon comes back under the same "selectedCoupon" key that switched select
        // mode on; position 1 is C2.
        CouponListItem picked = (CouponListItem) shadowOf(coupons).getResultIntent().getSerializableExtra("selectedCoupon");
        assertEquals("C2", picked.getCouponID());
    }
}
