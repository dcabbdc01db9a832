/*
 * Declares queries over table listings, column listings and table-info records, each offered
 * row-bounded, unbounded and as a count with the same query map. Only table-info records have
 * insert, update and delete calls; the other groups are read-only here.
 */
package com.zallarix.business.standard;

import com.zallarix.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;

public interface StandardDAO {

	
	/**
	 * RowBounds gives the offset and limit of one page; pair it with list_all_tables_count on the
	 * same map for the total.
	 */
	public List<Map<String, Object>> list_all_tables(RowBounds rowBounds, Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> list_all_tables(Map<String, Object> query)
			throws BusinessException;

	public int list_all_tables_count(Map<String, Object> query)
			throws BusinessException;
	
	
	public List<Map<String, Object>> list_all_columns(RowBounds rowBounds, Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> list_all_columns(Map<String, Object> query)
			throws BusinessException;

	public int list_all_columns_count(Map<String, Object> query)
			throws BusinessException;
	
	
	public List<Map<String, Object>> list_tables_info(RowBounds rowBounds, Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> list_tables_info(Map<String, Object> query)
			throws BusinessException;

	public int list_tables_info_count(Map<String, Object> query)
			throws BusinessException;
	
	/**
	 * Insert, update and delete each take a field map and return nothing, so no affected-row count
	 * comes back to the caller.
	 */
	public void delete_tables_info(Map<String, Object> entity) 
			throws BusinessException;

	public void insert_tables_info(Map<String, Object> entity) 
			throws BusinessException;
	
	public void update_tables_info(Map<String, Object> entity) 
			throws BusinessException;
	
	
	
	public List<Map<String, Object>> list_tables(RowBounds rowBounds, Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> list_tables(Map<String, Object> query)
			throws BusinessException;

	public int list_tables_count(Map<String, Object> query)
			throws BusinessException;
}
