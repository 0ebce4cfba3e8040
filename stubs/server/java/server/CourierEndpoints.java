/*
 * Part of the backend replacement that stands in for the app's server: "小七" help orders
 * (help-buy, help-send) and the courier's work. A paid order waits (state 4) for a courier near
 * its pickup point to grab it (a courier with a paid deposit, no thaw under way, not frozen); the
 * courier picks the goods up (a shop order against the pickup code the shop takes, see
 * BackendServer.shopPickup; a help order by a state change) and hands them over against the
 * customer's receipt code (takeOver).
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CourierEndpoints {

	private CourierEndpoints() {
	}

	static void register(final BackendServer server) {

		// Buy something on the way (buyAddress optional) and bring it; the reward (getPaid) is what is paid.
		server.route("/api/helpBuyGoods.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				Order order = new Order(server.newID(""), Order.HELP_BUY, account, server.randomCode(), server.randomCode());
				order.tradeName = form.need("tradeName", "请输入商品名称");
				order.productRequirement = form.text("buyDemand");
				order.pickUpAddress = form.text("buyAddress");
				order.pickUpLat = form.coordinate("pickUpLat");
				order.pickUpLng = form.coordinate("pickUpLng");
				order.arriveTime = form.text("deliveryTime");
				order.receiveName = account.shownName();
				order.receivePhone = account.phoneNumber;
				order.receiveAddress = form.need("deliveryAddress", "请输入送货地址");
				order.receiveLat = form.coordinate("receiveLat");
				order.receiveLng = form.coordinate("receiveLng");
				if (order.receiveLat == null || order.receiveLng == null) {
					throw new Failure("请选择送货地址");
				}
				order.tipCents = 100L * Math.max(0, form.number("getPaid", 0));
				order.payCents = order.tipCents;
				server.addOrder(order);
				return Reply.ok().put("orderID", order.orderID).put("orderTime", order.orderTime);
			}
		}, "accountID", "passWord", "tradeName", "buyDemand", "buyAddress", "pickUpLng", "pickUpLat", "deliveryTime",
				"deliveryAddress", "getPaid", "receiveLat", "receiveLng");

		// Carry goods from one place to another; pays the transport fee and the reward.
		server.route("/api/helpSendGoods.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				Order order = new Order(server.newID(""), Order.HELP_SEND, account, server.randomCode(), server.randomCode());
				order.tradeName = form.need("tradeName", "请输入物品名称");
				order.tradeWeight = form.text("tradeWeight");
				order.tradeValue = form.text("tradeValue");
				order.vehicle = form.text("vehicle");
				order.productRequirement = form.text("productRequirement");
				order.pickUpName = form.text("pickUpName");
				order.pickUpPhone = form.need("pickUpPhone", "请输入发货人手机号码");
				order.pickUpAddress = form.need("sendAddress", "请选择发货地址");
				order.pickUpLat = form.coordinate("pickUpLat");
				order.pickUpLng = form.coordinate("pickUpLng");
				order.receiveName = form.text("receiveName");
				order.receivePhone = form.need("receivePhone", "请输入收货人手机号码");
				order.receiveAddress = form.need("receiveAddress", "请选择收货地址");
				order.receiveLat = form.coordinate("receiveLat");
				order.receiveLng = form.coordinate("receiveLng");
				order.arriveTime = form.text("arriveTime");
				order.lMessage = form.text("lMessage");
				order.tipCents = 100L * Math.max(0, form.number("rewardMoney", 0));
				order.transportCents = 100L * Math.max(0, form.number("transportFee", 0));
				order.payCents = order.tipCents + order.transportCents;
				server.addOrder(order);
				return Reply.ok().put("orderID", order.orderID).put("orderTime", order.orderTime);
			}
		}, "accountID", "passWord", "tradeName", "tradeWeight", "vehicle", "tradeValue", "productRequirement",
				"pickUpName", "pickUpPhone", "receiveName", "receivePhone", "sendAddress", "buyAddress", "pickUpLng",
				"pickUpLat", "receiveAddress", "rewardMoney", "transportFee", "lMessage", "arriveTime", "receiveLat",
				"receiveLng");

		// The caller's own help orders.
		server.route("/api/helpBuyGoodsOrderList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
				for (Order order : server.allOrders()) {
					if (order.owner == account && order.type != Order.SHOP && !order.deleted) {
						items.add(helpItem(order));
					}
				}
				return Reply.ok().list("helpBuyGoodsOrderList", Values.page(items, form.number("currentPage", 1),
						form.number("pageSize", 20))).put("count", items.size());
			}
		});

		server.route("/shop/helpBuyGoodsOrderState.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				return OrderEndpoints.changeState(server, form, false);
			}
		});

		// Couriers whose last GPS report (gpsReport.shtml) is near the point.
		server.route("/app/getSevenNum.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Map<String, Map<String, String>> last = new LinkedHashMap<String, Map<String, String>>();
				for (Map<String, String> report : server.gpsReports) {
					last.put(report.get("accountID"), report);
				}
				int near = 0;
				for (Map.Entry<String, Map<String, String>> e : last.entrySet()) {
					Account courier = server.account(e.getKey());
					Double lat = Values.coordinate(String.valueOf(e.getValue().get("latidude")));
					Double lng = Values.coordinate(String.valueOf(e.getValue().get("longitude")));
					if (courier != null && courier.userType == 3 && !courier.frozen && lat != null && lng != null
							&& Values.near(lat, lng, form.coordinate("mLatidude"), form.coordinate("mLongitude"))) {
						near++;
					}
				}
				return Reply.ok().put("sevenNum", String.valueOf(near));
			}
		});

		// Multipart courier application; the platform approves it (BackendServer.approveCourier).
		server.route("/app/writeSevenInfo.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				if (account.userType == 3) {
					throw new Failure("您已经是小七特工");
				}
				form.need("area", "请选择所在区域");
				form.need("userName", "请输入真实姓名");
				form.need("idCard", "请输入身份证号码");
				form.need("sosLinkMan", "请输入紧急联系人");
				form.need("sosLinkManPhone", "请输入紧急联系人手机号码");
				form.need("headPic", "请上传个人头像");
				form.need("idCardEndSevenPic", "请上传手持身份证正面");
				form.need("idCardAPic", "请上传身份证正面");
				form.need("idCardBPic", "请上传身份证反面");
				account.courierApplication = form.asMap();
				server.message(account, "您的小七特工申请已提交，请等待审核。");
				return Reply.ok();
			}
		});

		// Paid orders waiting for a courier near the caller, nearest first.
		server.route("/app/grabASingleList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				final Account account = form.requireAccount();
				final Double lat = form.coordinate("mLatidude");
				final Double lng = form.coordinate("mLongitude");
				if (lat == null || lng == null) {
					throw new Failure("对不起，定位失败，请稍候重试");
				}
				List<Order> waiting = new ArrayList<Order>();
				for (Order order : server.allOrders()) {
					if (order.state == 4 && !order.deleted && order.owner != account
							&& Values.near(startLat(order), startLng(order), lat, lng)) {
						waiting.add(order);
					}
				}
				Collections.sort(waiting, new Comparator<Order>() {
					@Override
					public int compare(Order a, Order b) {
						return Double.compare(Values.metres(startLat(a), startLng(a), lat, lng),
								Values.metres(startLat(b), startLng(b), lat, lng));
					}
				});
				List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
				for (Order order : waiting) {
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					item.put("robOrderID", order.orderID);
					item.put("orderType", order.type);
					item.put("premiums", Values.money(order.deliveryCents()));
					item.put("distance", Values.distance(lat, lng, startLat(order), startLng(order)));
					item.put("shopAddress", order.pickUpAddress);
					item.put("address", order.receiveAddress);
					item.put("consignee", order.receiveName);
					item.put("phone", order.receivePhone);
					item.put("tradeName", order.goodsName());
					item.put("tradeWeight", order.tradeWeight);
					item.put("lMessage", order.type == Order.HELP_BUY ? order.productRequirement : order.lMessage);
					items.add(item);
				}
				return Reply.ok().list("gASingleList", items);
			}
		});

		// result 1 grabbed; 0 (with the reason) when the deposit does not allow it: the app then offers the deposit page.
		server.route("/app/grabASingle.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				if (account.userType != 3) {
					throw new Failure("您还不是小七特工，请先申请加入");
				}
				if (account.frozen) {
					throw new Failure("您的账户已被冻结");
				}
				if (account.deposit <= 0) {
					return Reply.ok().put("result", 0).put("exception", "您还未缴纳押金，不能抢单");
				}
				if (account.thawing > 0) {
					return Reply.ok().put("result", 0).put("exception", "押金解冻中，暂不能抢单");
				}
				Order order = server.order(form.get("orderID"));
				if (order == null || order.deleted) {
					throw new Failure("订单不存在");
				}
				if (order.owner == account) {
					throw new Failure("不能抢自己的订单");
				}
				if (order.state != 4) {
					throw new Failure("手慢了，该订单已被抢走");
				}
				order.courier = account;
				order.state = 7;
				order.grabTime = Values.now();
				server.message(order.owner, "小七" + account.shownName() + "已接单，正在前往取货。");
				return Reply.ok().put("result", 1).put("exception", "抢单成功");
			}
		});

		Endpoint detail = new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				Order order = server.order(form.get("rorderID"));
				if (order == null || order.courier != account && (order.owner != account || order.deleted)) {
					throw new Failure("订单不存在");
				}
				return OrderEndpoints.reply(order.detail(order.courier == account, form.coordinate("mLatidude"),
						form.coordinate("mLongitude")));
			}
		};
		server.route("/007/robOrderDetail.shtml", detail);
		server.route("/007/helpBuyGoodsOrderDetail.shtml", detail);

		// Hand-over: the customer's receipt code, scanned or typed by the courier.
		server.route("/shop/takeOver.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				Order order = server.order(form.get("rorderID"));
				if (order == null || order.courier != account) {
					throw new Failure("订单不存在");
				}
				OrderEndpoints.requireState(order, 8);
				if (!order.takeOverCode.equals(form.text("takeOverCode").trim())) {
					throw new Failure("收货码错误");
				}
				server.orderDelivered(order);
				return Reply.ok();
			}
		});

		// The courier's orders; queryType is the tab: 0 all, 1 to pick up, 2 delivering, 3 done.
		server.route("/007/robOrderList.shtml", new Endpoint() {
			@Override
			public Reply handle(Form form) {
				Account account = form.requireAccount();
				int tab = form.number("queryType", 0);
				List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
				for (Order order : server.allOrders()) {
					boolean inTab = tab == 0 || tab == 1 && order.state == 7 || tab == 2 && order.state == 8
							|| tab == 3 && order.state >= 9;
					if (order.courier == account && inTab) {
						items.add(order.listItem(true));
					}
				}
				return Reply.ok().list("robOrderList", Values.page(items, form.number("currentPage", 1),
						form.number("pageSize", 20))).list("orderList", new ArrayList<Object>()).put("count", items.size());
			}
		});
	}

	/**
	 * For tests: a help order (Order.HELP_BUY or HELP_SEND) of the owner, as the help screens would
	 * make it, from a pickup point (null for a help-buy without one) to a delivery point near it;
	 * paid (waiting for a courier) when asked, else awaiting payment.
	 */
	public static Order placeHelpOrder(BackendServer server, Account owner, int type, Double lat, Double lng,
			boolean paid) {
		synchronized (server) {
			Order order = new Order(server.newID(""), type, owner, server.randomCode(), server.randomCode());
			order.tradeName = type == Order.HELP_BUY ? "香烟一包" : "文件袋";
			order.productRequirement = type == Order.HELP_BUY ? "要中华" : "";
			order.tradeWeight = type == Order.HELP_BUY ? "" : "1公斤";
			order.tradeValue = type == Order.HELP_BUY ? "" : "100";
			order.vehicle = type == Order.HELP_BUY ? "" : "自行车";
			order.arriveTime = "60分钟";
			order.lMessage = type == Order.HELP_BUY ? "" : "轻拿轻放";
			order.pickUpName = type == Order.HELP_BUY ? "" : "张发货";
			order.pickUpPhone = type == Order.HELP_BUY ? "" : "13912345678";
			order.pickUpAddress = type == Order.HELP_BUY ? "" : "发货地址1号";
			order.pickUpLat = type == Order.HELP_BUY ? null : lat;
			order.pickUpLng = type == Order.HELP_BUY ? null : lng;
			order.receiveName = owner.shownName();
			order.receivePhone = owner.phoneNumber;
			order.receiveAddress = "收货地址2号";
			order.receiveLat = lat + 0.01;
			order.receiveLng = lng;
			order.tipCents = 500;
			order.transportCents = type == Order.HELP_BUY ? 0 : 800;
			order.payCents = order.tipCents + order.transportCents;
			server.addOrder(order);
			if (paid) {
				server.orderPaid(order, "支付宝");
			}
			return order;
		}
	}

	/** For tests: the courier grabs the paid order, as grabASingle does. */
	public static void grab(BackendServer server, Account courier, Order order) {
		synchronized (server) {
			order.courier = courier;
			order.state = 7;
			order.grabTime = Values.now();
		}
	}

	/** For tests: the courier has the goods of the grabbed order (picked up at the shop or the sender). */
	public static void pickUp(BackendServer server, Order order) {
		synchronized (server) {
			order.state = 8;
			order.pickupTime = Values.now();
		}
	}

	/** Where the courier starts: the pickup point, else (help-buy without one) the delivery point. */
	static Double startLat(Order order) {
		return order.pickUpLat != null ? order.pickUpLat : order.receiveLat;
	}

	static Double startLng(Order order) {
		return order.pickUpLat != null ? order.pickUpLng : order.receiveLng;
	}

	/** As XiaoqiSendOrderListResp.XiaoqiSendOrderListItem reads it. */
	private static Map<String, Object> helpItem(Order order) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("hmOrderID", order.orderID);
		item.put("hmOrderState", order.state);
		item.put("orderType", order.type);
		item.put("orderTime", order.orderTime);
		item.put("tradeName", order.tradeName);
		item.put("tradeValue", order.tradeValue);
		item.put("tradeWeight", order.tradeWeight);
		item.put("vehicle", order.vehicle);
		item.put("productRequirement", order.productRequirement);
		item.put("rewardMoney", Values.money(order.tipCents));
		item.put("transportFee", Values.money(order.transportCents));
		item.put("sendAddress", order.pickUpAddress);
		item.put("receiveAddress", order.receiveAddress);
		item.put("receiveName", order.receiveName);
		item.put("receivePhone", order.receivePhone);
		item.put("lMessage", order.lMessage);
		item.put("sevenName", order.courier == null ? "" : order.courier.shownName());
		item.put("sevenPhone", order.courier == null ? "" : order.courier.phoneNumber);
		return item;
	}
}
