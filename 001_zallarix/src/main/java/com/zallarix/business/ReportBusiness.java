/*
 * Declares access to base-layer table records: lookup by ID or by codeId, insert, update, delete
 * and several listings. Most listings come as an unpaged List, a Page that takes pageNo and
 * pageSize, and a separate int count. Rows and filters are string-keyed maps.
 */
package com.zallarix.business;

import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Page;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface ReportBusiness {
    /**
     * 查询库表（基本信息层）. {"ID":"库表ID"}
     *
     * @param ID
     * @return
     * @throws BusinessException
     */
    Map<String, Object> getBase(String ID) throws BusinessException;

    /**
     * Looks up the same base record as getBase, but by codeId instead of ID.
     */
    Map<String, Object> getBaseFromCodeId(String codeId) throws BusinessException;

    void insert(Map<String, Object> params) throws BusinessException;

    void update(Map<String, Object> params) throws BusinessException;

    /**
     * Delete returns an int, unlike insert and update, which return nothing. Its meaning is set by
     * the implementation.
     */
    int delete(String ID) throws BusinessException;

    /**
     * listF has no paged or count form declared beside it.
     */
    List<Map<String, Object>> listF(Map<String, Object> params) throws BusinessException;

    /**
     * Count query that takes the same kind of filter map as the list methods.
     */
    int listCount(Map<String, Object> params) throws BusinessException;

    List<Map<String, Object>> list(Map<String, Object> params) throws BusinessException;

    Page<Map<String, Object>> list(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    Page<Map<String, Object>> listDataInfo(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    List<Map<String, Object>> listDataInfo(Map<String, Object> params) throws BusinessException;

    /**
     * Separate count for the data-info listings, taking the same filter map as both listDataInfo
     * forms.
     */
    int listDataInfoCount(Map<String, Object> params) throws BusinessException;
}
