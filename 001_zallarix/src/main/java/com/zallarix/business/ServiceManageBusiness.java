package com.zallarix.business;

import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Page;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 服务管理接口.
 */
@Service
public interface ServiceManageBusiness {


    /**
     * 查询服务基本信息.
     *
     * @param params
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> listServiceInfo(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * 查询服务基本信息.
     *
     * @param params
     * @return
     * @throws BusinessException
     */
    public List<Map<String, Object>> listServiceInfo(Map<String, Object> params) throws BusinessException;

    /**
     * 查询服务基本信息（特定服务）.
     *
     * @param params
     * @return
     * @throws BusinessException
     */
    public Map<String, Object> getServiceInfo(Map<String, Object> params) throws BusinessException;

    /**
     * 新增服务基本信息.
     *
     * @param params
     * @throws BusinessException
     */
    public void insert_ServiceInfo(Map<String, Object> params) throws BusinessException;

    /**
     * 修改服务基本信息.
     *
     * @param params
     * @throws BusinessException
     */
    public void update_ServiceInfo(Map<String, Object> params) throws BusinessException;

    /**
     * 依据主键批量删除服务基本信息.
     *
     * @param del_list_box
     */
    public void delete_batch_ServiceInfo(List<Map<String, Object>> del_list_box) throws BusinessException;

    /**
     * 批量删除服务.
     *
     * @param del_list_box
     * @throws BusinessException
     */
    public void delete_batch_Service(List<String> del_list_box) throws BusinessException;

    /**
     * 批量 关联用户-接口.
     *
     * @param add_list
     * @throws BusinessException
     */
    public void insert_Person_I(List<Map<String, Object>> add_list) throws BusinessException;

    /**
     * 删除用户接口.
     *
     * @param params
     * @throws BusinessException
     */
    public void delete_Person_I(Map<String, Object> params) throws BusinessException;

    /**
     * 批量删除 ；用户-接口.
     *
     * @param del_list_box
     * @throws BusinessException
     */

    public void delete_batch_Person_I(List<Map<String, Object>> del_list_box) throws BusinessException;

    /**
     * 删除用户接口.
     *
     * @param del_list_box
     * @throws BusinessException
     */
    public void delete_batch_Person_Interface(List<String> del_list_box) throws BusinessException;

    /**
     * 查询用户接口.
     *
     * @param params {"":""}
     * @return List<Map < String, Object>>.
     * @throws BusinessException
     */
    public List<Map<String, Object>> listPerson_I(Map<String, Object> params) throws BusinessException;

    /**
     * 查询用户接口.
     *
     * @param params {"":""}
     * @return Page<Map < String, Object>>.
     * @throws BusinessException
     */
    public Page<Map<String, Object>> listPerson_I(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

}
