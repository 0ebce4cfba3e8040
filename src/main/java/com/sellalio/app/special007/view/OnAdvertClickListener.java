/*
 * Receives the tapped advert and its page index from the slide show.
 */
package com.sellalio.app.special007.view;

import com.sellalio.app.special007.http.resp.AdverResponse;

/**
 * SlideShowView 广告点击回调
 */
public interface OnAdvertClickListener {
	void onAdvertClick(AdverResponse.AdverBean item, int position);
}
