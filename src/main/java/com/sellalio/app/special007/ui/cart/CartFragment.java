/*
 * Supplies the cart tab's view, inflating fragment_cart once and reusing that view each time the
 * fragment's view is recreated.
 */
package com.sellalio.app.special007.ui.cart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalio.app.special007.R;

public class CartFragment extends Fragment {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_cart, null);
		}

		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so the cached view is detached from its previous
		// container first.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

}
