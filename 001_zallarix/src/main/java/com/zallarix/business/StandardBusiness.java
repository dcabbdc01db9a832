/*
 * Declares queries and edits over table and column metadata for the base-information standard. The
 * all-tables, all-columns, tables-info and tables listings each come as a paged Page, an unpaged
 * List and a separate int count. All three forms take the same filter map. Table-info records also
 * have insert, update and delete. Three further methods are named for a cache: insert2Cache, which
 * takes no arguments, list_tables_info_cache and updateCache.
 */
package com.zallarix.business;

import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Page;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 基本信息标准.
 *
 */
@Service
public interface StandardBusiness {

    /**
     * 查询所有表.
     *
     * @param params {"":""}
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> list_all_tables(int pageNo, int pageSize, Map<String, Object> params) throws
            BusinessException;

    /**
     * 查询所有表2.
     *
     * @param params {"":""}
     * @return
     * @throws BusinessException
     */
    public List<Map<String, Object>> list_all_tables(Map<String, Object> params) throws BusinessException;

    /**
     * Returns a plain int count for the same kind of filter map that both list_all_tables forms
     * accept.
     */
    public int list_all_tables_count(Map<String, Object> params) throws BusinessException;

    /**
     * 查询所有列.
     *
     * @param params
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> list_all_columns(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;


    /**
     * Unpaged column listing; it takes only the filter map and returns a List instead of a Page.
     */
    public List<Map<String, Object>> list_all_columns(Map<String, Object> params) throws BusinessException;

    /**
     * Count for the column listing, declared apart from the Page form that also carries rows.
     */
    public int list_all_columns_count(Map<String, Object> params) throws BusinessException;

    /**
     * 查询基本信息层表.
     *
     * @param params
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> list_tables_info(int pageNo, int pageSize, Map<String, Object> params) throws
            BusinessException;

    /**
     * Unpaged table-info listing over the same filter map as the paged form above.
     */
    public List<Map<String, Object>> list_tables_info(Map<String, Object> params) throws BusinessException;

    /**
     * Count for the table-info listing, taking the same filter map.
     */
    public int list_tables_info_count(Map<String, Object> params) throws BusinessException;

    /**
     * 删除基本信息层表.
     *
     * @param params
     * @throws BusinessException
     */
    public void delete_tables_info(Map<String, Object> params) throws BusinessException;

    /**
     * 新建基本信息层表.
     *
     * @param params
     * @throws BusinessException
     */
    public void insert_tables_info(Map<String, Object> params) throws BusinessException;

    /**
     * 更新基本信息层表.
     *
     * @param params
     * @throws BusinessException
     */
    public void update_tables_info(Map<String, Object> params) throws BusinessException;

    /**
     * 查询附加列标准中所有表,.
     *
     * @param params
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> list_tables(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * Unpaged form of list_tables, returning a List rather than a Page.
     */
    public List<Map<String, Object>> list_tables(Map<String, Object> params) throws BusinessException;

    /**
     * Count for list_tables, taking the same filter map as both listing forms.
     */
    public int list_tables_count(Map<String, Object> params) throws BusinessException;

    /**
     * 生成缓存.
     *
     * @throws BusinessException
     */
    public void insert2Cache() throws BusinessException;

    /**
     * 库表查询
     */
    public List<Map<String, Object>> list_tables_info_cache(Map<String, Object> params) throws
            BusinessException;

    /**
     * update缓存.
     *
     * @param params
     * @throws BusinessException
     */
    public void updateCache(Map<String, Object> params) throws BusinessException;

}
