/*
 * Handles taps on the user-center menu, where each row is a map read by string keys: needLogin,
 * class, forResult, resultInt, fromBuy and name. Guests who tap a row that needs login are sent to
 * sign-in. Otherwise the row's activity class is started, plainly or for a result. A row without a
 * class whose name contains 分享 opens the share sheet instead. Activities are started through the
 * fragment, so results return to MeFragment.onActivityResult.
 */
package com.sellalio.app.special007.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.util.ShareUtils;

import java.util.HashMap;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final MeFragment fragment;

	MenuItemClickListener(MeFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		Intent intent = null;
		// A missing needLogin or forResult value counts as false.
		boolean loginRequired = item.get("needLogin") != null ? ((Boolean) item.get("needLogin")).booleanValue() : false;

		if (!loginRequired || ShareUtils.getBoolean2(fragment.getActivity(),
				"key_is_User_login")) {
			if (item.get("class") != null) {
				Class<?> cls = (Class<?>) item.get("class");
				intent = new Intent(fragment.getActivity(),
						cls);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				boolean forResult = item.get("forResult") != null ? ((Boolean) item.get("forResult")).booleanValue() : false;
				if (forResult) {
					// requestcode
					if (item.get("resultInt") != null) {
						String resultInt = item.get("resultInt").toString();
						fragment.startActivityForResult(intent,
								Integer.parseInt(resultInt));
					} else {
						fragment.startActivityForResult(intent, 10);
					}

				} else {
					// fromBuy is also read through toString. Boolean.valueOf returns true only for
					// "true" in any letter case, so any other value puts false in the extra.
					if(item.get("fromBuy")!=null){
					    intent.putExtra("fromBuy", (Boolean.valueOf(item.get("fromBuy").toString())));
						fragment.startActivity(intent);
					}else{
						fragment.startActivity(intent);
					}
				}
			} else {
				// A row with no class does nothing unless its name contains the share label. In
				// that case it shares with type "4" and the msg_share4 text.
				if (item.get("name") != null
						&& item.get("name").toString().contains("分享")) {
					ShareUtils.shareByType(fragment.getActivity(), "4",
							R.string.msg_share4, null);
				}
			}
		} else {
			// Request code 1 makes MeFragment refresh the login state and reload the profile once
			// sign-in returns.
			intent = new Intent(fragment.getActivity(), SignInActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fragment.startActivityForResult(intent, 1);
		}
	}

}
