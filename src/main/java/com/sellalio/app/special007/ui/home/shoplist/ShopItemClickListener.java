/*
 * Opens the screen for a shop tapped in ShopListActivity's list. A shop whose type is "2",
 * ignoring case, opens ProductListActivity with the shop's account ID, real name and the whole
 * shop bean. An empty or any other type opens ShopInfoActivity with only the ID and name.
 */
package com.sellalio.app.special007.ui.home.shoplist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.http.resp.ShopListResp;
import com.sellalio.app.special007.ui.home.shop.ProductListActivity;
import com.sellalio.app.special007.ui.home.shop.info.ShopInfoActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

    final ShopListActivity activity;

    ShopItemClickListener(ShopListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null row item is ignored.
        ShopListResp.ShopBean bean = (ShopListResp.ShopBean) parent.getItemAtPosition(position);
        if(bean != null){
            // shop type "2" opens the product list, others open the shop info
            if(!TextUtils.isEmpty(bean.getShopstype()) && bean.getShopstype().equalsIgnoreCase("2")){
                Intent intent = new Intent(activity, ProductListActivity.class);
                // With CLEAR_TOP, if the target activity is already in the task, the activities
                // above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("shopId",bean.getAccountID());
                intent.putExtra("shopName", bean.getRealName());
                intent.putExtra("shopInfo",bean);
                activity.startActivity(intent);
            }else{
                Intent intent = new Intent(activity, ShopInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("shopId",bean.getAccountID());
                intent.putExtra("shopName", bean.getRealName());
                activity.startActivity(intent);
            }
        }
    }
}
