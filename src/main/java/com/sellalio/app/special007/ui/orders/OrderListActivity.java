/*
 * Standalone screen that shows orders in five tabs, each a pager page backed by an
 * OrderListFragment. A tab click moves the pager to the page index in that tab's tag. Page changes
 * are reported to OrderListPageListener, which is attached only after the starting page is set.
 * The activity registers NoDataReceiver for the package-scoped nodataaction broadcast, so the
 * first tab's fragment can swap the empty placeholder and the content view, and unregisters it in
 * onDestroy.
 */
package com.sellalio.app.special007.ui.orders;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.view.HackyViewPager;

public class OrderListActivity extends BaseActivity implements View.OnClickListener {

     /**
      * Page index shown first; selectCurrentTab highlights a tab only for values 0 to 4.
      */
     int initialTab;
     /**
      * emptyView and contentView are package-visible so NoDataReceiver can toggle them; after each
      * broadcast exactly one of them is visible.
      */
     View emptyView;
     View contentView;
    private HackyViewPager pager;
    private TextView tab0;
    private TextView tab1;
    private TextView tab2;
    private TextView tab3;
    private TextView tab4;
    private NoDataReceiver noDataReceiver;

    /**
     * clearTabSelection runs only inside a matching case, so a value outside 0 to 4 leaves the
     * current highlight untouched.
     */
    final void selectCurrentTab() {
        switch (initialTab) {
            case 0:
                clearTabSelection();
                tab0.setSelected(true);
                tab0.setBackgroundResource(R.drawable.tab_bg_on);
                break;
            case 1:
                clearTabSelection();
                tab1.setSelected(true);
                tab1.setBackgroundResource(R.drawable.tab_bg_on);
                break;
            case 2:
                clearTabSelection();
                tab2.setSelected(true);
                tab2.setBackgroundResource(R.drawable.tab_bg_on);
                break;
            case 3:
                clearTabSelection();
                tab3.setSelected(true);
                tab3.setBackgroundResource(R.drawable.tab_bg_on);
                break;
            case 4:
                clearTabSelection();
                tab4.setSelected(true);
                tab4.setBackgroundResource(R.drawable.tab_bg_on);
                break;
        }
    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout.
     */
    void initViews() {
        emptyView = findViewById(R.id.no_data_view);
        contentView = findViewById(R.id.content_view);

        pager = (HackyViewPager) findViewById(R.id.pager);
        tab0 = (TextView) findViewById(R.id.tab0);
        tab0.setOnClickListener(this);
        tab1 = (TextView) findViewById(R.id.tab1);
        tab1.setOnClickListener(this);
        tab2 = (TextView) findViewById(R.id.tab2);
        tab2.setOnClickListener(this);
        tab3 = (TextView) findViewById(R.id.tab3);
        tab3.setOnClickListener(this);
        tab4 = (TextView) findViewById(R.id.tab4);
        tab4.setOnClickListener(this);
        pager.setAdapter(new OrderPagerAdapter(this, getSupportFragmentManager()));
        findViewById(R.id.empty_to_order).setOnClickListener(this);
        // The starting page is set before the page listener is added, so this first move never
        // reaches that listener; the highlight is applied directly below instead.
        pager.setCurrentItem(initialTab);
        pager.addOnPageChangeListener(new OrderListPageListener(this));
        selectCurrentTab();
    }

    /**
     * Resets all five tabs to unselected with the off background; selectCurrentTab calls it before
     * marking one tab.
     */
    public void clearTabSelection() {
        tab0.setSelected(false);
        tab0.setBackgroundResource(R.drawable.tab_bg_off);
        tab1.setSelected(false);
        tab1.setBackgroundResource(R.drawable.tab_bg_off);
        tab2.setSelected(false);
        tab2.setBackgroundResource(R.drawable.tab_bg_off);
        tab3.setSelected(false);
        tab3.setBackgroundResource(R.drawable.tab_bg_off);
        tab4.setSelected(false);
        tab4.setBackgroundResource(R.drawable.tab_bg_off);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_to_order:
                // The empty view's button closes this screen with RESULT_OK, leaving the caller to
                // react.
                this.setResult(RESULT_OK);
                this.finish();
                break;
            case R.id.tab0:
            case R.id.tab1:
            case R.id.tab2:
            case R.id.tab3:
            case R.id.tab4:
                // each tab's tag holds its page index
                pager.setCurrentItem(Integer.parseInt(v.getTag().toString()));
                break;

            default:
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_order_list);
        initViews();
        noDataReceiver = new NoDataReceiver(this);
        // The action name is prefixed with the package name, matching the intent that
        // OrderListFragment.onSuccess builds.
        LocalBroadcastManager.getInstance(this).registerReceiver(noDataReceiver, new IntentFilter(getPackageName() + ".nodataaction"));
    }


    @Override
    public void onDestroy() {
        // Drops the registration made in onCreate, so broadcasts stop reaching the views of a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noDataReceiver);
        super.onDestroy();

    }
}
