/*
 * Hosts CartFragment in a plain FragmentActivity, checks the text of its page, then detaches and
 * reattaches it to see the same view come back.
 */
package com.sellalio.app.special007.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.sellalio.app.special007.AppTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CartFragment, which nothing in the app uses: added to a screen it shows its page, and keeps it across re-attaching. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    @Test
    public void addedItShowsTheCartPageAndReattachedTheSameOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        CartFragment cart = new CartFragment();
        fm.beginTransaction().add(android.R.id.content, cart).commit();
        // Runs the commit at once, so getView() is not null on the next line.
        fm.executePendingTransactions();
        View page = cart.getView();
        assertEquals("购物车\n", AppTests.texts(page));

        fm.beginTransaction().detach(cart).commit();
        fm.executePendingTransactions();
        fm.beginTransaction().attach(cart).commit();
        fm.executePendingTransactions();
        // Reattached, the fragment hands back the very view it made first rather than a newly
        // inflated one.
        assertSame(page, cart.getView());
        assertEquals("购物车\n", AppTests.texts(host.findViewById(android.R.id.content)));
    }
}
