/*
 * Stand-in for one service of the app's backend (the real server can't be had here): a handler
 * for one path of the backend replacement, see BackendServer.
 */
package server;

/**
 * Answers one form POST. Throw Failure for a reply with state false.
 */
public interface Endpoint {

	Reply handle(Form form);
}
