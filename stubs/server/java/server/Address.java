/*
 * Part of the backend replacement that stands in for the app's server: a delivery address of an
 * account.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Address {

	public final String addressId;
	public String consignee;
	public String phone;
	public String address;
	public Double latitude;
	public Double longitude;
	public boolean isDefault;

	Address(String addressId) {
		this.addressId = addressId;
	}

	/** As AddressListResp.AddressItem reads it. */
	Map<String, Object> item() {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("addressId", addressId);
		item.put("consignee", consignee);
		item.put("phone", phone);
		item.put("address", address);
		item.put("defaultAddress", isDefault ? 1 : 0);
		item.put("mLatidude", latitude == null ? "" : String.valueOf(latitude));
		item.put("mLongitude", longitude == null ? "" : String.valueOf(longitude));
		return item;
	}
}
