/*
 * Gives Gson the generic List<ShareItem> type for parsing the stored share JSON.
 */
package com.sellalio.app.special007.util;

import com.sellalio.app.special007.http.resp.ShareBaseDataResp.ShareItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShareItemListToken extends TypeToken<List<ShareItem>> {

}
