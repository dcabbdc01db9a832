/*
 * Declares cache administration: clearing caches, listing caches and their keys, and creating,
 * shutting down or removing an entry from a cache given by name.
 */
package com.zallarix.business;

import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Page;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface SystemCacheBusiness {
    public void ClearAllCache() throws BusinessException;

    public List<Map<String, Object>> listCache() throws BusinessException;

    /**
     * Both paged listing forms declare no BusinessException, unlike their unpaged counterparts.
     */
    public Page<Map<String, Object>> listCache(int pageNo, int pageSize, Map<String, Object> params);

    /**
     * Unpaged key listing takes the cache name directly, whereas the paged form takes a filter
     * map.
     */
    public List<Map<String, Object>> listCacheKey(String name) throws BusinessException;

    public Page<Map<String, Object>> listCacheKey(int pageNo, int pageSize, Map<String, Object> params);

    /**
     * Shutdown, removal and creation return a boolean result and also declare BusinessException.
     */
    public boolean shutdownCache(String name) throws BusinessException;

    /**
     * Takes the cache name and the key of the entry to remove from it.
     */
    public boolean removeCache(String name, String key) throws BusinessException;

    public boolean createCache(String name) throws BusinessException;

}
