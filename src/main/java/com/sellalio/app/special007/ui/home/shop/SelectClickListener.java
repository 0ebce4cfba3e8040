/*
 * Click handler for a product row's select button: it marks the bean selected and swaps the row to
 * the count controls, as the adapter's bind does for a selected bean.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.view.View;

import com.sellalio.app.special007.http.resp.CommodityListResp.ProductDetailBean;

class SelectClickListener implements View.OnClickListener {

    private final ProductDetailBean bean;
    private final ProductDetailViewHolder holder;
    final ProductDetailAdapter adapter;
    
    SelectClickListener(ProductDetailAdapter adapter, ProductDetailBean bean, ProductDetailViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        // The bean is updated too, so the row keeps this state when rebound.
        bean.setIsSelected(true);
        holder.selectButton.setVisibility(View.GONE);
        holder.selectedLayout.setVisibility(View.VISIBLE);
    }

}
