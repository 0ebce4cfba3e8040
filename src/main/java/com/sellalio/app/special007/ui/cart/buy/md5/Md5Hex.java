/*
 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. If hashing
 * fails or str is null, it prints the stack trace and returns null.
 */
package com.sellalio.app.special007.ui.cart.buy.md5;

import java.security.MessageDigest;

public class Md5Hex {
	
	public static String md5Hex(String str) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5',
				'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest md = MessageDigest
					.getInstance("MD5");
			md.update(str.getBytes());
			byte tmp[] = md.digest();
			char str1[] = new char[16 * 2];
			int k = 0;

			for (int i = 0; i < 16; i++) {
				byte byte0 = tmp[i];

				// The byte widens to a sign-extended int, and each mask keeps one nibble, so 0xAB
				// gives 'a' and then 'b'.
				str1[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str1[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
