package com.sellalio.app.special007.ui.home.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The two-pane product list (nothing in the app opens it): it asks for the shop's products but
 * hands the reply to no one, so its lists stay empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsListActivityTest {

    @Test
    public void itOpensAsksForProductsShowsNoneAndCloses() throws Exception {
        AppTests.server();
        Intent intent = new Intent(AppTests.app(), ProductsListActivity.class);
        intent.putExtra("shopId", "s1");
        ProductsListActivity activity = Robolectric.buildActivity(ProductsListActivity.class, intent).setup().get();
        AppTests.advance(1000);
        ListView products = (ListView) activity.findViewById(R.id.lv_prolist_detail);
        assertEquals(0, products.getAdapter().getCount() - products.getHeaderViewsCount() - products.getFooterViewsCount());
        assertEquals(activity.categoryAdapter, ((ListView) activity.findViewById(R.id.lv_prolist_cat)).getAdapter());
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
