/*
 * Part of the backend replacement that stands in for the app's server: the catalogue of
 * seed.json (shop types, shops near the user, products, the flash sale, adverts) and the user's
 * favourites and flash-sale reminders.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CatalogueEndpoints {

	private CatalogueEndpoints() {
	}

	static void register(final BackendServer server) {

		server.route("/api/shopTypeList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				return Reply.ok().put("shopTypeList", server.seedList("shopTypes"));
			}
		});

		server.route("/api/advertPicList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				return Reply.ok().put("picList", server.seedList("adverts"));
			}
		});

		// The ten shops nearest to the user, within reach.
		server.route("/app/recommendShopsList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				List<Map<String, Object>> shops = nearShops(server, null, form.coordinate("latidude"),
						form.coordinate("longitude"));
				return Reply.ok().list("shopsList", Values.page(shops, 1, 10));
			}
		});

		server.route("/app/shopList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				List<Map<String, Object>> shops = nearShops(server, form.get("shopType"),
						form.coordinate("latidude"), form.coordinate("longitude"));
				int page = form.number("currentPage", 1);
				int size = form.number("pageSize", 10);
				return Reply.ok().list("shopsList", Values.page(shops, page, size)).put("count", shops.size())
						.put("total", Values.pages(shops.size(), size)).put("currentPage", page).put("pageSize", size);
			}
		});

		server.route("/app/shopsDetail.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				JsonObject shop = shop(server, form.get("sAccountID"));
				Account.Favourite favourite = favourite(form.account(), 2, text(shop, "accountID"));
				return Reply.ok().put("shopsName", text(shop, "realName")).put("shopsAddress", text(shop, "corpAddress"))
						.put("shopspics", text(shop, "shopsPicS")).put("telPhone", text(shop, "telphone"))
						.put("mPhone", text(shop, "mphone")).put("sendMoney", text(shop, "sendmoney"))
						.put("intro", text(shop, "intro")).put("distributionDescribe", text(shop, "distributiondescribe"))
						.put("gpsDistance", distance(shop, form.coordinate("mLatidude"), form.coordinate("mLongitude")))
						.put("collecttype", favourite == null ? 0 : 1)
						.put("collectID", favourite == null ? "" : favourite.collectID);
			}
		});

		// A shop's products, by category (sortID) and words in the name; the categories on the first call (showSort 1).
		server.route("/shop/commodityList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				JsonObject shop = shop(server, form.get("saccountID"));
				String shopID = text(shop, "accountID");
				String sortID = form.text("sortID");
				String words = form.text("keyWords").trim();
				List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
				for (JsonElement e : server.seedList("products")) {
					JsonObject p = e.getAsJsonObject();
					if (shopID.equals(text(p, "accountID")) && (sortID.isEmpty() || sortID.equals(text(p, "sortid")))
							&& (words.isEmpty() || text(p, "tradeName").contains(words))) {
						products.add(productItem(server, p, null, null));
					}
				}
				List<Map<String, Object>> sorts = new ArrayList<Map<String, Object>>();
				if (form.number("showSort", 0) == 1) {
					for (JsonElement e : server.seedList("productTypes")) {
						JsonObject t = e.getAsJsonObject();
						if (shopID.equals(text(t, "accountID"))) {
							Map<String, Object> sort = new LinkedHashMap<String, Object>();
							sort.put("sortid", text(t, "sortid"));
							sort.put("sortname", text(t, "sortname"));
							sorts.add(sort);
						}
					}
				}
				return Reply.ok().list("commodityList", Values.page(products, form.number("currentPage", 1),
						form.number("pageSize", 20))).list("sortlist", sorts).put("count", products.size());
			}
		}, "accountID", "passWord", "currentPage", "pageSize", "saccountID", "sortID", "showSort", "keyWords");

		server.route("/shop/commodityDetail.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				JsonObject p = server.product(form.get("rackingID"));
				if (p == null || form.get("cAccountID") != null && !form.text("cAccountID").equals(text(p, "accountID"))) {
					throw new Failure("商品不存在或已下架");
				}
				JsonObject shop = server.shop(text(p, "accountID"));
				Account.Favourite favourite = favourite(form.account(), 1, text(p, "rackingID"));
				List<String> pictures = new ArrayList<String>();
				pictures.add(text(p, "tradePic1"));
				for (int i = 2; p.has("tradePic" + i); i++) {
					pictures.add(text(p, "tradePic" + i));
				}
				return Reply.ok().put("rackingID", text(p, "rackingID")).put("commodityID", text(p, "commodityID"))
						.put("tradeName", text(p, "tradeName")).put("netWeight", text(p, "netWeight"))
						.put("unit", text(p, "unit")).put("shopsPrice", text(p, "shopsPrice"))
						.put("marketPrice", text(p, "marketPrice")).put("saleAmount", text(p, "saleAmount"))
						.put("pArea", text(p, "pArea")).put("tradePic", pictures)
						.put("shopID", text(shop, "accountID")).put("shopName", text(shop, "realName"))
						.put("mphone", text(shop, "mphone")).put("telphone", text(shop, "telphone"))
						.put("sendMoney", text(shop, "sendmoney"))
						.put("collecttype", favourite == null ? 0 : 1)
						.put("collectid", favourite == null ? "" : favourite.collectID);
			}
		});

		// collectType 1 product, 2 shop; subType 1 add, 0 remove (by collectID, else by CSID).
		server.route("/app/collect.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				int type = form.number("collectType", 0);
				String csid = form.text("CSID");
				if (type != 1 && type != 2) {
					throw new Failure("收藏类型有误");
				}
				if (type == 1 && server.product(csid) == null) {
					throw new Failure("商品不存在或已下架");
				}
				if (type != 1 && server.shop(csid) == null) {
					throw new Failure("店铺不存在");
				}
				Account.Favourite favourite = favourite(account, type, csid);
				if (form.number("subType", 1) == 1) {
					if (favourite == null) {
						favourite = new Account.Favourite(server.newID("F"), type, csid);
						account.favourites.add(favourite);
					}
					return Reply.ok().put("collectId", favourite.collectID);
				}
				for (Account.Favourite f : new ArrayList<Account.Favourite>(account.favourites)) {
					if (f.collectID.equals(form.text("collectID")) || f == favourite) {
						account.favourites.remove(f);
					}
				}
				return Reply.ok().put("collectId", "");
			}
		});

		server.route("/007/collectList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
				for (Account.Favourite f : form.requireAccount().favourites) {
					JsonObject p = server.product(f.csid);
					if (f.collectType == 1 && p != null) {
						items.add(productItem(server, p, form.coordinate("mLatidude"), form.coordinate("mLongitude")));
					}
				}
				return paged(form, items, "collectList");
			}
		});

		server.route("/007/collectShopList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
				for (Account.Favourite f : form.requireAccount().favourites) {
					JsonObject shop = server.shop(f.csid);
					if (f.collectType == 2 && shop != null) {
						items.add(shopBean(shop, form.coordinate("mLatidude"), form.coordinate("mLongitude")));
					}
				}
				return paged(form, items, "shopsList");
			}
		});

		server.route("/007/sectionList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				List<Map<String, Object>> sections = new ArrayList<Map<String, Object>>();
				for (JsonElement e : server.seedList("sections")) {
					JsonObject s = e.getAsJsonObject();
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					for (String key : new String[] {"sectionId", "seckillName", "seckillDateDesc"}) {
						item.put(key, text(s, key));
					}
					item.put("startTime", sectionTime(text(s, "startTime")));
					item.put("endTime", sectionTime(text(s, "endTime")));
					sections.add(item);
				}
				return Reply.ok().list("seckillTypeList", sections);
			}
		});

		// The section's products go under commentList (as PanicBuyingActivity reads them).
		server.route("/007/sectionCommodityList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				JsonObject section = server.find("sections", "sectionId", form.text("sectionID"));
				if (section == null) {
					throw new Failure("活动不存在");
				}
				List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
				for (JsonElement id : section.getAsJsonArray("rackingIDs")) {
					JsonObject p = server.product(id.getAsString());
					if (p != null) {
						products.add(productItem(server, p, null, null));
					}
				}
				return Reply.ok().list("commentList", products).list("commodityList", new ArrayList<Object>())
						.list("sortlist", new ArrayList<Object>()).put("count", products.size());
			}
		});

		server.route("/007/remind.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				if (server.product(form.get("rackingID")) == null) {
					throw new Failure("商品不存在或已下架");
				}
				Map<String, String> reminder = new LinkedHashMap<String, String>();
				reminder.put("accountID", account.accountID);
				reminder.put("rackingID", form.get("rackingID"));
				if (!server.reminders.contains(reminder)) {
					server.reminders.add(reminder);
				}
				return Reply.ok();
			}
		});
	}

	/** A section's time as the app parses it: a daily time ("12:00") is today's; a full time stays. */
	static String sectionTime(String time) {
		return time.length() > 5 ? time
				: new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " " + time + ":00";
	}

	/**
	 * The image host (/img/NAME): an uploaded picture as it was sent; else a picture of that name
	 * under img/ on the class path (the adverts'); else the same small PNG for every name, as a
	 * picture of the product or shop.
	 */
	static class ImageHandler implements HttpHandler {

		private static final byte[] PNG = java.util.Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mM4oaFBEmIY1TCqYfhqAAB8MxgQ+iSj5QAAAABJRU5ErkJggg==");

		private final BackendServer server;

		ImageHandler(BackendServer server) {
			this.server = server;
		}

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				String path = exchange.getRequestURI().getPath();
				byte[] image = server.image(path);
				InputStream seeded = image == null ? ImageHandler.class.getResourceAsStream(path) : null;
				if (seeded != null) {
					image = BackendServer.readAll(seeded);
					seeded.close();
				}
				image = image == null ? PNG : image;
				String type = URLConnection.guessContentTypeFromName(path);
				BackendServer.send(exchange, type == null ? "image/png" : type, image);
			} finally {
				exchange.close();
			}
		}
	}

	/** Seeded shops (of the type, when given) near the point, nearest first, as ShopBean. */
	static List<Map<String, Object>> nearShops(BackendServer server, String shopType, final Double lat, final Double lng) {
		List<JsonObject> shops = new ArrayList<JsonObject>();
		for (JsonElement e : server.seedList("shops")) {
			JsonObject shop = e.getAsJsonObject();
			if ((shopType == null || shopType.isEmpty() || shopType.equals(text(shop, "shopstype")))
					&& Values.near(latitude(shop), longitude(shop), lat, lng)) {
				shops.add(shop);
			}
		}
		Collections.sort(shops, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Double.compare(Values.metres(latitude(a), longitude(a), lat, lng),
						Values.metres(latitude(b), longitude(b), lat, lng));
			}
		});
		List<Map<String, Object>> beans = new ArrayList<Map<String, Object>>();
		for (JsonObject shop : shops) {
			beans.add(shopBean(shop, lat, lng));
		}
		return beans;
	}

	/** As ShopListResp.ShopBean reads it. */
	static Map<String, Object> shopBean(JsonObject shop, Double lat, Double lng) {
		Map<String, Object> bean = new LinkedHashMap<String, Object>();
		for (String key : new String[] {"accountID", "realName", "shopsPicS", "sendmoney", "telphone", "mphone",
				"corpAddress", "shopstype", "distributiondescribe", "intro"}) {
			bean.put(key, text(shop, key));
		}
		bean.put("commentLevel", shop.get("commentLevel").getAsInt());
		bean.put("gpsDistance", distance(shop, lat, lng));
		return bean;
	}

	/** As ProductOrderDeatilResp.ProductItem reads it in lists: the product with its shop's fields. */
	static Map<String, Object> productItem(BackendServer server, JsonObject p, Double lat, Double lng) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		for (String key : new String[] {"accountID", "rackingID", "commodityID", "tradeName", "shopsPrice",
				"marketPrice", "unit", "saleAmount", "tradePic1"}) {
			item.put(key, text(p, key));
		}
		item.put("inventory", p.get("inventory").getAsInt());
		JsonObject shop = server.shop(text(p, "accountID"));
		for (String key : new String[] {"realName", "shopsPicS", "sendmoney", "telphone", "mphone", "corpAddress",
				"distributiondescribe", "shopstype"}) {
			item.put(key, text(shop, key));
		}
		item.put("gpsDistance", distance(shop, lat, lng));
		return item;
	}

	/** The seeded shop; refused when there is none. */
	static JsonObject shop(BackendServer server, String accountID) {
		JsonObject shop = accountID == null ? null : server.shop(accountID);
		if (shop == null) {
			throw new Failure("店铺不存在");
		}
		return shop;
	}

	/** The caller's favourite of this type and id, or null (also when not signed in). */
	static Account.Favourite favourite(Account account, int type, String csid) {
		if (account != null) {
			for (Account.Favourite f : account.favourites) {
				if (f.collectType == type && f.csid.equals(csid)) {
					return f;
				}
			}
		}
		return null;
	}

	static String text(JsonObject o, String key) {
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
	}

	static Double latitude(JsonObject o) {
		return Values.coordinate(text(o, "mLatidude"));
	}

	static Double longitude(JsonObject o) {
		return Values.coordinate(text(o, "mLongitude"));
	}

	private static String distance(JsonObject shop, Double lat, Double lng) {
		return Values.distance(lat, lng, latitude(shop), longitude(shop));
	}

	private static Reply paged(Form form, List<Map<String, Object>> items, String name) {
		int page = form.number("currentPage", 1);
		int size = form.number("pageSize", 20);
		return Reply.ok().list(name, Values.page(items, page, size)).put("count", items.size())
				.put("total", Values.pages(items.size(), size)).put("currentPage", page).put("pageSize", size);
	}
}
