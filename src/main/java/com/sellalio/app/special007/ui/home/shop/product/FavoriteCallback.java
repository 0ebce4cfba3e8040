/*
 * Receives the answer to the collect request sent by ProductDetailActivity.toggleCollect. On
 * success it stores the returned collect ID, flips collectType between 1 and 0 and redraws the
 * icon; on failure it only hides the loading view.
 */
package com.sellalio.app.special007.ui.home.shop.product;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.FavResp;

class FavoriteCallback implements ResultCallback<FavResp> {

    final ProductDetailActivity activity;

    FavoriteCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(FavResp data) {
        activity.hideLoading();
        activity.collectId = data.getCollectId();
        // The new state is derived here, not read from the response: 1 becomes 0, and 0 or any
        // other value becomes 1.
        activity.collectType = activity.collectType == 1 ? 0 : 1;
        activity.updateCollectIcon(activity.collectType);
    }

}
