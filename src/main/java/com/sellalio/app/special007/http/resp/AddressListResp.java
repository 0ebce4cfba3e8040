/*
 * Holds a reply carrying a list of addresses, together with the state flag and exception text that
 * these response types share. Each AddressItem is a plain serializable record. CheckBeforePayResp
 * reuses AddressItem for a single address, so changing its fields changes both replies. Nothing is
 * validated: values come in through setters or serialization and go out unchanged, and addressList
 * stays null until it is set.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class AddressListResp implements Serializable
{

    /**
     * Java serialization matches instances by this explicit serialVersionUID, so it must change
     * whenever the fields change incompatibly.
     */
    private static final long serialVersionUID = 4359468171750502471L;
    private List<AddressItem> addressList;
    private String exception;
    private boolean state;

    public List<AddressItem> getAddressList()
    {
        return addressList;
    }

    public String getException()
    {
        return exception;
    }

    public boolean isState()
    {
        return state;
    }

    public void setAddressList(List<AddressItem> addressList)
    {
        this.addressList = addressList;
    }

    public void setException(String exception)
    {
        this.exception = exception;
    }

    public void setState(boolean state)
    {
        this.state = state;
    }

    /**
     * Because the class is static nested, it is serialized without a reference to an outer
     * instance and can be used on its own, as CheckBeforePayResp does.
     */
    public static class AddressItem implements Serializable
    {
        private static final long serialVersionUID = -3321983712595431939L;
        private String address;
        private String addressId;
        private String consignee;
        /**
         * defaultAddress is an int, so an item where it was never set reads as 0.
         */
        private int defaultAddress;
        private String phone;
        /**
         * mLatidude and mLongitude are kept as strings and are neither parsed nor range-checked
         * here.
         */
        private String mLatidude;
        private String mLongitude;

        public String getAddress()
        {
            return address;
        }

        public String getAddressId()
        {
            return addressId;
        }

        public String getConsignee()
        {
            return consignee;
        }

        public int getDefaultAddress()
        {
            return defaultAddress;
        }

        public String getPhone()
        {
            return phone;
        }

		public String getmLatidude() {
			return mLatidude;
		}

		public String getmLongitude() {
			return mLongitude;
		}

		public void setAddress(String address)
        {
            this.address = address;
        }

        public void setAddressId(String addressId)
        {
            this.addressId = addressId;
        }

        public void setConsignee(String consignee)
        {
            this.consignee = consignee;
        }

        public void setDefaultAddress(int defaultAddress)
        {
            this.defaultAddress = defaultAddress;
        }

        public void setPhone(String phone)
        {
            this.phone = phone;
        }

		public void setmLatidude(String mLatidude) {
			this.mLatidude = mLatidude;
		}

		public void setmLongitude(String mLongitude) {
			this.mLongitude = mLongitude;
		}

    }

}
