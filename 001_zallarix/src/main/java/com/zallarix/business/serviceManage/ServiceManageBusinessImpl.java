/*
 * Service records and Person_I records are managed by stamping keys and audit fields onto caller
 * maps and handing them to a ServiceManageDAO, which setServiceManageDAO must supply before use.
 * Each paged listing issues a bounded list query and a count query with one query map and returns
 * both in a Page. Batch deletes accept either row maps, from which the "UUID" values are pulled,
 * or ready lists of id strings, and both forms reach the same DAO delete.
 */
package com.zallarix.business.serviceManage;

import com.zallarix.business.ServiceManageBusiness;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Page;
import com.zallarix.business.util.SessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.ibatis.session.RowBounds;

public class ServiceManageBusinessImpl implements ServiceManageBusiness {

	private ServiceManageDAO serviceManageDAO;

	public ServiceManageDAO getServiceManageDAO() {
		return serviceManageDAO;
	}

	public void setServiceManageDAO(ServiceManageDAO serviceManageDAO) {
		this.serviceManageDAO = serviceManageDAO;
	}

	@Override
	public Page<Map<String, Object>> listServiceInfo(int pageNo, int pageSize,
			Map<String, Object> query) {
		// Same 1-based paging as the other listings: pageNo 2 with pageSize 10 gives offset 10, so
		// rows 11 to 20 are fetched.
		int pageStart = (pageNo - 1) * pageSize;
		List<Map<String, Object>> items = serviceManageDAO.listServiceInfo(new RowBounds(pageStart, pageSize), query);
		int count = serviceManageDAO.listServiceInfoCount(query);
		Page<Map<String, Object>> page = new Page<Map<String, Object>>();
		page.setStart(pageStart);
		page.setLimit(pageSize);
		page.setCount(count);
		page.setItems(items);
		return page;
	}

	@Override
	public List<Map<String, Object>> listServiceInfo(Map<String, Object> query) {
		return serviceManageDAO.listServiceInfo(query);
	}
	
	@Override
	public Map<String, Object> getServiceInfo(Map<String, Object> query) {
		return serviceManageDAO.getServiceInfo(query);
	}

	@Override
	public void insert_ServiceInfo(Map<String, Object> entity) {
		entity.put("UUID", UUID.randomUUID().toString());
		// Creation and update stamps come from two separate new Date() calls, so they may differ
		// by a few milliseconds, and both user fields come from SessionUtil.getCode().
		entity.put("CREATE_TIME", new Date());
		entity.put("CREATE_USER", SessionUtil.getCode());
		entity.put("UPDATE_TIME", new Date());
		entity.put("UPDATE_USER", SessionUtil.getCode());
		serviceManageDAO.insert_ServiceInfo(entity);
	}

	@Override
	public void update_ServiceInfo(Map<String, Object> entity) {
		// Only the update fields are stamped here; CREATE_TIME and CREATE_USER stay as the caller
		// supplied them.
		entity.put("UPDATE_TIME", new Date());
		entity.put("UPDATE_USER", SessionUtil.getCode());
		serviceManageDAO.update_ServiceInfo(entity);
	}

	@Override
	public void delete_batch_ServiceInfo(List<Map<String, Object>> list) {
		List<String> idList = new ArrayList<String>(list.size());
		for (Map<String, Object> m : list) {
			idList.add((String) m.get("UUID"));
		}
		serviceManageDAO.delete_batch_ServiceInfo(idList);
	}

	@Override
	public void delete_batch_Service(List<String> list) {
		serviceManageDAO.delete_batch_ServiceInfo(list);
	}

	@Override
	public void insert_Person_I(List<Map<String, Object>> entity) 
			throws BusinessException {
		// Each map gets its own UUID and its own insert call, so a failure partway through has
		// already sent the earlier inserts.
		for (Map<String, Object> m : entity) {
			m.put("UUID", UUID.randomUUID().toString());
			serviceManageDAO.insert_Person_I(m);
		}
	}

	@Override
	public void delete_Person_I(Map<String, Object> query)
			throws BusinessException {
		serviceManageDAO.delete_Person_I(query);
	}

	@Override
	public void delete_batch_Person_I(List<Map<String, Object>> list) {
		List<String> idList = new ArrayList<String>(list.size());
		// Each "UUID" value must be a String or null, or the cast throws ClassCastException before
		// the delete is sent.
		for (Map<String, Object> m : list) {
			idList.add((String) m.get("UUID"));
		}
		serviceManageDAO.delete_batch_Person_I(idList);
	}

	@Override
	public void delete_batch_Person_Interface(List<String> list) {
		serviceManageDAO.delete_batch_Person_I(list);
	}

	@Override
	public List<Map<String, Object>> listPerson_I(Map<String, Object> query) {
		return serviceManageDAO.listPerson_I(query);
	}

	@Override
	public Page<Map<String, Object>> listPerson_I(int pageNo, int pageSize,
			Map<String, Object> query) {
		
		int pageStart = (pageNo - 1) * pageSize;
		List<Map<String, Object>> items = serviceManageDAO.listPerson_I(new RowBounds(pageStart, pageSize), query);
		int count = serviceManageDAO.listPerson_ICount(query);
		Page<Map<String, Object>> page = new Page<Map<String, Object>>();
		page.setStart(pageStart);
		page.setLimit(pageSize);
		page.setCount(count);
		page.setItems(items);
		return page;
		
	}

}
