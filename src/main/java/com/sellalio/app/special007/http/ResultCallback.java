/*
 * Receives either the parsed response or a status code with an error message, as forwarded by
 * JsonResponseHandler's notify methods.
 */
package com.sellalio.app.special007.http;

public interface ResultCallback<T> {
	void onSuccess(T response);

	void onFailure(int statusCode, String errorMessage);
}
