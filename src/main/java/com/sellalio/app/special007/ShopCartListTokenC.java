/*
 * Gson type token for a ShopCartBean list. The subclass keeps the element type at runtime, and it
 * stores the given cart activity.
 */
package com.sellalio.app.special007;

import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopCartListTokenC extends TypeToken<List<ShopCartBean>> {
    final CartBaseActivity activity;

    ShopCartListTokenC(CartBaseActivity cartActivity) {
        super();
        activity = cartActivity;
    }
}
