/*
 * Declares the persistence calls for service records and Person_I records that
 * ServiceManageBusinessImpl drives. Row-bounded and unbounded lists are paired with counts on the
 * same query map, alongside a single-row lookup, insert and update by field map, and batch deletes
 * by id string.
 */
package com.zallarix.business.serviceManage;

import com.zallarix.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;

public interface ServiceManageDAO {

	public List<Map<String, Object>> listServiceInfo(RowBounds rowBounds, Map<String, Object> query) throws BusinessException;

	public List<Map<String, Object>> listServiceInfo(Map<String, Object> query) throws BusinessException;

	public int listServiceInfoCount(Map<String, Object> query) throws BusinessException;
	
	public Map<String, Object> getServiceInfo(Map<String, Object> query) throws BusinessException;

	public void insert_ServiceInfo(Map<String, Object> entity) throws BusinessException;

	public void update_ServiceInfo(Map<String, Object> entity) throws BusinessException;

	public void delete_batch_ServiceInfo(List<String> idList) throws BusinessException;
	
	public void insert_Person_I(Map<String, Object> entity) throws BusinessException;
	
	/**
	 * Deletes by a condition map, unlike delete_batch_Person_I, which takes a list of id strings.
	 */
	public void delete_Person_I(Map<String, Object> entity) throws BusinessException;

	public void delete_batch_Person_I(List<String> idList) throws BusinessException;
	
	public List<Map<String, Object>> listPerson_I(Map<String, Object> query) throws BusinessException;
	
	/**
	 * RowBounds supplies the offset and limit for one page, and listPerson_ICount gives the
	 * matching total.
	 */
	public List<Map<String, Object>> listPerson_I(RowBounds rowBounds, Map<String, Object> query) throws BusinessException;

	public int listPerson_ICount(Map<String, Object> query) throws BusinessException;
}
