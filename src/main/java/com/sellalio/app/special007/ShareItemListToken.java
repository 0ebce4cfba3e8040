/*
 * Gson type token for a list of share items. The subclass keeps the element type readable at
 * runtime despite erasure.
 */
package com.sellalio.app.special007;

import com.sellalio.app.special007.http.resp.ShareBaseDataResp.ShareItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShareItemListToken extends TypeToken<List<ShareItem>> {
    final ShareDataCallback shareAdapter;

    ShareItemListToken(ShareDataCallback shareDataCallback) {
        super();
        shareAdapter = shareDataCallback;
    }
}
