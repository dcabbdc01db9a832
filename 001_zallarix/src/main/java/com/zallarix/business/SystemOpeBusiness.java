package com.zallarix.business;

import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Page;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Portal menus, users, departments, groups, modules and logs. All rows are untyped maps.
 */
@Service
public interface SystemOpeBusiness {
    /**
     * 根据用户编号, 查询可使用模块.
     *
     * @param code 用户验证码
     * @return 模块列表
     * @throws BusinessException
     */
    public String getUserAllModule(String code) throws BusinessException;

    /**
     * 统一门户, 用户打开模块时加载一级菜单项
     *
     * @param mids 用户模块列表
     * @return 一级菜单项列表
     * @throws BusinessException
     */
    public List<Map<String, Object>> getTopMenu(String mids) throws BusinessException;

    /**
     * 统一门户, 用户 点击模块时加载二级菜单项
     *
     * @param mids    用户模块列表
     * @param module_id 一级菜单项 {"":"一级菜单项"}
     * @return 二级菜单项列表
     * @throws BusinessException
     */
    public List<Map<String, Object>> getLeftMenu1(String mids, String module_id) throws BusinessException;

    /**
     * 统一门户, 用户点击菜单项时,加载三级菜单项
     *
     * @param mids    用户模块列表
     * @param module_id 菜单编号 {"":"一级菜单项"}
     * @param menu_id 菜单编号 {"":"二级菜单项"}
     * @return 三级菜单列表
     * @throws BusinessException
     */
    public List<Map<String, Object>> getLeftMenu2(String mids, String module_id, String menu_id) throws BusinessException;

    /*************************用户 User*************************************/
    /**
     * 查询当前正常用户信息，目的：查询当前登录用户
     *
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> listLoginUserInfo(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * Unpaged variant with the same filter map.
     */
    public List<Map<String, Object>> listLoginUserInfo(Map<String, Object> params) throws BusinessException;

    /**
     * Searches by the emid and empass strings instead of a map.
     */
    public List<Map<String, Object>> listLoginUserInfo(String emid, String empass) throws BusinessException;

    /**
     * Count for the same params as listLoginUserInfo.
     */
    public int listLoginUserInfoCount(Map<String, Object> params) throws BusinessException;

    /**
     * 查询最大用户id信息
     *
     * @param user_no
     * @return
     * @throws BusinessException
     */
    public Map<String, Object> getMaxLoginUserCode(Map<String, Object> user_no) throws BusinessException;

    /**
     * Works like getMaxLoginUserCode, but keyed through the department_no map.
     */
    public Map<String, Object> getMaxLoginUserEmid(Map<String, Object> department_no) throws BusinessException;

    /**
     * 查询当前正常用户信息，目的：查询当前登录用户服务的显示
     *
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> listLoginServiceUserInfo(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * Unpaged login-service user list.
     */
    public List<Map<String, Object>> listLoginServiceUserInfo(Map<String, Object> params) throws BusinessException;

    /**
     * String-based search form, taking emid and empass.
     */
    public List<Map<String, Object>> listLoginServiceUserInfo(String emid, String empass) throws BusinessException;

    /**
     * Count paired with listLoginServiceUserInfo.
     */
    public int listLoginServiceUserInfoCount(Map<String, Object> params) throws BusinessException;


    /**
     * 新增用户信息
     *
     * @param params
     * @throws BusinessException
     */
    public void insert_user(Map<String, Object> params) throws BusinessException;

    /**
     * 更新用户基本信息
     *
     * @param params
     * @throws BusinessException
     */
    public void update_user(Map<String, Object> params) throws BusinessException;

    /**
     * 作废用户信息
     *
     * @param params
     * @throws BusinessException
     */
    public void delete_user(Map<String, Object> params) throws BusinessException;

    /**
     * 批量删除
     */
    public void delete_batch_user(List<Map<String, Object>> array) throws BusinessException;

    /*************************部门 Department*************************************/
    /**
     * 查询当前正常部门信息
     *
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> listDepartmentInfo(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * Unpaged department list.
     */
    public List<Map<String, Object>> listDepartmentInfo(Map<String, Object> params) throws BusinessException;

    /**
     * Count for listDepartmentInfo.
     */
    public int listDepartmentInfoCount(Map<String, Object> params) throws BusinessException;

    /**
     * 根据test字符串模糊检索 Department 的只显示发布，未删除，并且使用的服务
     * @param pageNo
     * @param pageSize
     * @param params
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> listDepartmentSericeInfo(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * Unpaged department-service list. The method name is spelled Serice while its count method is
     * spelled Service.
     */
    public List<Map<String, Object>> listDepartmentSericeInfo(Map<String, Object> params) throws BusinessException;

    /**
     * Count paired with listDepartmentSericeInfo, even though the names are spelled differently.
     */
    public int listDepartmentServiceInfoCount(Map<String, Object> params) throws BusinessException;

    /**
     * 新增部门信息
     *
     * @param params
     * @throws BusinessException
     */
    public void insert_depart(Map<String, Object> params) throws BusinessException;

    /**
     * 更新部门信息
     *
     * @param params
     * @throws BusinessException
     */
    public void update_depart(Map<String, Object> params) throws BusinessException;

    /**
     * 作废部门信息
     *
     * @param params
     * @throws BusinessException
     */
    public void delete_depart(Map<String, Object> params) throws BusinessException;

    /**
     * 修改密码
     *
     * @param params
     * @throws BusinessException
     */
    public void modifyPass(Map<String, Object> params) throws BusinessException;

