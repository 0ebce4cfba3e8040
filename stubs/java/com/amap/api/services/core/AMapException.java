// Stand-in for the AMap search SDK's com.amap.api.services.core.AMapException (a search request
// that cannot be made, e.g. an empty keyword).
package com.amap.api.services.core;

public class AMapException extends Exception {

	private static final long serialVersionUID = 1L;

	public AMapException(String message) {
		super(message);
	}
}
