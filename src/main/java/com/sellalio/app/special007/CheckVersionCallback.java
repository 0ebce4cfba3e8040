/*
 * Turns a version-check response into UI. A result of 1 opens the update dialog with getLocal().
 * Results 2 and 3 show a toast only when the caller asked for one. Any other result, or a failure,
 * just ends the loading indicator.
 */
package com.sellalio.app.special007;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.CheckVersionResp;

class CheckVersionCallback implements ResultCallback<CheckVersionResp> {

    final BaseActivity activity;
    private final boolean showLatestToast;

    CheckVersionCallback(BaseActivity activity, boolean showLatestToast) {
        super();
        this.activity = activity;
        this.showLatestToast = showLatestToast;
    }

    @Override
    public void onSuccess(CheckVersionResp t) {
        // Loading is hidden first on every success path, including unknown result codes.
        activity.hideLoading();
        int result = t.getResult();
        if (result == 1) {
            activity.showUpdateDialog(t.getLocal());
            return;
        }
        if (result == 2) {

            if (showLatestToast) {
                activity.showToast("已经是最新版本！");
            }
            return;
        }
        if (result == 3) {
            if (showLatestToast) {
                activity.showToast("系统升级维护中！");
            }
            return;
        }

    }


    @Override
    public void onFailure(int errorId, String msg) {
        activity.hideLoading();
        
    }
}
