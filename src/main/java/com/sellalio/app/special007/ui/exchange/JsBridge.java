/*
 * Declares no methods, so the "gbpz" object gives scripts nothing to call.
 */
package com.sellalio.app.special007.ui.exchange;

class JsBridge{
	
	ExchangeFragment fragment;
	
	public JsBridge(ExchangeFragment fragment){
		this.fragment=fragment;
	}
	
}
