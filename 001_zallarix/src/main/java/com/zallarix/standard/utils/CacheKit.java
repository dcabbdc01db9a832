/*
 * Static wrapper around one shared Spring CompositeCacheManager. setCacheManager must run before
 * any put, get, remove or update, and each of those looks the named cache up again on every call.
 */
package com.zallarix.standard.utils;

import org.springframework.cache.support.CompositeCacheManager;

/**
 * <p>Description: 缓存</p>
 * @file        CacheKit.java
 */
 
public class CacheKit {
	
	private static CompositeCacheManager cacheManager;
	
	public static void setCacheManager(CompositeCacheManager cacheManager) {
		CacheKit.cacheManager = cacheManager;
	}

	public static CompositeCacheManager getCacheManager() {
		return CacheKit.cacheManager;
	}

	public static void put(String cacheName, String key, Object obj) {
		cacheManager.getCache(cacheName).put(key, obj);
	}

	/**
	 * 
	 * @param <T>
	 * @param cacheName 名称
	 * @param key 主键
	 * @return  对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T get(String cacheName, Object key) {
		// Returns null when the cache holds no wrapper for the key; otherwise it unwraps the
		// stored value and casts it to the caller's type without a check.
		return (T) (cacheManager.getCache(cacheName).get(key)!=null?cacheManager.getCache(cacheName).get(key).get():null);
	}

	public static void remove(String cacheName, String key, Object obj) {
		cacheManager.getCache(cacheName).evict(key);
	}

	public static void update(String cacheName, String key, Object obj) {
		remove(cacheName, key, obj);
		cacheManager.getCache(cacheName).put(key, obj);
	}

}
