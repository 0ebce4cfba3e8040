/*
 * Part of the backend replacement that stands in for the app's server: a refused call. The
 * message goes back as the reply's "exception" text, which the app shows to the user.
 */
package server;

public class Failure extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public Failure(String message) {
		super(message);
	}
}
