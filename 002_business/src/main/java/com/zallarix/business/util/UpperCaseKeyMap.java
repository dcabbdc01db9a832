/*
 * A HashMap whose String keys are stored and looked up upper-cased, so "name", "Name" and "NAME"
 * share one entry.
 */
package com.zallarix.business.util;

import java.util.HashMap;
import java.util.Map;

public class UpperCaseKeyMap<T> extends HashMap<String, T>{

	private static final long serialVersionUID = 812064927267651841L;

	/**
	 * Null stays null, which HashMap accepts as a key. toUpperCase uses the default locale.
	 * Non-String keys passed to get, remove or containsKey are only converted with toString and
	 * are not upper-cased.
	 */
	protected String parseKey(Object key) {
		if (key == null) {
			return null;
		}

		if (key instanceof String) {
			String keyStr = (String) key;
			return keyStr.toUpperCase();
		}

		return key.toString();
	}

	@Override
	public T put(String key, T value) {
		return super.put(parseKey(key), value);
	}

	@Override
	public void putAll(Map<? extends String, ? extends T> m) {
		// Routes each entry through put, so copied keys are normalized too.
		for (Map.Entry<? extends String, ? extends T> e : m.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	@Override
	public T putIfAbsent(String key, T value) {
		return super.putIfAbsent(parseKey(key), value);
	}

	@Override
	public T get(Object key) {
		return super.get(parseKey(key));
	}

	@Override
	public T remove(Object key) {
		return super.remove(parseKey(key));
	}

	@Override
	public boolean containsKey(Object key) {
		return super.containsKey(parseKey(key));
	}

}
