/*
 * Back-office cache administration. Every handler obtains SystemCacheBusiness from BusinessManager
 * and may apply a change named by request parameters. It then stores a fresh listing through
 * setListdata and returns a result name equal to its own method name. Because the listing is taken
 * after the change, the page shows the state that change produced.
 */
package com.zallarix.system.back;

import com.zallarix.business.SystemCacheBusiness;
import com.zallarix.business.action.BasicAction;
import com.zallarix.business.comp.BusinessManager;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.RequestUtils;

import java.util.List;
import java.util.Map;

public class CacheAction extends BasicAction {
	private static final long serialVersionUID = 3824623016480456824L;

	/**
	 * Lists caches without reading any request parameter; the rows become listdata for the cache
	 * view.
	 */
	public String cache() throws BusinessException {
		SystemCacheBusiness systemCacheBusiness = BusinessManager.getBusiness(SystemCacheBusiness.class);
		List<Map<String, Object>> listGrid= systemCacheBusiness.listCache();
		this.setListdata(listGrid);
		return "cache";
	}
	
	public String cacheKeys() throws BusinessException {
		String cacheName = RequestUtils.getString(request, "CACHENAME");
		SystemCacheBusiness systemCacheBusiness = BusinessManager.getBusiness(SystemCacheBusiness.class);
		List<Map<String, Object>> listGrid= systemCacheBusiness.listCacheKey(cacheName);
		this.setListdata(listGrid);
		return "cacheKeys";
	}
	
	/**
	 * Shuts the named cache down, then re-lists the caches rather than their keys, so the page
	 * returns to the cache overview.
	 */
	public String shutdown() throws BusinessException {
		String cacheName = RequestUtils.getString(request, "CACHENAME");
		SystemCacheBusiness systemCacheBusiness = BusinessManager.getBusiness(SystemCacheBusiness.class);
		systemCacheBusiness.shutdownCache(cacheName);
		List<Map<String, Object>> listGrid = systemCacheBusiness.listCache();
		this.setListdata(listGrid);
		return "shutdown";
	}
	
	public String create() throws BusinessException {
		String cacheName = RequestUtils.getString(request, "CACHENAME");
		SystemCacheBusiness systemCacheBusiness = BusinessManager.getBusiness(SystemCacheBusiness.class);
		systemCacheBusiness.createCache(cacheName);
		List<Map<String, Object>> listGrid= systemCacheBusiness.listCache();
		this.setListdata(listGrid);
		return "create";
	}
	
	/**
	 * Removes the KEYID entry from cache CACHENAME, then lists that same cache's keys, so the key
	 * page stays on the cache just edited.
	 */
	public String deleteKey() throws BusinessException {
		String cacheName = RequestUtils.getString(request, "CACHENAME");
		String keyid = RequestUtils.getString(request, "KEYID");
		SystemCacheBusiness systemCacheBusiness = BusinessManager.getBusiness(SystemCacheBusiness.class);
		systemCacheBusiness.removeCache(cacheName, keyid);
		List<Map<String, Object>> listGrid=systemCacheBusiness.listCacheKey(cacheName);
		this.setListdata(listGrid);
		return "deleteKey";
	}

}
