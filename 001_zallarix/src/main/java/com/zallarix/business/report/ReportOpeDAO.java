/*
 * Data-access contract for report data rows. The RowBounds overload returns one page, and
 * listDataInfoCount gives the total for the same parameters.
 */
package com.zallarix.business.report;

import com.zallarix.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;

public interface ReportOpeDAO {
	public List<Map<String, Object>> listDataInfo(RowBounds r,Map<String, Object> paramMap)throws BusinessException;
	public List<Map<String, Object>> listDataInfo(Map<String, Object> paramMap)throws BusinessException;
	public int listDataInfoCount(Map<String, Object> paramMap)throws BusinessException;
}
