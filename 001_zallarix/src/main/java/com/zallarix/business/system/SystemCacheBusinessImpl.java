/*
 * Administers the EhCache caches that CacheKit uses, reached through the injected Spring
 * EhCacheCacheManager. It lists caches and their keys, pages those lists in memory, removes single
 * keys, and creates or shuts down whole caches. Shutting a cache down also reinitializes the
 * Spring manager, so that manager stops handing out the removed cache.
 */
package com.zallarix.business.system;

import com.zallarix.business.SystemCacheBusiness;
import com.zallarix.business.util.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.CacheManager;

import org.springframework.cache.ehcache.EhCacheCacheManager;

/**
 * 缓存管理：CacheKit 的缓存由 EhCache 的单例 CacheManager 持有
 */
public class SystemCacheBusinessImpl implements SystemCacheBusiness {

	/**
	 * CacheKit 的 EhCacheCacheManager 所包装的单例 CacheManager
	 */
	private CacheManager manager() {
		return cacheManager.getCacheManager();
	}

	/**
	 * CacheKit 的 Spring 缓存管理器，它记住的缓存在关闭后须重新载入
	 */
	private EhCacheCacheManager cacheManager;

	public void setCacheManager(EhCacheCacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	/**
	 * Pages an in-memory list. pageNo 2 with pageSize 2 over 3 rows gives start 2 and items 2 to
	 * 3, which is one row. pageNo 5 clamps both bounds to 3 and returns no rows. Count is always
	 * the full list size, and items is a subList view of the given list.
	 */
	private Page<Map<String, Object>> page(int pageNo, int pageSize, List<Map<String, Object>> list) {
		int pageStart = (pageNo - 1) * pageSize;
		Page<Map<String, Object>> page = new Page<Map<String, Object>>();
		page.setStart(pageStart);
		page.setLimit(pageSize);
		page.setCount(list.size());
		page.setItems(list.subList(Math.min(pageStart, list.size()), Math.min(pageStart + pageSize, list.size())));
		return page;
	}

	@Override
	public void ClearAllCache() {
		manager().clearAll();
	}

	@Override
	public List<Map<String, Object>> listCache() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		CacheManager manager = manager();
		for (String name : manager.getCacheNames()) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("CACHENAME", name);
			row.put("SIZE", manager.getEhcache(name).getSize());
			list.add(row);
		}
		return list;
	}

	@Override
	public Page<Map<String, Object>> listCache(int pageNo, int pageSize, Map<String, Object> params) {
		return page(pageNo, pageSize, listCache());
	}

	@Override
	public List<Map<String, Object>> listCacheKey(String name) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Object key : manager().getEhcache(name).getKeys()) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("CACHENAME", name);
			row.put("KEYID", key);
			list.add(row);
		}
		return list;
	}

	@Override
	public Page<Map<String, Object>> listCacheKey(int pageNo, int pageSize, Map<String, Object> params) {
		// The cache name comes from the CACHENAME entry of params, the same key each listCacheKey
		// row carries, so a row from an earlier listing can be passed back as params.
		return page(pageNo, pageSize, listCacheKey((String) params.get("CACHENAME")));
	}

	@Override
	public boolean shutdownCache(String name) {
		CacheManager manager = manager();
		if (!manager.cacheExists(name)) {
			return false;
		}
		manager.removeCache(name);
		// Without this the Spring manager would keep returning the removed cache to CacheKit.
		// After it, a cache created again under the same name is the one CacheKit reaches.
		cacheManager.initializeCaches();
		return true;
	}

	@Override
	public boolean removeCache(String name, String key) {
		return manager().getEhcache(name).remove(key);
	}

	@Override
	public boolean createCache(String name) {
		CacheManager manager = manager();
		// A duplicate name is refused with false rather than an exception; addCache builds the new
		// cache from the manager's default cache configuration.
		if (manager.cacheExists(name)) {
			return false;
		}
		manager.addCache(name);
		return true;
	}
}
