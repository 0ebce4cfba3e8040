/*
 * Part of the backend replacement that stands in for the app's server: the calls the app makes
 * on start and in the background (version check, share texts, device/GPS/crash reports).
 */
package server;

final class StartEndpoints {

	private StartEndpoints() {
	}

	static void register(final BackendServer server) {

		// result 1: the server has a newer version (the app offers the download "local"),
		// 2: the app is up to date, 3: the server is under maintenance.
		server.route("/app/checkVersion.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				int result;
				if (server.isMaintenance()) {
					result = 3;
				} else if (compareVersions(server.getVersion(), form.text("version")) > 0) {
					result = 1;
				} else {
					result = 2;
				}
				return Reply.ok().put("result", result)
						.put("local", server.seed().getAsJsonObject("version").get("local").getAsString())
						.put("message", server.seed().getAsJsonObject("version").get("message").getAsString());
			}
		});

		server.route("/app/share.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				return Reply.ok().put("shareList", server.seedList("shareList"));
			}
		});

		server.route("/app/reportDeviceInfo.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				form.requireAccount();
				server.deviceReports.add(form.asMap());
				return Reply.ok();
			}
		});

		// The address is free text, so only the request's own names start a parameter.
		server.route("/app/gpsReport.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				form.requireAccount();
				server.gpsReports.add(form.asMap());
				return Reply.ok();
			}
		}, "accountID", "passWord", "longitude", "latidude", "address", "os", "version", "appID");

		// exceptionLog is a whole stack trace and may hold '&' and '='.
		server.route("/app/collectCrash.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				server.crashReports.add(form.asMap());
				return Reply.ok();
			}
		}, "accountID", "passWord", "sysType", "appVersion", "appID", "exceptionLog", "deviceName",
				"deviceModel", "sysVersion");
	}

	/** Compares dotted version names part by part as numbers ("1.10" > "1.9"). */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = number(i < x.length ? x[i] : "0") - number(i < y.length ? y[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int number(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
