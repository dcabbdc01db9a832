/*
 * Data-access contract for report definitions, read by UUID or code id. The RowBounds overload of
 * listTree returns one page, and listTreeCount totals the same filter.
 */
package com.zallarix.business.report;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;

public interface ReportDAO {
	void insert(Map<String, Object> params);
	
	void update(Map<String, Object> entity);

	Map<String,Object> get(String UUID);

	Map<String,Object> getFromCodeId(String codeId);
	
	void delete(String id);

	public List<Map<String, Object>> listTree(Map<String, Object> paramMap);
	
	public List<Map<String, Object>> listTree(RowBounds r,Map<String, Object> paramMap);
	
	public int listTreeCount(Map<String, Object> paramMap);

}
