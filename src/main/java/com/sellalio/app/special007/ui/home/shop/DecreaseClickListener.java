/*
 * Click handler for a product row's minus button: it lowers the bean's selected count by one and
 * writes the new value to the row's count view.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.view.View;

import com.sellalio.app.special007.http.resp.CommodityListResp.ProductDetailBean;

class DecreaseClickListener implements View.OnClickListener {

    private final ProductDetailBean bean;
    private final ProductDetailViewHolder holder;
    final ProductDetailAdapter adapter;
    
    DecreaseClickListener(ProductDetailAdapter adapter, ProductDetailBean bean, ProductDetailViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        Integer count = bean.getSelectedCount() - 1;
        // Stops at zero: from 0 the new count would be -1, so the click is ignored and neither the
        // view nor the bean changes.
        if (count == -1) return;
        holder.countView.setText(count + "");
        bean.setSelectedCount(count);
    }

}