    /*************************用户组 用户关联组 权限控制时使用*************************************/


    /**
     * 新增用户组
     *
     * @param params
     * @throws BusinessException
     */
    public void insert_group(Map<String, Object> params) throws BusinessException;

    /**
     * 更新用户组
     *
     * @param params
     * @throws BusinessException
     */

    public void update_group(Map<String, Object> params) throws BusinessException;

    /**
     * 作废用户组
     *
     * @param gid
     * @throws BusinessException
     */
    public void delete_group(String gid) throws BusinessException;

    /**
     * 查询所有用户组
     *
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> listGroupAll(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * Unpaged form of listGroupAll.
     */
    public List<Map<String, Object>> listGroupAll(Map<String, Object> params) throws BusinessException;


    /*************************模块 Module*************************************/
    /**
     * 添加模块
     *
     * @param params
     * @throws BusinessException
     */
    public void insert_module(Map<String, Object> params) throws BusinessException;

    /**
     * 修改模块信息
     *
     * @param params
     * @throws BusinessException
     */
    public void update_module(Map<String, Object> params) throws BusinessException;

    /***
     * 作废模块
     * @param params
     * @throws BusinessException
     */
    public void delete_module(Map<String, Object> params) throws BusinessException;

    /**
     * 查询所有模块列表, type : 模块类别
     *
     * @param type
     * @return
     * @throws BusinessException
     */
    public List<Map<String, Object>> listModule(Map<String, Object> type) throws BusinessException;

    /**
     * Paged module list. The unpaged form above takes its filter in the map named type.
     */
    public Page<Map<String, Object>> listModule(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * 查询所有模块类别信息
     *
     * @param params
     * @return
     * @throws BusinessException
     */
    public List<Map<String, Object>> listModuleType(Map<String, Object> params) throws BusinessException;

    /**
     * Paged module-type list.
     */
    public Page<Map<String, Object>> listModuleType(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * 添加模块类型
     *
     * @param params
     * @throws BusinessException
     */
    public void insert_moduleType(Map<String, Object> params) throws BusinessException;

    /**
     * 更新模块类型
     *
     * @param params
     * @throws BusinessException
     */
    public void update_moduleType(Map<String, Object> params) throws BusinessException;

    /***
     * 作废模块类型
     * @param params
     * @throws BusinessException
     */
    public void delete_moduleType(Map<String, Object> params) throws BusinessException;

    /*************************用户组 关联模块*************************************/
    /**
     * 关联模块和用户组
     *
     * @param params
     * @throws BusinessException
     */

    public void insert_group_c_m(Map<String, Object> params) throws BusinessException;

    /**
     * Removes a group-module link selected by params.
     */
    public void delete_group_c_m(Map<String, Object> params) throws BusinessException;

    /**
     * Lists the modules linked to the group given in params.
     */
    public List<Map<String, Object>> listGroupM_from_G(Map<String, Object> params) throws BusinessException;

    /*************************用户组 关联用户*************************************/
    /**
     * 关联用户和用户组
     *
     * @param params
     * @throws BusinessException
     */
    public void insert_group_c_u(Map<String, Object> params) throws BusinessException;

    /**
     * Removes a group-user link selected by params.
     */
    public void delete_group_c_u(Map<String, Object> params) throws BusinessException;

    /**
     * Lists the users linked to the group given in params.
     */
    public List<Map<String, Object>> listGroupU_from_G(Map<String, Object> params) throws BusinessException;


    /**
     * 查看职务包含的人员列表
     */
    public List<Map<String, Object>> listPerson_from_P(Map<String, Object> params) throws BusinessException;

    /**
     * 增加 p-e
     */

    public void insert_person_p(Map<String, Object> params) throws BusinessException;

    /**
     * 删除 p-e
     */

    public void delete_person_p(Map<String, Object> params) throws BusinessException;

    /*************************日志 Log*************************************/
    /**
     * 查询登录日志信息  参数是（时间。包含丢类型）
     *
     * @param params
     * @return
     * @throws BusinessException
     */
    public List<Map<String, Object>> listLogInfo(Map<String, Object> params) throws BusinessException;

    /**
     * Paged login-log query.
     */
    public Page<Map<String, Object>> listLogInfo(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * 添加登录日志信息   参数是（时间。包含丢类型）
     *
     * @param params
     * @throws BusinessException
     */
    public void insert_log(Map<String, Object> params) throws BusinessException;

    /***
     * 查询log4j所有日志
     * @return
     * @throws BusinessException
     */

    public List<Map<String, Object>> listLog4jInfo(Map<String, Object> params) throws BusinessException;

    /**
     * Paged log4j log query.
     */
    public Page<Map<String, Object>> listLog4jInfo(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * 添加log4j日志
     *
     * @param params
     * @throws BusinessException
     */
    public void insert_log4j(Map<String, Object> params) throws BusinessException;


    /**
     * Business operation log query, unpaged.
     */
    public List<Map<String, Object>> listLogBusiness(Map<String, Object> params) throws BusinessException;

    /**
     * Paged business log query.
     */
    public Page<Map<String, Object>> listLogBusiness(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * Map form of inserting a business log entry.
     */
    public void insert_logBusiness(Map<String, Object> params) throws BusinessException;

    /**
     * Positional form of the same insert. The six Strings must be given in this order: modules,
     * ope, desc, recordid, recordname, type.
     */
    public void insert_logBusiness(String modules, String ope, String desc, String recordid, String recordname, String type) throws BusinessException;

}
