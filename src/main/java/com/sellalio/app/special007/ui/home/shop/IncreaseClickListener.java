/*
 * Click handler for a product row's plus button: it adds one to the bean's selected count and
 * shows the new value in the row.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.view.View;

import com.sellalio.app.special007.http.resp.CommodityListResp.ProductDetailBean;

class IncreaseClickListener implements View.OnClickListener {

    private final ProductDetailBean bean;
    private final ProductDetailViewHolder holder;
    final ProductDetailAdapter adapter;
    
    IncreaseClickListener(ProductDetailAdapter adapter, ProductDetailBean bean, ProductDetailViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        // No upper limit is applied. Both the text and the bean are updated, so a later rebind by
        // the adapter shows the same value.
        Integer count = bean.getSelectedCount() + 1;
        holder.countView.setText(count + "");
        bean.setSelectedCount(count);
    }

}
