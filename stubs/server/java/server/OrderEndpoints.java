/*
 * Part of the backend replacement that stands in for the app's server: shop orders from the
 * cart. The pre-pay check (address, coupons, shipping), the order confirm (shopCartPost, which
 * makes the order from the cart's goods), the buyer's order list and detail, receipt, delete,
 * comment and the state poll of the QR screen.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderEndpoints {

	private OrderEndpoints() {
	}

	static void register(final BackendServer server) {

		// isAllowBuy false (with the reason) closes the confirm screen; rackingID is a "buy now" product.
		server.route("/app/payBeforeInfo.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				JsonObject shop = server.shop(form.text("shopID"));
				if (shop == null) {
					return refuse("店铺不存在");
				}
				long money = Values.cents(form.text("orderMoney"), "订单金额有误");
				if (form.get("rackingID") != null) {
					JsonObject p = server.product(form.get("rackingID"));
					if (p == null || !CatalogueEndpoints.text(p, "accountID").equals(CatalogueEndpoints.text(shop, "accountID"))) {
						return refuse("商品不存在或已下架");
					}
					if (p.get("inventory").getAsInt() <= 0) {
						return refuse("商品已售罄");
					}
				} else if (money < Values.cents(CatalogueEndpoints.text(shop, "sendmoney"), "bad seed")) {
					return refuse("未达到起送金额" + CatalogueEndpoints.text(shop, "sendmoney") + "元");
				}
				List<JsonObject> coupons = new ArrayList<JsonObject>();
				for (JsonObject coupon : account.coupons) {
					if (coupon.get("isUsed").getAsInt() == 0
							&& Values.cents(coupon.get("usedConditions").getAsString(), "bad seed") <= money) {
						coupons.add(coupon);
					}
				}
				Reply reply = Reply.ok().put("isAllowBuy", true).list("couponList", coupons)
						.put("availableCount", String.valueOf(coupons.size()))
						.put("shippingFee", shop.get("shippingFee").getAsInt())
						.put("shippingFeeInfo", CatalogueEndpoints.text(shop, "shippingFeeInfo"))
						.put("arriveTime", CatalogueEndpoints.text(shop, "arriveTime"));
				Address address = defaultAddress(account);
				return address == null ? reply : reply.put("addressInfo", address.item());
			}
		});

		// The order is made from the goods of buyList at the catalogue's prices; the total sent must be theirs.
		server.route("/shop/shopCartPost.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				String total = form.need("tAmountOrder", "订单金额有误");
				String sn = BackendServer.md5Hex(total);
				if (!BackendServer.md5Hex(sn.substring(0, sn.length() - 4)).equals(form.text("tAmountOrderSn"))) {
					throw new Failure("订单校验失败");
				}
				JsonArray buyList;
				try {
					buyList = JsonParser.parseString(form.text("buyList")).getAsJsonArray();
				} catch (RuntimeException e) {
					throw new Failure("商品信息有误");
				}
				JsonObject coupon = null;
				for (JsonObject c : account.coupons) {
					if (c.get("couponID").getAsString().equals(form.text("couponID")) && c.get("isUsed").getAsInt() == 0) {
						coupon = c;
					}
				}
				if (coupon == null && !form.text("couponID").isEmpty()) {
					throw new Failure("优惠券不可用");
				}
				Order order = create(server, account, CatalogueEndpoints.shop(server, form.get("sAccountID")),
						AccountEndpoints.address(account, form.get("addressID")), buyList,
						100L * form.number("feeMoney", 0), 100L * form.number("transportFee", 0), coupon,
						form.text("lMessage"));
				if (Math.abs(order.payCents - Values.cents(total, "订单金额有误")) > 1) {
					throw new Failure("订单金额有误，请重新下单");
				}
				commit(server, order, coupon);
				return Reply.ok().put("orderID", order.orderID).put("shopName", order.shopName)
						.put("takeOverCode", order.takeOverCode).put("orderTime", order.orderTime)
						.put("payTime", order.payTime);
			}
		}, "accountID", "passWord", "tAmountOrder", "sAccountID", "addressID", "payMode", "feeMoney", "transportFee",
				"couponID", "tAmountOrderSn", "buyList", "lMessage");

		// orderType is the tab: 0 all, 1 to pay, 2 to receive, 3 to review, 4 finished.
		server.route("/shop/orderManage.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				int tab = form.number("orderType", 0);
				List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
				for (Order order : server.allOrders()) {
					int s = order.state;
					boolean inTab = tab == 0 || tab == 1 && s == 1 || tab == 2 && s >= 2 && s <= 8
							|| tab == 3 && s == 9 || tab == 4 && (s == 10 || s == 11);
					if (order.owner == account && order.type == Order.SHOP && !order.deleted && inTab) {
						items.add(order.listItem(false));
					}
				}
				return Reply.ok().list("orderList", Values.page(items, form.number("currentPage", 1),
						form.number("pageSize", 20))).list("robOrderList", new ArrayList<Object>()).put("count", items.size());
			}
		});

		server.route("/shop/orderManageDetail.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Order order = ownOrder(server, form.requireAccount(), form.get("orderID"));
				return reply(order.detail(false, null, null));
			}
		});

		server.route("/shop/updateOrderState.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				return changeState(server, form, true);
			}
		});

		server.route("/shop/commentWrite.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Order order = ownOrder(server, form.requireAccount(), form.get("orderID"));
				if (order.state != 9) {
					throw new Failure("当前订单状态不能评价");
				}
				order.isAnonymous = form.number("isAnonymous", 0);
				order.logisticsSpeed = form.number("logisticsSpeed", 0);
				order.commodityQuality = form.number("commodityQuality", 0);
				order.commentContent = form.text("commentContent");
				order.state = 11;
				return Reply.ok();
			}
		}, "accountID", "passWord", "orderID", "isAnonymous", "logisticsSpeed", "commodityQuality", "commentContent");

		// The QR screens (the owner's receipt code, the courier's pickup code) poll this.
		server.route("/shop/pollOrderState.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				Order order = server.order(form.get("orderID"));
				if (order == null || order.owner != account && order.courier != account) {
					throw new Failure("订单不存在");
				}
				return Reply.ok().put("orderState", order.state);
			}
		});
	}

	private static Reply refuse(String message) {
		return Reply.ok().put("isAllowBuy", false).put("exception", message).list("couponList", new ArrayList<Object>());
	}

	/** The reply holding all the fields of a detail. */
	static Reply reply(Map<String, Object> fields) {
		Reply reply = Reply.ok();
		reply.body.putAll(fields);
		return reply;
	}

	/** The default address, else the first one, else null. */
	static Address defaultAddress(Account account) {
		for (Address address : account.addresses) {
			if (address.isDefault) {
				return address;
			}
		}
		return account.addresses.isEmpty() ? null : account.addresses.get(0);
	}

	/** The caller's own order (not deleted). */
	static Order ownOrder(BackendServer server, Account account, String orderID) {
		Order order = server.order(orderID);
		if (order == null || order.owner != account || order.deleted) {
			throw new Failure("订单不存在");
		}
		return order;
	}

	/**
	 * A state change asked for by the app: 8 picked up (the courier, help orders only: shop orders
	 * are handed over against the pickup code), 9 received (the owner), 12 delete (the owner, when
	 * unpaid or done). shopOrders tells which path it came by.
	 */
	static Reply changeState(BackendServer server, Form form, boolean shopOrders) {
		Account account = form.requireAccount();
		Order order = server.order(form.get("orderID"));
		if (order == null || (order.type == Order.SHOP) != shopOrders) {
			throw new Failure("订单不存在");
		}
		int to = form.number("orderState", 0);
		if (to == 8 && !shopOrders && order.courier == account) {
			requireState(order, 7);
			order.state = 8;
			order.pickupTime = Values.now();
		} else if (to == 9 && order.owner == account && !order.deleted) {
			requireState(order, 8);
			server.orderDelivered(order);
		} else if (to == 12 && order.owner == account && !order.deleted) {
			if (order.state != 1 && order.state < 9) {
				throw new Failure("订单配送中，不能删除");
			}
			order.deleted = true;
		} else {
			throw new Failure("不支持的订单操作");
		}
		return Reply.ok();
	}

	static void requireState(Order order, int state) {
		if (order.state != state) {
			throw new Failure("当前订单状态不能进行此操作");
		}
	}

	/**
	 * A shop order (state 1, not yet stored) from the goods of buyList (rackingID and cartNumber or
	 * buyCount of each) at the catalogue's prices, to the address. Pays goods + tip + transport
	 * less the coupon (type 2 only against the transport fee).
	 */
	static Order create(BackendServer server, Account owner, JsonObject shop, Address address, JsonArray buyList,
			long tipCents, long transportCents, JsonObject coupon, String lMessage) {
		String shopID = CatalogueEndpoints.text(shop, "accountID");
		Order order = new Order(server.newID(""), Order.SHOP, owner, server.randomCode(), server.randomCode());
		for (JsonElement e : buyList) {
			JsonObject bought = e.getAsJsonObject();
			JsonObject p = server.product(CatalogueEndpoints.text(bought, "rackingID"));
			if (p == null || !shopID.equals(CatalogueEndpoints.text(p, "accountID"))) {
				throw new Failure("商品不存在或已下架");
			}
			int count = bought.has("cartNumber") ? bought.get("cartNumber").getAsInt() : 0;
			if (count <= 0) {
				count = bought.has("buyCount") ? bought.get("buyCount").getAsInt() : 1;
			}
			if (count <= 0 || count > p.get("inventory").getAsInt()) {
				throw new Failure(CatalogueEndpoints.text(p, "tradeName") + "库存不足");
			}
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			for (String key : new String[] {"accountID", "rackingID", "commodityID", "tradeName", "shopsPrice",
					"marketPrice", "unit", "saleAmount", "tradePic1"}) {
				item.put(key, CatalogueEndpoints.text(p, key));
			}
			item.put("buyCount", count);
			order.items.add(item);
			order.goodsCents += count * Values.cents(CatalogueEndpoints.text(p, "shopsPrice"), "bad seed");
		}
		if (order.items.isEmpty()) {
			throw new Failure("请选择要购买的商品");
		}
		order.tipCents = tipCents;
		order.transportCents = transportCents;
		order.payCents = order.goodsCents + tipCents + transportCents;
		if (coupon != null) {
			long amount = Values.cents(coupon.get("couponAmount").getAsString(), "bad seed");
			if (order.goodsCents < Values.cents(coupon.get("usedConditions").getAsString(), "bad seed")
					|| coupon.get("couponType").getAsInt() == 2 && transportCents < amount) {
				throw new Failure("优惠券不可用");
			}
			order.payCents = Math.max(0, order.payCents - amount);
			order.couponID = coupon.get("couponID").getAsString();
		}
		order.shopID = shopID;
		order.shopName = CatalogueEndpoints.text(shop, "realName");
		order.pickUpName = order.shopName;
		order.pickUpPhone = CatalogueEndpoints.text(shop, "mphone");
		order.pickUpAddress = CatalogueEndpoints.text(shop, "corpAddress");
		order.pickUpLat = CatalogueEndpoints.latitude(shop);
		order.pickUpLng = CatalogueEndpoints.longitude(shop);
		order.receiveName = address.consignee;
		order.receivePhone = address.phone;
		order.receiveAddress = address.address;
		order.receiveLat = address.latitude;
		order.receiveLng = address.longitude;
		order.lMessage = lMessage;
		return order;
	}

	/** Stores a made order: its goods leave the stock, its coupon is used. */
	static void commit(BackendServer server, Order order, JsonObject coupon) {
		for (Map<String, Object> item : order.items) {
			JsonObject p = server.product((String) item.get("rackingID"));
			int count = (Integer) item.get("buyCount");
			p.addProperty("inventory", p.get("inventory").getAsInt() - count);
			p.addProperty("saleAmount", String.valueOf(Values.number(CatalogueEndpoints.text(p, "saleAmount"), 0) + count));
		}
		if (coupon != null) {
			coupon.addProperty("isUsed", 2);
		}
		server.addOrder(order);
	}

	/** For tests: an order of the product from the owner's default address (one is added at the default location when there is none). */
	static Order placeOrder(BackendServer server, Account owner, String rackingID, int count) {
		JsonObject p = server.product(rackingID);
		JsonObject shop = CatalogueEndpoints.shop(server, CatalogueEndpoints.text(p, "accountID"));
		Address address = defaultAddress(owner);
		if (address == null) {
			address = new Address(server.newID("A"));
			address.consignee = owner.shownName();
			address.phone = owner.phoneNumber;
			address.address = "成都市青羊区人民中路一段1号";
			address.latitude = 30.679879;
			address.longitude = 104.064855;
			address.isDefault = true;
			owner.addresses.add(address);
		}
		JsonArray buyList = new JsonArray();
		JsonObject bought = new JsonObject();
		bought.addProperty("rackingID", rackingID);
		bought.addProperty("buyCount", count);
		buyList.add(bought);
		Order order = create(server, owner, shop, address, buyList, 0, 100L * shop.get("shippingFee").getAsInt(), null, "");
		commit(server, order, null);
		return order;
	}
}
