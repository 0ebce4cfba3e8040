/*
 * Keeps the MyWebActivity given at construction in a mutable, package-visible field.
 */
package com.sellalio.app.special007;

class WebActivityHolder
{
	MyWebActivity activity;

	public WebActivityHolder(MyWebActivity main) {
		this.activity = main;
	}

}
