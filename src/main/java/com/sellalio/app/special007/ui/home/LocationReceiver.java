/*
 * Refreshes the home fragment when the location broadcast arrives. It acts only if the fragment is
 * attached and key_Location holds a non-empty stored value; it then reloads adverts and shows that
 * value in the location label.
 */
package com.sellalio.app.special007.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sellalio.app.special007.util.ShareUtils;

class LocationReceiver extends BroadcastReceiver {

    final HomeFragment fragment;

    LocationReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getActivity() is null once the fragment is detached, so it is checked before being used
        // as the context for the stored lookup.
        if (fragment.getActivity() != null && !TextUtils.isEmpty(ShareUtils.getString2(fragment.getActivity(), "key_Location"))) {
            fragment.loadAdverts();
            fragment.locationText.setText(ShareUtils.getString2(fragment.getActivity(), "key_Location"));
        }
    }

}
