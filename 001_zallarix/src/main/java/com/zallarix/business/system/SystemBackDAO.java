/*
 * Declares the data calls named for user modules and menus, users, departments, groups, modules
 * and module types, several log stores and person_p records. Most listings come as three calls
 * sharing one query map: a RowBounds page, an unbounded list and an int count, so a paged screen
 * calls the first and last with the same filters. Writes take a field map and return nothing, and
 * reads return rows as maps from column to value.
 */
package com.zallarix.business.system;

import com.zallarix.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;

public interface SystemBackDAO {

	/**
	 * Takes the user code as a bare String rather than a query map.
	 */
	public List<Map<String, Object>> getUserAllModule(String usercode)
			throws BusinessException;

	/**
	 * The three menu calls each take a query map and return rows with no paged form or count.
	 */
	public List<Map<String, Object>> getTopMenu(Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> getLeftMenu1(Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> getLeftMenu2(Map<String, Object> query)
			throws BusinessException;

	/**
	 * Paged form: RowBounds sets offset and limit, and listLoginUserInfoCount with the same map
	 * gives the total.
	 */
	public List<Map<String, Object>> listLoginUserInfo(RowBounds rowBounds,
			Map<String, Object> query) throws BusinessException;

	public List<Map<String, Object>> listLoginUserInfo(Map<String, Object> query)
			throws BusinessException;

	public int listLoginUserInfoCount(Map<String, Object> query)
			throws BusinessException;

	/**
	 * getMaxLoginUserCode and getMaxLoginUserEmid return a single row map rather than a number, so
	 * the caller reads the value out by column key.
	 */
	public Map<String, Object> getMaxLoginUserCode(Map<String, Object> query)
			throws BusinessException;

	public Map<String, Object> getMaxLoginUserEmid(Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> listLoginServiceUserInfo(
			RowBounds rowBounds, Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> listLoginServiceUserInfo(
			Map<String, Object> query) throws BusinessException;

	public int listLoginServiceUserInfoCount(Map<String, Object> query)
			throws BusinessException;

	/**
	 * insert_user and update_user take a field map; delete_user deletes by a condition map, while
	 * delete_batch_user takes a list of id strings.
	 */
	public void insert_user(Map<String, Object> entity)
			throws BusinessException;

	public void update_user(Map<String, Object> entity)
			throws BusinessException;

	public void delete_user(Map<String, Object> query) throws BusinessException;

	public void delete_batch_user(List<String> idList)
			throws BusinessException;

	public List<Map<String, Object>> listDepartmentInfo(RowBounds rowBounds,
			Map<String, Object> query) throws BusinessException;

	public List<Map<String, Object>> listDepartmentInfo(
			Map<String, Object> query) throws BusinessException;

	public int listDepartmentInfoCount(Map<String, Object> query)
			throws BusinessException;

	/**
	 * Its count counterpart is listDepartmentServiceInfoCount.
	 */
	public List<Map<String, Object>> listDepartmentSericeInfo(
			RowBounds rowBounds, Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> listDepartmentSericeInfo(
			Map<String, Object> query) throws BusinessException;
	
	public int listDepartmentServiceInfoCount(Map<String, Object> query)
			throws BusinessException;

	public void insert_depart(Map<String, Object> entity)
			throws BusinessException;

	public void update_depart(Map<String, Object> entity)
			throws BusinessException;

	public void delete_depart(Map<String, Object> query)
			throws BusinessException;

	/**
	 * Takes its values in a query map and returns nothing, so it gives no sign of how many rows
	 * changed.
	 */
	public void modifyPass(Map<String, Object> query) throws BusinessException;

	public void insert_group(Map<String, Object> map) throws BusinessException;

	public void update_group(Map<String, Object> entity)
			throws BusinessException;

	/**
	 * Unlike the other deletes, this takes the key as a single String.
	 */
	public void delete_group(String uuid) throws BusinessException;

	public List<Map<String, Object>> listGroupAll(RowBounds rowBounds,
			Map<String, Object> query) throws BusinessException;

	public int listGroupAllCount(Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> listGroupAll(Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> listLogInfo(Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> listLogInfo(RowBounds rowBounds,
			Map<String, Object> query) throws BusinessException;

	public int listLogInfoCount(Map<String, Object> query)
			throws BusinessException;

	public void insert_log(Map<String, Object> query) throws BusinessException;

	/**
	 * The Integer return type lets this yield null, which unboxing to int would turn into a
	 * NullPointerException; getMaxGm and getMaxGu return int instead.
	 */
	public Integer getMaxLog(Map<String, Object> query)
			throws BusinessException;
	
	public List<Map<String, Object>> listLog4jInfo(Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> listLog4jInfo(RowBounds rowBounds,
			Map<String, Object> query) throws BusinessException;

	public int listLog4jInfoCount(Map<String, Object> query)
			throws BusinessException;

	public void insert_log4j(Map<String, Object> query) throws BusinessException;

	public Integer getMaxLog4j(Map<String, Object> query)
			throws BusinessException;
	
	/**
	 * Among the log stores declared here, only the log4j store also has an update call.
	 */
	public void update_log4j(Map<String, Object> entity) throws BusinessException;

	public List<Map<String, Object>> listLogBusiness(Map<String, Object> query)
			throws BusinessException;

	public List<Map<String, Object>> listLogBusiness(RowBounds rowBounds,
			Map<String, Object> query) throws BusinessException;

	public int listLogBusinessCount(Map<String, Object> query)
			throws BusinessException;

	public void insert_logBusiness(Map<String, Object> entity)
			throws BusinessException;
	
	/**
	 * Modules and module types each have insert, update and delete by field map, plus the paged,
	 * unbounded and count listings.
	 */
	public void insert_module(Map<String, Object> entity) throws BusinessException;
	
	public void update_module(Map<String, Object> entity) throws BusinessException;
	
	public void delete_module(Map<String, Object> entity) throws BusinessException;

	public List<Map<String, Object>> listModule(Map<String, Object> query) throws BusinessException;
	
	public List<Map<String, Object>> listModule(RowBounds rowBounds, Map<String, Object> query) throws BusinessException;
	
	public int listModuleCount(Map<String, Object> query) throws BusinessException;
	
	public List<Map<String, Object>> listModuleType(Map<String, Object> query) throws BusinessException;
	
	public List<Map<String, Object>> listModuleType(RowBounds rowBounds, Map<String, Object> query) throws BusinessException;
	
	public int listModuleTypeCount(Map<String, Object> query) throws BusinessException;
	
	public void insert_moduleType(Map<String, Object> entity) throws BusinessException;
	
	public void update_moduleType(Map<String, Object> entity) throws BusinessException;

	public void delete_moduleType(Map<String, Object> entity) throws BusinessException;
	
	
	/**
	 * The group_c_m calls insert and delete by field map; getMaxGm returns an int and
	 * listGroupM_from_G returns rows for a condition map.
	 */
	public void insert_group_c_m(Map<String, Object> entity) throws BusinessException;

	public void delete_group_c_m(Map<String, Object> entity) throws BusinessException;

	public int getMaxGm(Map<String, Object> entity) throws BusinessException;
	
	public List<Map<String, Object>> listGroupM_from_G(Map<String, Object> entity)
			throws BusinessException;
	
	
	/**
	 * The group_c_u calls follow the same shape, with getMaxGu and listGroupU_from_G.
	 */
	public void insert_group_c_u(Map<String, Object> entity)
			throws BusinessException;

	public void delete_group_c_u(Map<String, Object> entity)
			throws BusinessException;

	public int getMaxGu(Map<String, Object> entity) throws BusinessException;
	
	public List<Map<String, Object>> listGroupU_from_G(Map<String, Object> entity)
			throws BusinessException;
	
	
	/**
	 * The person_p records have only list, insert and delete calls, with no update or count.
	 */
	public List<Map<String, Object>> listPerson_from_P(Map<String, Object> entity)
			throws BusinessException;

	public void insert_person_p(Map<String, Object> entity) 
			throws BusinessException;

	public void delete_person_p(Map<String, Object> entity) 
			throws BusinessException;
}
