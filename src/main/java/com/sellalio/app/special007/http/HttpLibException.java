/*
 * A checked exception that can carry an HTTP status code next to the usual message and cause. The
 * code stays -1 unless a constructor that takes it or setStatusCode sets it.
 */
package com.sellalio.app.special007.http;

public class HttpLibException extends Exception {
	private static final long serialVersionUID = 475022994858770424L;
	/**
	 * -1 means no status code was given; constructors without a statusCode argument keep it.
	 */
	private int statusCode = -1;

	public HttpLibException() {
		super();
	}

	public HttpLibException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public HttpLibException(Exception ex) {
		super(ex);
	}

	public HttpLibException(String detailMessage) {
		super(detailMessage);
	}
	
	public HttpLibException(String detailMessage, int statusCode) {
		super(detailMessage);
		this.statusCode = statusCode;
	}

	public HttpLibException(String message, Exception ex) {
		super(message, ex);
	}

	public HttpLibException(String message, Exception ex, int statusCode) {
		super(message, ex);
		this.statusCode = statusCode;
	}

	public HttpLibException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public HttpLibException(Throwable throwable) {
		super(throwable);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
