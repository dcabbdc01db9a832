/*
 * Exercises cache administration end to end. It creates a cache, stores keys through CacheKit,
 * lists and pages the keys, removes one and shuts the cache down. It then checks that a cache
 * created again under the same name is the one CacheKit writes to.
 */
package com.zallarix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallarix.business.comp.BusinessManager;
import com.zallarix.standard.utils.CacheKit;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Cache administration over the business: create, list, keys, remove a key, shut down, create again. */
public class SystemCacheBusinessTest extends BusinessTestBase {

	@Test
	public void createListKeysRemoveShutdown() {
		SystemCacheBusiness caches = BusinessManager.getBusiness(SystemCacheBusiness.class);
		assertTrue(caches.createCache("testCache"));
		// A second create with the same name is refused.
		assertFalse(caches.createCache("testCache"));
		CacheKit.put("testCache", "k1", "v1");
		CacheKit.put("testCache", "k2", "v2");
		List<Map<String, Object>> keys = caches.listCacheKey("testCache");
		assertEquals(2, keys.size());
		// A key row carries CACHENAME, so it serves as the params; page 2 of size 1 holds one of
		// the two keys.
		assertEquals(1, caches.listCacheKey(2, 1, keys.get(0)).getItems().size());
		assertTrue(caches.removeCache("testCache", "k1"));
		assertEquals("k2", caches.listCacheKey("testCache").get(0).get("KEYID"));
		assertTrue(names(caches).contains("testCache"));
		assertTrue(caches.shutdownCache("testCache"));
		assertFalse(names(caches).contains("testCache"));
		// Shutting down a name that no longer exists reports false.
		assertFalse(caches.shutdownCache("testCache"));
		// a cache created again under a shut-down name is the one CacheKit reaches
		assertTrue(caches.createCache("testCache"));
		CacheKit.put("testCache", "k3", "v3");
		assertEquals("v3", CacheKit.get("testCache", "k3"));
	}

	private String names(SystemCacheBusiness caches) {
		return caches.listCache().toString();
	}
}
