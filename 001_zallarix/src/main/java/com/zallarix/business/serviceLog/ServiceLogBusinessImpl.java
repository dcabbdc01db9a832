/*
 * Service log rows are listed, added and batch-deleted by handing caller-built maps to a
 * ServiceLogDAO, which setServiceLogDAO must supply before any call. Paging runs two DAO queries
 * on the same query map, one for the slice of rows and one for the total, and packs both into a
 * Page.
 */
package com.zallarix.business.serviceLog;

import com.zallarix.business.ServiceLogBusiness;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.ibatis.session.RowBounds;

public class ServiceLogBusinessImpl implements ServiceLogBusiness {

	private ServiceLogDAO serviceLogDAO;

	public ServiceLogDAO getServiceLogDAO() {
		return serviceLogDAO;
	}

	public void setServiceLogDAO(ServiceLogDAO serviceLogDAO) {
		this.serviceLogDAO = serviceLogDAO;
	}

	@Override
	public Page<Map<String, Object>> listLogService(int pageNo, int pageSize,
			Map<String, Object> query) throws BusinessException {
		// pageNo counts from 1: pageNo 3 with pageSize 20 gives offset 40, and that same offset is
		// stored as the Page start.
		int pageStart = (pageNo - 1) * pageSize;
		List<Map<String, Object>> items = serviceLogDAO.listLogService(new RowBounds(pageStart, pageSize), query);
		int count = serviceLogDAO.listLogServiceCount(query);
		Page<Map<String, Object>> page = new Page<Map<String, Object>>();
		page.setStart(pageStart);
		page.setLimit(pageSize);
		page.setCount(count);
		page.setItems(items);
		return page;
	}

	@Override
	public List<Map<String, Object>> listLogService(Map<String, Object> query)
			throws BusinessException {
		return serviceLogDAO.listLogService(query);
	}

	@Override
	public void insert_LogService(Map<String, Object> entity)
			throws BusinessException {
		// Any UUID the caller already set is overwritten, and the caller's map keeps the new key
		// after the call.
		entity.put("UUID", UUID.randomUUID().toString());
		serviceLogDAO.insert_LogService(entity);
	}

	@Override
	public void delete_batch_LogService(List<Map<String, Object>> list)
			throws BusinessException {
		List<String> idList = new ArrayList<String>(list.size());
		for (Map<String, Object> m : list) {
			// A non-String UUID value throws ClassCastException here, before the DAO delete runs.
			idList.add((String) m.get("UUID"));
		}
		serviceLogDAO.delete_batch_LogService(idList);
	}
}
