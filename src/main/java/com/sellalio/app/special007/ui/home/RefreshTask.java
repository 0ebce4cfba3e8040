/*
 * Runnable that HomeFragment.onRefresh posts with a delay. When it runs, it closes the pull
 * indicator first, then starts the banner, category and recommended-shop reloads without waiting
 * for any of them to finish.
 */
package com.sellalio.app.special007.ui.home;

import com.sellalio.app.special007.view.PullToRefreshView;

class RefreshTask implements Runnable {
	private final PullToRefreshView pullView;
	final HomeFragment homeFragment;

	RefreshTask(HomeFragment homeFragment, PullToRefreshView pullView) {
		this.homeFragment = homeFragment;
		this.pullView = pullView;
	}

	@Override
	public void run() {
		pullView.onRefreshComplete();
		homeFragment.loadBannerForScreen();
		homeFragment.loadShopTypes();
		homeFragment.loadAdverts();
	}
}
