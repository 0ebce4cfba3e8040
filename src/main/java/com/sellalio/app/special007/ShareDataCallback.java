/*
 * Stores the share list from a share data response in preferences as JSON under "share_base_data".
 * A null list or a failed request leaves the stored value unchanged.
 */
package com.sellalio.app.special007;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.ShareBaseDataResp;
import com.sellalio.app.special007.util.ShareUtils;
import com.google.gson.Gson;

class ShareDataCallback implements ResultCallback<ShareBaseDataResp> {

    final BaseActivity activity;

    ShareDataCallback(BaseActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onSuccess(ShareBaseDataResp t) {
        if (t.getShareList() != null) {
            Gson g = new Gson();

            // The type token supplies the full List<ShareItem> type, so Gson serialises the list
            // with its element type.
            String shareList = g.toJson(t.getShareList(),  new ShareItemListToken(this).getType());
            if (shareList != null) {
                ShareUtils.putString(activity, "share_base_data", shareList);
            }

        }


    }

    @Override
    public void onFailure(int errorId, String msg) {
      
        
    }

}
