/*
 * Result of the shop favourite request. Success stores the returned collect id, flips collectType
 * and redraws the icon. Failure only hides the loading indicator and leaves the state unchanged.
 */
package com.sellalio.app.special007.ui.home.shop.info;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.FavResp;

class FavoriteCallback implements ResultCallback<FavResp> {
    
    final ShopInfoActivity activity;
    
    FavoriteCallback(ShopInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(FavResp resp) {
        activity.hideLoading();
        activity.collectId = resp.getCollectId();
        // E.g. 1 becomes 0 and the normal icon is shown; 0, or any other value, becomes 1.
        activity.collectType = activity.collectType == 1 ? 0 : 1;
        activity.updateCollectIcon(activity.collectType);
    }
}
