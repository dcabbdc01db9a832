/*
 * Declares service-log operations: paged and unpaged listing, single insert and batch delete, all
 * passing rows as string-keyed maps.
 */
package com.zallarix.business;

import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Page;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface ServiceLogBusiness {
    /**
     * 查询日志（基本信息层）. {"ID":"日志ID"}
     * @param pageNo
     * @param pageSize
     * @param params
     * @return
     * @throws BusinessException
     */
    Page<Map<String, Object>> listLogService(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    List<Map<String, Object>> listLogService(Map<String, Object> params) throws BusinessException;

    void insert_LogService(Map<String, Object> params) throws BusinessException;

    /**
     * Batch delete here takes whole row maps rather than id strings.
     */
    void delete_batch_LogService(List<Map<String, Object>> listbox_del) throws BusinessException;

}
