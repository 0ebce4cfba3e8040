/*
 * Lists orders page by page and runs actions on them. Refresh and load-more set page and the
 * refreshing flag, then the requester fetches that page and reports to onSuccess or onFailure,
 * which replace or append rows and notify the adapter. Row buttons call back into openPayPage and
 * updateOrderState, and the items list is shared with the adapter and the action callbacks.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.HelpBuyOrderListRequest;
import com.sellalio.app.special007.http.request.UpdateOrderStateRequest;
import com.sellalio.app.special007.http.resp.XiaoqiSendOrderListResp;
import com.sellalio.app.special007.http.resp.XiaoqiSendOrderListResp.XiaoqiSendOrderListItem;
import com.sellalio.app.special007.ui.me.xiaoqi.XiaoqiHelpBuyPayTypeActivity;
import com.sellalio.app.special007.view.PListView;

import java.util.ArrayList;
import java.util.List;

public class XiaoqiSendOrderListActivity extends BaseActivity implements ResultCallback<XiaoqiSendOrderListResp> {
    private PListView listView;
    private int page = 1;
    OrderListAdapter adapter;
    private List<XiaoqiSendOrderListItem> orderItems;
    private HelpBuyOrderListRequest requester;
    /**
     * Stays true after a refresh until the next load-more, so onSuccess replaces rows instead of
     * appending them.
     */
    private boolean refreshing;
    private int pageBeforeRefresh = 1;

    /**
     * Sends nothing without a requester, though the caller has already moved page; results arrive
     * in onSuccess or onFailure.
     */
    private void loadData() {
        if (requester != null) {
            showLoading();
            requester.requestOrderList(page);
        }
    }

    void initViews() {
        listView = (PListView) findViewById(R.id.order_list);
        adapter = new OrderListAdapter(this);
        listView.setListAdapter(adapter);

        listView.setOnItemClickListener(new OrderItemClickListener(this));
        listView.setOnRefreshListener(new OrderRefreshListener(this));
        listView.setOnLoadMoreListener(new OrderLoadMoreListener(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        hideLoading();
        // A failed load-more moves page back, so the next attempt asks for the same page again. A
        // failed refresh puts back the page the still-shown rows reach.
        if (!refreshing) {
            // Example: with page 3 shown, load-more asks for 4 and a failure returns it to 3; a
            // refresh asks for 1 and a failure restores 3.
            page--;
        } else {
            page = pageBeforeRefresh;
        }
        listView.stopRefresh();
        listView.stopLoadMore();

        handleErrorCode(code, msg);
    }

    @Override
    public void onSuccess(XiaoqiSendOrderListResp resp) {
        hideLoading();

        listView.stopRefresh();
        listView.stopLoadMore();

        // Old rows are cleared only once the new first page arrives, so a failed refresh leaves
        // them showing.
        if (refreshing) {
            List<XiaoqiSendOrderListItem> items = getOrderItems();
            items.clear();
        }
        if (resp.getOrderList() != null) {
            getOrderItems().addAll(resp.getOrderList());
        }
        adapter.notifyDataSetChanged();
    }

    public void openPayPage(String orderNo, int position) {
        XiaoqiSendOrderListItem order = getOrderItems().get(position);
        Intent intent = new Intent(this, XiaoqiHelpBuyPayTypeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orderId", orderNo);
        // The price is tip plus transport fee, parsed from strings and formatted with two
        // decimals: tip "2" and fee "3.5" give "5.50"; if either fails to parse, the pay page is
        // not opened.
        try {
            float tip = Float.parseFloat(order.getTip());
            float transportFee = Float.parseFloat(order.getTransportFee());
            intent.putExtra("orderPrice", String.format("%.2f", tip + transportFee));
        } catch (Exception e) {
            return;
        }

        // Request code 101 makes onActivityResult refresh the list when the pay page returns
        // RESULT_OK.
        startActivityForResult(intent, 101);
    }

    public void updateOrderState(String orderId, int position, int action) {
        // The callback looks up the order at position while being built, so on success it removes
        // that same order even if rows shift meanwhile.
        UpdateOrderStateRequest request = new UpdateOrderStateRequest(this, new OrderActionCallback(this, action, position));
        showLoading();
        request.requestUpdateOrderState(orderId, action, 1);
    }

    public void refresh() {
        // 刷新列表
        refreshing = true;
        pageBeforeRefresh = page;
        page = 1;
        loadData();
    }

    public void loadMore() {
        // 加载更多
        refreshing = false;
        page++;
        loadData();
    }

    /**
     * Created on first use, so every reader gets the same non-null list.
     */
    public List<XiaoqiSendOrderListItem> getOrderItems() {
        if (orderItems == null) {
            orderItems = new ArrayList<XiaoqiSendOrderListItem>();
        }
        return orderItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 21:
                if (resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // 更新列表
                    refresh();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaoqi_send_order_list_activity);
        // Created before the refresh below, since loadData sends nothing without it; this activity
        // is both the context and the result callback.
        requester = new HelpBuyOrderListRequest(this, this);
        initViews();

        // 加载订单列表
        refresh();
    }
}
