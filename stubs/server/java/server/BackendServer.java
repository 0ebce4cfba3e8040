/*
 * Replacement for the app's backend (app.shop.example, api.shop.example, shop.example and
 * app.delivery.example, all on port 8080), which can't be had here. One HttpServer on
 * the address the app's hosts resolve to (127.0.0.1), port 8080, serves every path; the host names resolve through
 * stubs/hosts (-Djdk.net.hosts.file). It works from in-memory state plus the catalogue in
 * seed.json. Endpoints are registered by path (see StartEndpoints).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

	public static final int PORT = 8080;

	private static BackendServer instance;

	private final HttpServer http;
	private final Map<String, Endpoint> routes = new ConcurrentHashMap<String, Endpoint>();
	private final Map<String, Set<String>> routeKeys = new ConcurrentHashMap<String, Set<String>>();
	private final Gson gson = new Gson();
	private final Random random = new Random();
	private final JsonObject seed;

	private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
	private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	private int nextAccountID = 10001;

	private volatile String version;
	private volatile boolean maintenance;

	/** What the app reported: each entry holds the form as sent. */
	public final List<Map<String, String>> crashReports = new CopyOnWriteArrayList<Map<String, String>>();
	public final List<Map<String, String>> deviceReports = new CopyOnWriteArrayList<Map<String, String>>();
	public final List<Map<String, String>> gpsReports = new CopyOnWriteArrayList<Map<String, String>>();

	/** Starts the server once per JVM; later calls return the running one. */
	public static synchronized BackendServer start() {
		if (instance == null) {
			try {
				instance = new BackendServer();
			} catch (IOException e) {
				throw new IllegalStateException("backend replacement cannot listen on port " + PORT, e);
			}
		}
		return instance;
	}

	private BackendServer() throws IOException {
		seed = loadSeed();
		version = seed.getAsJsonObject("version").get("version").getAsString();
		StartEndpoints.register(this);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.shop.example"), PORT), 0);
		http.createContext("/", new Dispatcher());
		http.start();
	}

	private static JsonObject loadSeed() throws IOException {
		InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
		if (in == null) {
			throw new IOException("seed.json is not on the class path");
		}
		try {
			return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
		} finally {
			in.close();
		}
	}

	/**
	 * Adds an endpoint. keys, when given, are the only names that start a parameter in the body
	 * (for values that may hold '&' or '='); see Form.parse.
	 */
	public void route(String path, Endpoint endpoint, String... keys) {
		routes.put(path, endpoint);
		routeKeys.put(path, new HashSet<String>(Arrays.asList(keys)));
	}

	/** The catalogue from seed.json. */
	public JsonObject seed() {
		return seed;
	}

	/** A list from seed.json, [] when it has none. */
	public JsonArray seedList(String name) {
		JsonArray list = seed.getAsJsonArray(name);
		return list == null ? new JsonArray() : list;
	}

	// ---- version / maintenance (checkVersion) ----

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isMaintenance() {
		return maintenance;
	}

	public void setMaintenance(boolean maintenance) {
		this.maintenance = maintenance;
	}

	// ---- accounts ----

	/** Stores a new account (as sign-up does) and returns it. */
	public synchronized Account addAccount(String phoneNumber, String password, String realName, int userType) {
		Account account = new Account(String.valueOf(nextAccountID++), phoneNumber, password, realName, userType);
		accounts.put(account.accountID, account);
		return account;
	}

	public Account account(String accountID) {
		return accountID == null ? null : accounts.get(accountID);
	}

	public Account accountByPhone(String phoneNumber) {
		for (Account account : accounts.values()) {
			if (account.phoneNumber.equals(phoneNumber)) {
				return account;
			}
		}
		return null;
	}

	// ---- SMS codes (what the SMS gateway would deliver to the phone) ----

	/** Makes and keeps a new random 6-digit code for the phone. */
	public String newSmsCode(String phoneNumber) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phoneNumber, code);
		return code;
	}

	/** The last code sent to the phone, or null. */
	public String smsCode(String phoneNumber) {
		return smsCodes.get(phoneNumber);
	}

	/** md5 hex in lower case of the text's default-charset bytes, as the app's ShareUtils.md5Hex. */
	public static String md5Hex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A call carrying accountID and passWord must name a stored account with that token
	 * (md5 hex of the password).
	 */
	private void checkCredentials(Form form) {
		String accountID = form.get("accountID");
		String passWord = form.get("passWord");
		if (accountID == null || accountID.isEmpty() || passWord == null) {
			return;
		}
		Account account = accounts.get(accountID);
		if (account == null || !account.token().equals(passWord)) {
			throw new Failure("账号或密码错误，请重新登录");
		}
		form.account = account;
	}

	synchronized Reply answer(String path, String body) {
		Endpoint endpoint = routes.get(path);
		if (endpoint == null) {
			return Reply.fail("服务不存在: " + path);
		}
		try {
			Form form = Form.parse(body, routeKeys.get(path));
			checkCredentials(form);
			return endpoint.handle(form);
		} catch (Failure e) {
			return Reply.fail(e.getMessage());
		}
	}

	/** Always HTTP 200 with a JSON body; no caching headers (Volley caches POST replies by URL). */
	private class Dispatcher implements HttpHandler {

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
				Reply reply;
				try {
					reply = answer(exchange.getRequestURI().getPath(), body);
				} catch (RuntimeException e) {
					e.printStackTrace();
					reply = Reply.fail("服务器错误");
				}
				byte[] json = gson.toJson(reply.body).getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, json.length);
				OutputStream out = exchange.getResponseBody();
				out.write(json);
				out.close();
			} finally {
				exchange.close();
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
