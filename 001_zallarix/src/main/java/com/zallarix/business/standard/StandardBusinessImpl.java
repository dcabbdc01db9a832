/*
 * Thin service over StandardDAO for table, column and table-info queries, plus an in-process cache
 * of all table-info rows. Each paged method turns a one-based page number into a row offset, asks
 * the DAO for that slice and for the total count with the same params, and wraps both in a Page.
 * The cache holds one list under CACHE_NAME and CACHE_KEY. It is filled on first read or by
 * insert2Cache and replaced by updateCache. The insert, update and delete methods here never touch
 * it, so callers must refresh it after writes.
 */
package com.zallarix.business.standard;

import com.zallarix.business.StandardBusiness;
import com.zallarix.business.util.Page;
import com.zallarix.standard.utils.CacheKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;

public class StandardBusinessImpl implements StandardBusiness {

	/** 基本信息层表的缓存名与键 */
	public static final String CACHE_NAME = "standardCache";
	public static final String CACHE_KEY = "tables_info";

	/**
	 * Injected through the setter; every method dereferences it, so it must be set before any
	 * call.
	 */
	private StandardDAO standardDAO;

	public StandardDAO getStandardDAO() {
		return standardDAO;
	}

	public void setStandardDAO(StandardDAO standardDAO) {
		this.standardDAO = standardDAO;
	}

	/**
	 * Assembles a Page from an already fetched slice; count is the total number of matching rows,
	 * not the slice size, so callers can work out the number of pages.
	 */
	private Page<Map<String, Object>> page(int pageStart, int pageSize, List<Map<String, Object>> items, int count) {
		Page<Map<String, Object>> page = new Page<Map<String, Object>>();
		page.setStart(pageStart);
		page.setLimit(pageSize);
		page.setCount(count);
		page.setItems(items);
		return page;
	}

	@Override
	public Page<Map<String, Object>> list_all_tables(int pageNo, int pageSize, Map<String, Object> params) {
		// Converts the one-based page number to a zero-based offset: pageNo 3 with pageSize 10
		// gives offset 20, and pageNo 1 gives 0.
		int pageStart = (pageNo - 1) * pageSize;
		// The slice and the count are two separate DAO queries with the same params, so the count
		// covers all matching rows whatever page is asked for.
		return page(pageStart, pageSize, this.standardDAO.list_all_tables(new RowBounds(pageStart, pageSize), params),
				this.standardDAO.list_all_tables_count(params));
	}

	@Override
	public List<Map<String, Object>> list_all_tables(Map<String, Object> params) {
		return this.standardDAO.list_all_tables(params);
	}

	@Override
	public int list_all_tables_count(Map<String, Object> params) {
		return this.standardDAO.list_all_tables_count(params);
	}

	@Override
	public Page<Map<String, Object>> list_all_columns(int pageNo, int pageSize, Map<String, Object> params) {
		// Same offset rule as the table listing: pageNo 2 with pageSize 5 starts at row 5.
		int pageStart = (pageNo - 1) * pageSize;
		return page(pageStart, pageSize, this.standardDAO.list_all_columns(new RowBounds(pageStart, pageSize), params),
				this.standardDAO.list_all_columns_count(params));
	}

	@Override
	public List<Map<String, Object>> list_all_columns(Map<String, Object> params) {
		return this.standardDAO.list_all_columns(params);
	}

	@Override
	public int list_all_columns_count(Map<String, Object> params) {
		return this.standardDAO.list_all_columns_count(params);
	}

	@Override
	public Page<Map<String, Object>> list_tables_info(int pageNo, int pageSize, Map<String, Object> params) {
		int pageStart = (pageNo - 1) * pageSize;
		return page(pageStart, pageSize, this.standardDAO.list_tables_info(new RowBounds(pageStart, pageSize), params),
				this.standardDAO.list_tables_info_count(params));
	}

	@Override
	public List<Map<String, Object>> list_tables_info(Map<String, Object> params) {
		return this.standardDAO.list_tables_info(params);
	}

	@Override
	public int list_tables_info_count(Map<String, Object> params) {
		return this.standardDAO.list_tables_info_count(params);
	}

	@Override
	public void delete_tables_info(Map<String, Object> params) {
		this.standardDAO.delete_tables_info(params);
	}

	@Override
	public void insert_tables_info(Map<String, Object> params) {
		this.standardDAO.insert_tables_info(params);
	}

	@Override
	public void update_tables_info(Map<String, Object> params) {
		this.standardDAO.update_tables_info(params);
	}

	@Override
	public Page<Map<String, Object>> list_tables(int pageNo, int pageSize, Map<String, Object> params) {
		int pageStart = (pageNo - 1) * pageSize;
		return page(pageStart, pageSize, this.standardDAO.list_tables(new RowBounds(pageStart, pageSize), params),
				this.standardDAO.list_tables_count(params));
	}

	@Override
	public List<Map<String, Object>> list_tables(Map<String, Object> params) {
		return this.standardDAO.list_tables(params);
	}

	@Override
	public int list_tables_count(Map<String, Object> params) {
		return this.standardDAO.list_tables_count(params);
	}

	@Override
	public void insert2Cache() {
		// Loads every table-info row with an empty filter map and stores the whole list under the
		// single cache key, replacing any earlier list.
		CacheKit.put(CACHE_NAME, CACHE_KEY, this.standardDAO.list_tables_info(new HashMap<String, Object>()));
	}

	/**
	 * 从缓存中取基本信息层表，params 中的各项须与行中同名列相等
	 */
	@Override
	public List<Map<String, Object>> list_tables_info_cache(Map<String, Object> params) {
		// The cached list is read lazily: on a miss it is loaded once from the database and then
		// read back from the cache.
		List<Map<String, Object>> cached = CacheKit.get(CACHE_NAME, CACHE_KEY);
		if (cached == null) {
			insert2Cache();
			cached = CacheKit.get(CACHE_NAME, CACHE_KEY);
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Filtering runs in memory over the cached rows; a null or empty params map keeps every
		// row.
		for (Map<String, Object> row : cached) {
			boolean match = true;
			if (params != null) {
				for (Map.Entry<String, Object> e : params.entrySet()) {
					// Every param must match: its value's string form must equal String.valueOf of
					// the same column in the row. So Integer 5 matches "5", a column absent from
					// the row compares as "null", and a null param value rejects every row. For
					// example, {TABLE_NAME=RPT_REPORT} keeps only rows whose TABLE_NAME prints as
					// RPT_REPORT.
					match = match && e.getValue() != null && e.getValue().toString().equals(String.valueOf(row.get(e.getKey())));
				}
			}
			if (match) {
				list.add(row);
			}
		}
		return list;
	}

	@Override
	public void updateCache(Map<String, Object> params) {
		// Replaces the cached list with the DAO result for params. A non-empty filter leaves only
		// the matching rows in the cache, and later list_tables_info_cache calls see just that
		// subset; an empty map reloads everything.
		CacheKit.update(CACHE_NAME, CACHE_KEY, this.standardDAO.list_tables_info(params));
	}
}
