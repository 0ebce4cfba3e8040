/*
 * Handles taps on grid items. It reads the item's position from the view tag. A keyless entry
 * opens a titled web page. Any other entry becomes the new selection, and the grid is redrawn only
 * when the selection actually changes.
 */
package com.sellalio.app.special007.ui.exchange;

import android.os.Bundle;
import android.view.View;

import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.http.resp.ChargeMoneyListResp.ChargeMoneyItem;

class ExchangeItemClickListener implements View.OnClickListener {
	
	final ExchangeFragment fragment;
	
	ExchangeItemClickListener(ExchangeFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		// The tag holds the Integer set in renderChargeItems, so converting it to a string and
		// parsing it gives back the list position.
		int id=Integer.parseInt(v.getTag().toString());
		ChargeMoneyItem item=fragment.chargeItems.get(id);
		// an entry without a key opens the card recharge page
		if(item.getRechargeMoneyKey()==null){
			Bundle bundle=new Bundle();
			bundle.putString("title", "积分卡充值");
			bundle.putString("url", "http://www.mall.example/gbb/m/recharge.jsp");
			fragment.openActivity(MyWebActivity.class, bundle);
		}else if(id!=fragment.selectedIndex){
			fragment.selectedIndex=Integer.parseInt(v.getTag().toString());
			fragment.renderChargeItems();
		}
	}
	
}
