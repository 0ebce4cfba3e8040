/*
 * Keeps ordered name/value pairs in two parallel lists that always share the same index. toString
 * renders them as name=value joined by "&", with no URL encoding.
 */
package com.sellalio.app.special007.http;

import java.util.ArrayList;

public class KeyValueList {
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<String> values = new ArrayList<String>();

	private int indexOfName(String name) {
		if (names.contains(name)) {
			return names.indexOf(name);
		}
		return -1;
	}

	public void remove(String name) {
		// Only the first occurrence is removed; both lists drop the same index so they stay
		// aligned.
		int index = names.indexOf(name);
		if (index >= 0) {
			names.remove(index);
			values.remove(index);
		}
	}

	/**
	 * Unlike put, this does not remove an existing name, so duplicates can occur: putInt("a",1)
	 * then putInt("a",2) renders "a=1&a=2", and get("a") returns "1".
	 */
	public void putInt(String name, int value) {
		names.add(name);
		values.add(String.valueOf(value));
	}

	/**
	 * An existing name is removed first, so the pair moves to the end of the order and any earlier
	 * putInt duplicate loses only its first copy.
	 */
	public void put(String name, String value) {
		if (names.contains(name)) {
			remove(name);
		}
		names.add(name);
		values.add(value);
	}

	public String get(String name) {
		int index = indexOfName(name);

		return index >= 0 && index < names.size() ? values.get(index) : null;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		int count = names.size();
		for (int i = 0; i < count; i++) {
			sb.append(names.get(i)).append("=").append(values.get(i));
			if (i != count - 1) {
				sb.append("&");
			}
		}

		return sb.toString();
	}
}
