/*
 * Shows one tab's orders page by page and acts as the result callback of ProductOrderListRequest,
 * which gets the tab index and a 1-based page number. refreshList and loadMore set the refreshing
 * flag and the page number before loadOrders sends the request. onSuccess clears the list only
 * when refreshing, otherwise appends, then notifies the adapter. The orders list is shared with
 * OrderListAdapter and the click listeners, which index it by row position. Row buttons call back
 * here to pay, change an order's state or open the comment screen, and onActivityResult reloads or
 * patches the list when those screens return.
 */
package com.sellalio.app.special007.ui.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalio.app.special007.BaseFragment;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.ProductOrderListRequest;
import com.sellalio.app.special007.http.request.UpdateOrderStateRequest;
import com.sellalio.app.special007.http.resp.ProductOrderListResp;
import com.sellalio.app.special007.ui.cart.pay.ProductPayTypeActivity;
import com.sellalio.app.special007.ui.orders.detail.ProductOrderCommentActivity;
import com.sellalio.app.special007.view.PListView;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment implements ResultCallback<ProductOrderListResp> {

    OrderListAdapter adapter;
    /**
     * Tab index taken from the position argument; it is sent with every list request, and the
     * value 0 makes this fragment the one that reports emptiness to the host.
     */
    private int tabPosition;
    private PListView listView;
    private List<ProductOrderListResp.ProductOrderListItem> orders;
    /**
     * True when the pending request replaces the list from page 1, false when it appends a further
     * page.
     */
    private boolean refreshing;
    private ProductOrderListRequest orderRequest;
    /**
     * 1-based page number of the pending or last request.
     */
    private int pageNo = 1;
    private View rootView;
    /**
     * Row position passed to openComment, used again when the comment screen returns under request
     * code 102.
     */
    private int commentIndex;

    /**
     * The tab index travels in the arguments Bundle, so it is still there when the system
     * recreates the fragment.
     */
    public static Fragment newInstance(int index) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("position", index);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadOrders() {
        // Nothing is sent while orderRequest is null; it is created in onCreate.
        if (orderRequest != null) {
            showLoadingDialog();
            this.orderRequest.requestOrderList(this.pageNo, this.tabPosition);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        hideLoadingDialog();
        // A failed load-more rolls the page back, so the next attempt asks for the same page
        // again; a failed refresh stays on page 1.
        if (!this.refreshing) {
            this.pageNo -= 1;
        }
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        this.handleErrorCode(statusCode, message);
    }

    @Override
    public void onSuccess(ProductOrderListResp result) {
        hideLoadingDialog();
        this.listView.stopRefresh();
        this.listView.stopLoadMore();

        // A refresh replaces the list; otherwise the new page goes after the existing rows, and a
        // null page list adds nothing.
        if (this.refreshing) {
            this.getOrders().clear();
        }
        if (result.getOrderList() != null) {
            getOrders().addAll(result.getOrderList());
        }
        // only the first tab tells the host whether there are any orders at all
        if (tabPosition == 0 && getActivity() != null) {
            Intent intent = new Intent(getActivity().getPackageName() + ".nodataaction");
            // hasData reflects the whole accumulated list, so once earlier rows exist, an empty
            // later page still reports true.
            if (getOrders().size() == 0) {
                intent.putExtra("hasData", false);
            } else {
                intent.putExtra("hasData", true);
            }
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
        adapter.notifyDataSetChanged();
    }

    public void payOrder(String oId, int position) {
        // Pays the row's order total; the result returns under request code 101, which reloads the
        // list on RESULT_OK.
        ProductOrderListResp.ProductOrderListItem orderInfo = getOrders().get(position);
        Intent payIntent = new Intent(this.getActivity(), ProductPayTypeActivity.class);
        payIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        payIntent.putExtra("orderId", oId);
        payIntent.putExtra("orderPrice", orderInfo.getOrderPay());
        startActivityForResult(payIntent, 101);
    }

    /**
     * OrderActionCallback captures the order at position when it is built, before the request is
     * sent, and on success reloads the list for flag 9 or removes that order otherwise.
     */
    public void performOrderAction(String oId, int position, int operFlag) {
        UpdateOrderStateRequest request = new UpdateOrderStateRequest(this
                .getActivity(), new OrderActionCallback(this, operFlag, position));
        this.showLoadingDialog();
        request.requestUpdateOrderState(oId, operFlag, 0);
    }

    public void openComment(String oId, int position) {
        ProductOrderListResp.ProductOrderListItem info = getOrders().get(position);
        Intent intentComment = new Intent(this.getActivity(), ProductOrderCommentActivity.class);
        // Remembered for the 102 result; if the list is reloaded or reordered before that result
        // arrives, a different order gets marked.
        this.commentIndex = position;
        intentComment.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentComment.putExtra("orderId", oId);
        String sevenName = info.getSevenName();
        // A null or empty sevenName is sent as an empty string.
        intentComment.putExtra("sevenName", TextUtils.isEmpty(sevenName) ? "" : sevenName);
        StringBuilder title = new StringBuilder();
        // The title holds each bought item's name followed by CRLF, so items A and B give
        // "A\r\nB\r\n".
        for (ProductOrderListResp.ProductOrderListBuyItem bi : info.getBuyList()) {
            title.append(bi.getTradeName()).append("\r\n");
        }
        intentComment.putExtra("title", title.toString());
        startActivityForResult(intentComment, 102);
    }

    void initListView() {
        listView = (PListView) this.rootView.findViewById(R.id.listview);
        this.adapter = new OrderListAdapter(this);
        this.listView.setListAdapter(this.adapter);
        this.listView.setOnItemClickListener(new OrderItemClickListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        // The first page is requested as soon as the list is wired up, once per fragment instance,
        // since onCreateView calls this only while rootView is null.
        this.refreshList();
    }

    public void refreshList() {
        this.refreshing = true;
        this.pageNo = 1;
        this.loadOrders();
    }

    public void loadMore() {
        this.refreshing = false;
        this.pageNo += 1;
        this.loadOrders();
    }

    /**
     * The list is created lazily, so callers such as the adapter never get null, and the same
     * instance is returned every time.
     */
    public List<ProductOrderListResp.ProductOrderListItem> getOrders() {
        if (orders == null) {
            orders = new ArrayList<>();
        }
        return orders;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 21 (detail), 9123 (QR) and 101 (pay) reload from page 1 on RESULT_OK. Code 102
        // (comment) only sets state 11 on the remembered row and redraws, with no network call.
        switch (requestCode) {
            case 21:
            case 9123:
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    this.refreshList();
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    ProductOrderListResp.ProductOrderListItem value = this.getOrders().get(commentIndex);
                    value.setOrderState(11);
                    this.getOrders().set(commentIndex, value);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tabPosition = this.getArguments().getInt("position", 0);
        this.orderRequest = new ProductOrderListRequest(this.getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused when the pager asks for it again. It is detached from
        // any old parent first, because adding a view that still has a parent throws.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.order_list_item, container, false);
            this.initListView();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        listView.stopRefresh();
        listView.stopLoadMore();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment also ends any refresh or load-more state on the list.
        if (hidden && listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
