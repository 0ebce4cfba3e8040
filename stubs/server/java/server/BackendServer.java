/*
 * Replacement for the app's backend (app.shop.example, api.shop.example, shop.example and
 * app.delivery.example, all on port 8080), which can't be had here. One HttpServer on
 * the address the app's hosts resolve to (127.0.0.1), port 8080, serves every path; the host names resolve through
 * stubs/hosts (-Djdk.net.hosts.file). It works from in-memory state plus the catalogue in
 * seed.json. Endpoints are registered by path, a group of them per file (StartEndpoints,
 * AccountEndpoints, ...). The public methods below the endpoints' helpers are what tests read or
 * set: SMS codes, orders and their codes, a payment provider's notify, account states.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
	private int nextID = 100001;

	/** Every order, oldest first. */
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	/** Deposit payments and recharges. */
	private final Map<String, Payment> payments = new LinkedHashMap<String, Payment>();
	/** Uploaded pictures by the path they are served under (/img/...). */
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	/** Trade numbers handed to a payment provider (WeChat/Alipay): only these can be notified as paid. */
	private final Map<String, String> providerTrades = new HashMap<String, String>();

	private volatile String version;
	private volatile boolean maintenance;

	/** What the app reported: each entry holds the form as sent. */
	public final List<Map<String, String>> crashReports = new CopyOnWriteArrayList<Map<String, String>>();
	public final List<Map<String, String>> deviceReports = new CopyOnWriteArrayList<Map<String, String>>();
	public final List<Map<String, String>> gpsReports = new CopyOnWriteArrayList<Map<String, String>>();
	public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<Map<String, String>>();
	/** Flash-sale reminders asked for (remind.shtml). */
	public final List<Map<String, String>> reminders = new CopyOnWriteArrayList<Map<String, String>>();
	public final List<Map<String, String>> withdrawals = new CopyOnWriteArrayList<Map<String, String>>();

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
		AccountEndpoints.register(this);
		CatalogueEndpoints.register(this);
		OrderEndpoints.register(this);
		PayEndpoints.register(this);
		WalletEndpoints.register(this);
		CourierEndpoints.register(this);
		MessageEndpoints.register(this);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.shop.example"), PORT), 0);
		http.createContext("/", new Dispatcher());
		http.createContext("/img/", new CatalogueEndpoints.ImageHandler(this));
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

	/** Keeps an uploaded picture; answers the address it is served from. */
	synchronized String keepImage(String fileName, byte[] bytes) {
		int dot = fileName.lastIndexOf('.');
		String path = "/img/upload" + (images.size() + 1) + (dot < 0 ? "" : fileName.substring(dot));
		images.put(path, bytes);
		return "http://shop.example:" + PORT + path;
	}

	/** The uploaded picture served under that path, or null. */
	synchronized byte[] image(String path) {
		return images.get(path);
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

	/**
	 * Stores a new account (as sign-up does) and returns it; it gets the new user's coupons and
	 * energy packs of seed.json.
	 */
	public synchronized Account addAccount(String phoneNumber, String password, String realName, int userType) {
		Account account = new Account(String.valueOf(nextAccountID++), phoneNumber, password, realName, userType);
		for (JsonElement coupon : seedList("newUserCoupons")) {
			JsonObject copy = coupon.getAsJsonObject().deepCopy();
			copy.addProperty("couponID", newID("C"));
			copy.addProperty("redeemCode", randomCode());
			copy.addProperty("isUsed", 0);
			account.coupons.add(copy);
		}
		for (JsonElement pack : seedList("energyPacks")) {
			account.energyPacks.add(pack.getAsJsonObject().deepCopy());
		}
		accounts.put(account.accountID, account);
		return account;
	}

	/** All accounts. */
	public synchronized List<Account> accounts() {
		return new ArrayList<Account>(accounts.values());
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
		String code = randomCode();
		smsCodes.put(phoneNumber, code);
		return code;
	}

	/** Checks a code sent to the phone and uses it up. */
	void useSmsCode(String phoneNumber, String code) {
		if (code == null || !code.equals(smsCodes.get(phoneNumber))) {
			throw new Failure("验证码错误");
		}
		smsCodes.remove(phoneNumber);
	}

	String randomCode() {
		return String.format("%06d", random.nextInt(1000000));
	}

	/** A new id: the prefix and a number no other id has. */
	synchronized String newID(String prefix) {
		return prefix + (nextID++);
	}

	// ---- catalogue (seed.json) ----

	/** The seeded shop with this accountID, or null. */
	JsonObject shop(String accountID) {
		return find("shops", "accountID", accountID);
	}

	/** The seeded product with this rackingID, or null. */
	JsonObject product(String rackingID) {
		return find("products", "rackingID", rackingID);
	}

	JsonObject find(String list, String key, String value) {
		for (JsonElement e : seedList(list)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	// ---- orders, payments, messages ----

	void addOrder(Order order) {
		orders.put(order.orderID, order);
	}

	/** Every order, newest first. */
	synchronized List<Order> allOrders() {
		List<Order> all = new ArrayList<Order>(orders.values());
		Collections.reverse(all);
		return all;
	}

	void addPayment(Payment payment) {
		payments.put(payment.id, payment);
	}

	/** The deposit payment or recharge with this id, or null. */
	public synchronized Payment payment(String id) {
		return id == null ? null : payments.get(id);
	}

	/** Remembers that a provider (by its name, shown as the way of payment) was asked to collect this trade. */
	void providerTrade(String tradeNo, String provider) {
		providerTrades.put(tradeNo, provider);
	}

	/** Paid (by balance or by a provider's notify): the order now waits for a courier. */
	void orderPaid(Order order, String payType) {
		order.state = 4;
		order.payType = payType;
		order.payTime = Values.now();
		message(order.owner, "您的订单" + order.orderID + "已支付成功，正在为您安排小七配送。");
	}

	/** Handed over: the courier earns the delivery payment. */
	void orderDelivered(Order order) {
		order.state = 9;
		order.deliverTime = Values.now();
		if (order.courier != null) {
			order.courier.commission += order.deliveryCents();
			order.courier.balance += order.deliveryCents();
		}
		message(order.owner, "您的订单" + order.orderID + "已送达，欢迎评价。");
	}

	void paymentPaid(Payment payment) {
		payment.paid = true;
		if (Payment.DEPOSIT.equals(payment.kind)) {
			payment.account.deposit += payment.cents;
			message(payment.account, "您已成功缴纳保证金" + Values.money(payment.cents) + "元。");
		} else {
			payment.account.integral += payment.cents / 100;
			message(payment.account, "您已成功充值" + payment.cents / 100 + "积分。");
		}
	}

	// ---- for tests: what they read or set ----

	/** The order with this id, or null (its takeOverCode, getGoodsCode, state ...). */
	public synchronized Order order(String orderID) {
		return orderID == null ? null : orders.get(orderID);
	}

	/** The account's orders (as owner), newest first. */
	public synchronized List<Order> ordersOf(Account owner) {
		List<Order> mine = new ArrayList<Order>();
		for (Order order : allOrders()) {
			if (order.owner == owner) {
				mine.add(order);
			}
		}
		return mine;
	}

	/**
	 * The payment provider's notify for a trade it was asked to collect (orderPay, depositPay,
	 * helpBuyGoodsPay, payRechargeOrder): marks the order, deposit or recharge paid. False when no
	 * provider trade has that id or it is already paid.
	 */
	public synchronized boolean providerNotify(String orderId) {
		String provider = providerTrades.remove(orderId);
		if (provider == null) {
			return false;
		}
		Order order = orders.get(orderId);
		if (order != null && order.state == 1) {
			orderPaid(order, provider);
			return true;
		}
		Payment payment = payments.get(orderId);
		if (payment != null && !payment.paid) {
			paymentPaid(payment);
			return true;
		}
		return false;
	}

	/**
	 * The shop takes the courier's pickup code (getGoodsCode) and hands over the goods: the order
	 * goes from 7 to 8. False when the code or the state does not fit.
	 */
	public synchronized boolean shopPickup(String orderID, String code) {
		Order order = orders.get(orderID);
		if (order == null || order.state != 7 || !order.getGoodsCode.equals(code)) {
			return false;
		}
		order.state = 8;
		order.pickupTime = Values.now();
		return true;
	}

	/**
	 * A paid shop order of the product, as the cart (to the owner's default address) and a
	 * payment would make it, for courier tests; the balance is not drawn on.
	 */
	public synchronized Order placePaidOrder(Account owner, String rackingID, int count) {
		Order order = OrderEndpoints.placeOrder(this, owner, rackingID, count);
		orderPaid(order, "007余额支付");
		return order;
	}

	/** An unpaid shop order of the product (state 1), made as placePaidOrder makes it, for payment tests. */
	public synchronized Order placeOrder(Account owner, String rackingID, int count) {
		return OrderEndpoints.placeOrder(this, owner, rackingID, count);
	}

	/** A delivery address of the account at the point, as addAddress stores it (the first is the default). */
	public synchronized Address addAddress(Account account, String text, double latitude, double longitude) {
		Address address = new Address(newID("A"));
		address.consignee = account.shownName();
		address.phone = account.phoneNumber;
		address.address = text;
		address.latitude = latitude;
		address.longitude = longitude;
		address.isDefault = account.addresses.isEmpty();
		account.addresses.add(address);
		return address;
	}

	/**
	 * A flash-sale section of the products from start to end ("yyyy-MM-dd HH:mm:ss"), listed after
	 * the seeded ones; returns its sectionId.
	 */
	public synchronized String addSection(String name, String startTime, String endTime, String... rackingIDs) {
		JsonObject section = new JsonObject();
		section.addProperty("sectionId", newID("Q"));
		section.addProperty("seckillName", name);
		section.addProperty("startTime", startTime);
		section.addProperty("endTime", endTime);
		section.addProperty("seckillDateDesc", "");
		JsonArray products = new JsonArray();
		for (String rackingID : rackingIDs) {
			products.add(rackingID);
		}
		section.add("rackingIDs", products);
		seed.getAsJsonArray("sections").add(section);
		return section.get("sectionId").getAsString();
	}

	/** Sets the available balance, in yuan ("100.00"). */
	public synchronized void setBalance(Account account, String yuan) {
		account.balance = Values.cents(yuan, "bad amount");
	}

	/** Sets the points (积分). */
	public synchronized void setIntegral(Account account, long points) {
		account.integral = points;
	}

	/** Sets the deposit paid, in yuan, and whether a thaw of all of it is under way. */
	public synchronized void setDeposit(Account account, String yuan, boolean thawing) {
		account.deposit = Values.cents(yuan, "bad amount");
		account.thawing = thawing ? account.deposit : 0;
	}

	/** Freezes or unfreezes the account (a frozen courier grabs nothing). */
	public synchronized void setFrozen(Account account, boolean frozen) {
		account.frozen = frozen;
	}

	/** The platform accepts the account's courier application: it becomes a courier (userType 3). */
	public synchronized void approveCourier(Account account) {
		account.userType = 3;
		message(account, "恭喜您通过审核，成为小七特工！");
	}

	/** A platform message to the account (HTML text); returns its messageId. */
	public synchronized String message(Account account, String html) {
		JsonObject message = new JsonObject();
		String id = newID("M");
		message.addProperty("messageId", id);
		message.addProperty("messageContent", html);
		message.addProperty("sendTime", Values.now());
		message.addProperty("readType", 0);
		account.messages.add(0, message);
		return id;
	}

	/** The code last sent to the phone and not used up yet (sign-up, reset and payments use it up), or null. */
	public String smsCode(String phoneNumber) {
		return smsCodes.get(phoneNumber);
	}

	/** The order paid from the balance (as 007Pay does, without drawing on it): 1 to 4. False when not unpaid. */
	public synchronized boolean payOrder(String orderID) {
		Order order = orders.get(orderID);
		if (order == null || order.state != 1) {
			return false;
		}
		orderPaid(order, "007余额支付");
		return true;
	}

	/** A courier grabs the paid order (as grabASingle does): 4 to 7. False when the state does not fit. */
	public synchronized boolean grabOrder(String orderID, Account courier) {
		Order order = orders.get(orderID);
		if (order == null || order.state != 4) {
			return false;
		}
		order.courier = courier;
		order.state = 7;
		order.grabTime = Values.now();
		return true;
	}

	/** The courier takes the customer's receipt code (as takeOver does): 8 to 9. False when the code or the state does not fit. */
	public synchronized boolean takeOver(String orderID, String code) {
		Order order = orders.get(orderID);
		if (order == null || order.state != 8 || !order.takeOverCode.equals(code)) {
			return false;
		}
		orderDelivered(order);
		return true;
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

	synchronized Reply answer(String path, byte[] raw) throws IOException {
		Endpoint endpoint = routes.get(path);
		if (endpoint == null) {
			return Reply.fail("服务不存在: " + path);
		}
		try {
			String body = new String(raw, "ISO-8859-1");
			Form form = body.startsWith("--") ? Form.parseMultipart(body)
					: Form.parse(new String(raw, "UTF-8"), routeKeys.get(path));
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
				byte[] body = readAll(exchange.getRequestBody());
				Reply reply;
				try {
					reply = answer(exchange.getRequestURI().getPath(), body);
				} catch (RuntimeException e) {
					e.printStackTrace();
					reply = Reply.fail("服务器错误");
				}
				send(exchange, "application/json; charset=utf-8", gson.toJson(reply.body).getBytes("UTF-8"));
			} finally {
				exchange.close();
			}
		}
	}

	/** Answers HTTP 200 with the body. */
	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
