/*
 * Routes a tap on a slideshow advert to a screen chosen by the advert's redirect type: a web page,
 * a shop, a product or the panic-buying page. It holds the owning HomeFragment and reads its
 * adverList, which the fragment fills in its onSuccess callback. Until that list exists, every tap
 * is ignored. Shop and product targets are built from the advert's own fields, so no request is
 * made before navigating.
 */
package com.sellalio.app.special007.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.http.resp.AdverResponse.AdverBean;
import com.sellalio.app.special007.http.resp.ShopListResp.ShopBean;
import com.sellalio.app.special007.ui.home.shop.ProductListActivity;
import com.sellalio.app.special007.ui.home.shop.info.ShopInfoActivity;
import com.sellalio.app.special007.ui.home.shop.product.ProductDetailActivity;
import com.sellalio.app.special007.ui.panicbuying.PanicBuyingActivity;
import com.sellalio.app.special007.view.OnAdvertClickListener;

class AdvertClickListener implements OnAdvertClickListener {
	final HomeFragment homeFragment;

	AdvertClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onAdvertClick(AdverBean item, int position) {
		// adverList stays null until the first advert response reaches HomeFragment.onSuccess, so
		// taps before then do nothing. The position argument is not used anywhere else.
		if (homeFragment.adverList == null) {
			return;
		}
		// Types 1 to 4 each open a screen. Any other value falls to default and the tap is
		// ignored.
		switch (item.getRedirectType()) {
		case 1:
			// 自定义html
			Bundle bundle = new Bundle();
			bundle.putString("title", "广告");
			bundle.putString("url", item.getRedirectURL());
			homeFragment.openActivity(MyWebActivity.class, bundle);
			break;
		case 2:
			// 店铺
            if (!TextUtils.isEmpty(item.getShopstype()) && item.getShopstype().equalsIgnoreCase("2")) {
                // Fields the advert does not carry are passed as null to the ShopBean constructor.
                ShopBean shopBean = new ShopBean(item.getAccountID(), item.getRealName(), null, item.getSendmoney(),
                        null, item.getMphone(), item.getCorpAddress(), null,item.getShopstype());
                Intent intent = new Intent(homeFragment.getActivity(),
                        ProductListActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target in the task
                // and closes the activities above it, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("shopId", item.getAccountID());
                intent.putExtra("shopName", item.getRealName());
                intent.putExtra("shopInfo", shopBean);
                homeFragment.startActivity(intent);
            } else {
                Intent intent = new Intent(homeFragment.getActivity(),
                        ShopInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("shopId", item.getAccountID());
                intent.putExtra("shopName", item.getRealName());
                homeFragment.startActivity(intent);
            }
            break;
        case 3:
            // 商品
            bundle = new Bundle();
            bundle.putString("shopId", item.getAccountID());
            bundle.putSerializable(
                    "shopInfo",
                    new ShopBean(item.getAccountID(), item.getRealName(), null,
                            item.getSendmoney(), null, item.getMphone(), item
                            .getCorpAddress(), null,item.getShopstype()));
            // getRackingID supplies the product identifier that the detail screen receives as
            // productId.
            bundle.putString("productId", item.getRackingID());
            homeFragment.openActivity(ProductDetailActivity.class, bundle);
            break;
        case 4:
            // 限时疯狂抢购
            homeFragment.openActivity(PanicBuyingActivity.class, null);
            break;
        default:
            break;
        }
    }
}
