/*
 * Business layer for reports: definitions go through ReportDAO and the report's data rows through
 * ReportOpeDAO. Single-record reads turn the XML_INFO column into a UTF-8 String. Listings remove
 * that column from each row before returning. Paged methods convert a one-based page number to an
 * offset and pair the window query with a count using the same parameters.
 */
package com.zallarix.business.report;

import com.zallarix.business.ReportBusiness;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Page;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.ibatis.session.RowBounds;

public class ReportBusinessImpl implements ReportBusiness {
	
	private ReportDAO reportDAO;
	
	private ReportOpeDAO reportOpeDAO;
	
	public ReportDAO getReportDAO() {
		return reportDAO;
	}

	public void setReportDAO(ReportDAO reportDAO) {
		this.reportDAO = reportDAO;
	}

	public ReportOpeDAO getReportOpeDAO() {
		return reportOpeDAO;
	}

	public void setReportOpeDAO(ReportOpeDAO reportOpeDAO) {
		this.reportOpeDAO = reportOpeDAO;
	}

	@Override
	public Map<String, Object> getBase(String UUID)throws BusinessException {
		// If no row is found the result is null.
		Map<String, Object> map = reportDAO.get(UUID);
		if (map == null) {
			return null;
		}
		// The default means XML_INFO is always a String in the result: Blob and byte[] values are
		// decoded, and any other value, including one already a String, becomes this default. On a
		// read failure the stack trace is printed and the default is kept.
		String XMLINFO = "";
		if(map.get("XML_INFO")!= null &&
				map.get("XML_INFO") instanceof Blob){
			try {
				XMLINFO = IOUtils.toString(((Blob)map.get("XML_INFO")).getBinaryStream(), "UTF-8");
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// This is a separate if, not else-if; a value cannot be both types, so at most one branch
		// runs.
		if(map.get("XML_INFO")!= null &&
				map.get("XML_INFO") instanceof byte[]){
			try {
				XMLINFO = IOUtils.toString(new ByteArrayInputStream((byte[]) map.get("XML_INFO")), "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		map.put("XML_INFO", XMLINFO);
		return map;
	}

	@Override
	public Map<String, Object> getBaseFromCodeId(String codeId)
			throws BusinessException {
		// Unlike getBase, only a Blob is decoded; a byte[] or other value is returned unchanged,
		// and a failed read leaves the Blob in the map.
		Map<String, Object> map = reportDAO.getFromCodeId(codeId);
		if (map == null) {
			return null;
		}
		if(map.get("XML_INFO")!= null &&
				map.get("XML_INFO") instanceof Blob){
			try {
				map.put("XML_INFO", IOUtils.toString(((Blob)map.get("XML_INFO")).getBinaryStream(), "UTF-8"));
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	@Override
	public void insert(Map<String, Object> params)throws BusinessException {
		// Mutates the caller's map, adding a fresh UUID and the TAG_DELETE flag "0" before the
		// insert.
		params.put("UUID",UUID.randomUUID().toString());
		params.put("TAG_DELETE","0");
        reportDAO.insert(params);
        
	}

	@Override
	public void update(Map<String, Object> params)throws BusinessException {
		reportDAO.update(params);
	}

	@Override
	public int delete(String UUID)throws BusinessException {
		int useCount = 0;
		if(useCount == 0){
			reportDAO.delete(UUID);
		}
		return useCount;
	}

	/**
	 * Returns rows with XML_INFO still present, unlike both list methods.
	 */
	@Override
	public List<Map<String, Object>> listF(Map<String, Object> params) throws BusinessException {
		return reportDAO.listTree(params);
	}
	
	@Override
	public int listCount(Map<String, Object> params)throws BusinessException {
		return this.reportDAO.listTreeCount(params);
	}
	
	@Override
	public List<Map<String, Object>> list(Map<String, Object> params)throws BusinessException {
		// Removes XML_INFO in place from each returned map, keeping the large column out of
		// listings.
		List<Map<String,Object>> list = reportDAO.listTree(params);
		for(Map<String, Object> map : list){
			map.remove("XML_INFO");
		}
		return list;
	}
	
	@Override
	public Page<Map<String, Object>> list(int pageNo, int pageSize, Map<String, Object> params) {
		// For example, pageNo 2 with pageSize 10 gives offset 10; the count uses the same params
		// without bounds.
		int pageStart = (pageNo - 1) * pageSize;
		List<Map<String, Object>> items = this.reportDAO.listTree(new RowBounds(pageStart, pageSize), params);
		int count = this.reportDAO.listTreeCount(params);
		for(Map<String, Object> map : items){
			map.remove("XML_INFO");
		}
		Page<Map<String, Object>> page = new Page<Map<String, Object>>();
		page.setStart(pageStart);
		page.setLimit(pageSize);
		page.setCount(count);
		page.setItems(items);
		return page;
	}

	@Override
	public Page<Map<String, Object>> listDataInfo(int pageNo, int pageSize, Map<String, Object> params) {
		// Same offset rule, but rows come from ReportOpeDAO, and XML_INFO is not removed here.
		int pageStart = (pageNo - 1) * pageSize;
		List<Map<String, Object>> items = this.reportOpeDAO.listDataInfo(new RowBounds(pageStart, pageSize), params);
		int count = this.reportOpeDAO.listDataInfoCount(params);
		Page<Map<String, Object>> page = new Page<Map<String, Object>>();
		page.setStart(pageStart);
		page.setLimit(pageSize);
		page.setCount(count);
		page.setItems(items);
		return page;
	}
	@Override
	public List<Map<String, Object>> listDataInfo(Map<String, Object> params) {
		return reportOpeDAO.listDataInfo(params);
	}

	@Override
	public int listDataInfoCount(Map<String, Object> params) {
		return reportOpeDAO.listDataInfoCount(params);
	}

}
