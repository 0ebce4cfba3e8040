/*
 * Part of the backend replacement that stands in for the app's server: the user's messages
 * (made by the server on sign-up, payments, grabs and deliveries, or by BackendServer.message).
 */
package server;

import com.google.gson.JsonObject;

final class MessageEndpoints {

	private MessageEndpoints() {
	}

	static void register(final BackendServer server) {

		server.route("/app/messageList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				return Reply.ok().list("messageList", Values.page(account.messages, form.number("currentPage", 1),
						form.number("pageSize", 20))).put("count", account.messages.size());
			}
		});

		// operType 1 marks it read, 2 deletes it.
		server.route("/app/messageRead.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				for (JsonObject message : account.messages) {
					if (message.get("messageId").getAsString().equals(form.text("messageID"))) {
						if (form.number("operType", 1) == 2) {
							account.messages.remove(message);
						} else {
							message.addProperty("readType", 1);
						}
						return Reply.ok();
					}
				}
				throw new Failure("消息不存在");
			}
		});
	}
}
