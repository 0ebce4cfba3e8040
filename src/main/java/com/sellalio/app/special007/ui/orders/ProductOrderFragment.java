/*
 * Five-tab order screen in fragment form, paging OrderListFragments through its child fragment
 * manager, with its root view built once and reused. Tab clicks move the pager to the index in
 * each tab's tag. The empty view's button asks a RootActivity host to switch to its tab 0.
 * DataChangeReceiver is registered in onCreate for the package-scoped nodataaction broadcast that
 * the first OrderListFragment sends, and unregistered in onDestroy.
 */
package com.sellalio.app.special007.ui.orders;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellalio.app.special007.BaseFragment;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.view.HackyViewPager;

public class ProductOrderFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starting page index; selectCurrentTab highlights a tab only for values 0 to 4.
     */
    int initialTab;
    View emptyView;
    View contentView;
    private HackyViewPager pager;
    private TextView tab0;
    private TextView tab1;
    private TextView tab2;
    private TextView tab3;
    private TextView tab4;
    private View rootView;
    private DataChangeReceiver receiver;

    /**
     * Clears all tabs, then highlights the one at initialTab; a value outside 0 to 4 changes
     * nothing.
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
     * Any exception here, such as a pager with no adapter, is swallowed; without a pager nothing
     * happens.
     */
    public void refreshAdapter() {
        try {
            if (pager != null) {
                pager.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs once, from onCreateView, when rootView is first inflated. Every lookup goes through
     * rootView because a support Fragment has no findViewById of its own.
     */
    void initViews() {
        emptyView = this.rootView.findViewById(R.id.no_data_view);
        contentView = this.rootView.findViewById(R.id.content_view);

        pager = (HackyViewPager) this.rootView.findViewById(R.id.pager);
        tab0 = (TextView) this.rootView.findViewById(R.id.tab0);
        tab0.setOnClickListener(this);
        tab1 = (TextView) this.rootView.findViewById(R.id.tab1);
        tab1.setOnClickListener(this);
        tab2 = (TextView) this.rootView.findViewById(R.id.tab2);
        tab2.setOnClickListener(this);
        tab3 = (TextView) this.rootView.findViewById(R.id.tab3);
        tab3.setOnClickListener(this);
        tab4 = (TextView) this.rootView.findViewById(R.id.tab4);
        tab4.setOnClickListener(this);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity, so they follow this fragment's lifecycle.
        pager.setAdapter(new ProductOrderPagerAdapter(this, this.getChildFragmentManager()));
        this.rootView.findViewById(R.id.empty_to_order).setOnClickListener(this);
        // The starting page is set before the page listener is added, so that listener never
        // receives this move; the highlight is set directly below.
        pager.setCurrentItem(initialTab);
        pager.addOnPageChangeListener(new ProductOrderPageListener(this));
        selectCurrentTab();
    }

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
                // With a host that is not a RootActivity, the cast throws and the exception is
                // ignored, so the button does nothing.
                try {
                    ((RootActivity) this.getActivity()).switchTab(0);
                } catch (Exception e) {
                }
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new DataChangeReceiver(this);
        // Registered in onCreate rather than in onCreateView, so it lasts as long as the fragment
        // and not just its view. The action string matches the one OrderListFragment sends.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(receiver, new IntentFilter(this.getActivity().getPackageName() + ".nodataaction"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept. On later calls it is detached from its old
        // parent before being returned, since a view that still has a parent cannot be added
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.main_orders, container, false);
            this.initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops the registration made in onCreate, through the same LocalBroadcastManager
        // singleton.
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(receiver);
        super.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
