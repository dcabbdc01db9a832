/*
 * Declares the calls the service log code needs: a row-bounded list, an unbounded list and a count
 * that take the same query map, plus a single insert and a batch delete by a list of id strings.
 */
package com.zallarix.business.serviceLog;

import com.zallarix.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;

public interface ServiceLogDAO {

	public List<Map<String, Object>> listLogService(RowBounds rowBounds, Map<String, Object> query) throws BusinessException;

	public List<Map<String, Object>> listLogService(Map<String, Object> query) throws BusinessException;

	public int listLogServiceCount(Map<String, Object> query) throws BusinessException;
	
	public void insert_LogService(Map<String, Object> entity) throws BusinessException;
		
	public void delete_batch_LogService(List<String> idList) throws BusinessException;
}
