/*
 * Part of the backend replacement that stands in for the app's server: an order a courier
 * delivers. A shop order (type 3) comes from the cart (shopCartPost); a help-buy (1) or
 * help-send (2) order from the "小七" screens. States are the app's (AppConstants): 1 awaiting
 * payment, 4 paid and waiting for a courier, 7 grabbed (to pick up), 8 picked up, 9 delivered
 * (to review), 11 reviewed.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Order {

	public static final int SHOP = 3;
	public static final int HELP_BUY = 1;
	public static final int HELP_SEND = 2;

	public final String orderID;
	/** robOrderType: 1 help-buy, 2 help-send, 3 shop order. */
	public final int type;
	public final Account owner;
	public final String orderTime = Values.now();
	/** The customer's receipt code: shown as a QR to the courier, who enters it on delivery (takeOver). */
	public final String takeOverCode;
	/** The pickup code: the courier shows it at the shop, which confirms the pickup with it. */
	public final String getGoodsCode;

	public int state = 1;
	/** Deleted by the owner: gone from the owner's lists, kept in the courier's. */
	public boolean deleted;
	public Account courier;
	/** How it was paid (支付方式), "" before. */
	public String payType = "";
	public String payTime = "";
	public String grabTime = "";
	public String pickupTime = "";
	public String deliverTime = "";

	public long goodsCents;
	/** The tip (小费) / reward for the courier. */
	public long tipCents;
	public long transportCents;
	/** What the owner pays. */
	public long payCents;

	/** Shop orders: the shop (its accountID), the goods as ProductItem objects with buyCount, the coupon used. */
	public String shopID = "";
	public String shopName = "";
	public final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	public String couponID = "";

	public String pickUpName = "";
	public String pickUpPhone = "";
	public String pickUpAddress = "";
	public Double pickUpLat;
	public Double pickUpLng;
	public String receiveName = "";
	public String receivePhone = "";
	public String receiveAddress = "";
	public Double receiveLat;
	public Double receiveLng;

	public String tradeName = "";
	public String tradeWeight = "";
	public String tradeValue = "";
	public String vehicle = "";
	/** Help-buy: what to buy and how (buyDemand). */
	public String productRequirement = "";
	public String arriveTime = "";
	public String lMessage = "";

	public String commentContent;
	public int logisticsSpeed;
	public int commodityQuality;
	public int isAnonymous;

	Order(String orderID, int type, Account owner, String takeOverCode, String getGoodsCode) {
		this.orderID = orderID;
		this.type = type;
		this.owner = owner;
		this.takeOverCode = takeOverCode;
		this.getGoodsCode = getGoodsCode;
	}

	/** What the courier earns: transport fee plus tip. */
	long deliveryCents() {
		return transportCents + tipCents;
	}

	String deliveryDetail() {
		return "运费" + Values.money(transportCents) + "元+小费" + Values.money(tipCents) + "元";
	}

	/** Shop orders: the goods' names; help orders: the trade name. */
	String goodsName() {
		if (type != SHOP) {
			return tradeName;
		}
		StringBuilder names = new StringBuilder();
		for (Map<String, Object> item : items) {
			names.append(names.length() == 0 ? "" : ",").append(item.get("tradeName"));
		}
		return names.toString();
	}

	/**
	 * As ProductOrderListResp.ProductOrderListItem reads it. The owner sees the receipt code, the
	 * courier the pickup code.
	 */
	Map<String, Object> listItem(boolean forCourier) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("orderID", orderID);
		item.put("rorderID", orderID);
		item.put("orderState", state);
		item.put("robOrderState", state);
		item.put("robOrderType", type);
		item.put("orderTime", orderTime);
		item.put("robOrderTime", grabTime);
		item.put("shopName", type == SHOP ? shopName : pickUpName);
		item.put("saccountID", shopID);
		item.put("tradeName", goodsName());
		item.put("tradeValue", tradeValue);
		item.put("tradeWeight", tradeWeight);
		item.put("orderMoney", Values.money(payCents));
		item.put("orderPay", Values.money(payCents));
		item.put("tip", Values.money(tipCents));
		item.put("orderMoneyDetail", "含小费" + Values.money(tipCents) + "元");
		item.put("consignee", receiveName);
		item.put("phone", receivePhone);
		item.put("address", receiveAddress);
		item.put("receiveAddress", receiveAddress);
		item.put("receiveLat", coordinate(receiveLat));
		item.put("receiveLng", coordinate(receiveLng));
		item.put("pickupAddress", pickUpAddress);
		item.put("pickUpLat", coordinate(pickUpLat));
		item.put("pickUpLng", coordinate(pickUpLng));
		item.put("sevenName", courier == null ? "" : courier.shownName());
		item.put("lMessage", lMessage);
		if (forCourier) {
			item.put("getGoodsCode", getGoodsCode);
		} else {
			item.put("takeOverCode", takeOverCode);
		}
		item.put("buyList", items);
		return item;
	}

	/**
	 * As ProductOrderDeatilResp reads it (both the owner's and the courier's detail screens), with
	 * distances from the viewer's location when given.
	 */
	Map<String, Object> detail(boolean forCourier, Double lat, Double lng) {
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("orderID", orderID);
		d.put("orderState", state);
		d.put("robOrderState", state);
		d.put("robOrderType", type);
		d.put("orderTime", orderTime);
		d.put("payMode", payType);
		d.put("orderPay", Values.money(payCents));
		d.put("tip", Values.money(tipCents));
		d.put("transportFee", Values.money(transportCents));
		d.put("deliveryPayment", Values.money(deliveryCents()));
		d.put("deliveryPaymentDetail", deliveryDetail());
		d.put("remark", lMessage);
		d.put("sAccountID", shopID);
		d.put("shopName", type == SHOP ? shopName : pickUpName);
		d.put("shopPhone", pickUpPhone);
		d.put("shopAddress", pickUpAddress);
		d.put("corpAddress", pickUpAddress);
		d.put("shopLatidude", coordinate(pickUpLat));
		d.put("shopLongitude", coordinate(pickUpLng));
		d.put("pickUpName", pickUpName);
		d.put("pickUpPhone", pickUpPhone);
		d.put("pickUpAddress", pickUpAddress);
		d.put("pickUpLat", coordinate(pickUpLat));
		d.put("pickUpLng", coordinate(pickUpLng));
		d.put("consignee", receiveName);
		d.put("phone", receivePhone);
		d.put("address", receiveAddress);
		d.put("consigneeName", receiveName);
		d.put("consigneePhone", receivePhone);
		d.put("consigneeAddress", receiveAddress);
		d.put("consigneeLatidude", coordinate(receiveLat));
		d.put("consigneeLongitude", coordinate(receiveLng));
		d.put("receiveLat", coordinate(receiveLat));
		d.put("receiveLng", coordinate(receiveLng));
		d.put("distence1", Values.distance(lat, lng, pickUpLat, pickUpLng));
		d.put("distence2", Values.distance(pickUpLat, pickUpLng, receiveLat, receiveLng));
		d.put("tradeName", goodsName());
		d.put("tradeValue", tradeValue);
		d.put("tradeWeight", tradeWeight);
		d.put("vehicle", vehicle);
		d.put("arriveTime", arriveTime);
		d.put("sevenName", courier == null ? "" : courier.shownName());
		d.put("sevenPhone", courier == null ? "" : courier.phoneNumber);
		d.put("headPic", courier == null ? "" : courier.headPic);
		if (forCourier) {
			d.put("getGoodsCode", getGoodsCode);
		} else {
			d.put("takeOverCode", takeOverCode);
		}
		d.put("commodityList", items);
		d.put("count", items.size());
		d.put("opNodeTimeList", nodes());
		return d;
	}

	/** The five steps of the detail screens; a step not reached yet has no time. */
	private List<Map<String, Object>> nodes() {
		List<Map<String, Object>> nodes = new ArrayList<Map<String, Object>>();
		nodes.add(node("下单", orderTime, 1));
		nodes.add(node("付款", payTime, 4));
		nodes.add(node("小七抢单", grabTime, 7));
		nodes.add(node("小七取货", pickupTime, 8));
		nodes.add(node("已送达", deliverTime, 9));
		return nodes;
	}

	private static Map<String, Object> node(String name, String time, int state) {
		Map<String, Object> node = new LinkedHashMap<String, Object>();
		node.put("opNodeTimeName", name);
		node.put("opTime", time);
		node.put("orderState", state);
		return node;
	}

	private static String coordinate(Double value) {
		return value == null ? "" : String.valueOf(value);
	}
}
