/*
 * Declares the operations on scheduled job records: paged and unpaged listing, fetching one
 * record, insert, update and batch delete. Records and filters travel as string-keyed maps, and
 * every method can throw BusinessException.
 */
package com.zallarix.business;

import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Page;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 定时任务操作.
 **/
@Service
public interface QuartzJobBusiness {
    /**
     * 查询定时任务列表.
     *
     * @param pageNo
     * @param pageSize
     * @param params
     * @return
     * @throws BusinessException
     */
    public Page<Map<String, Object>> listQuartzJob(int pageNo, int pageSize, Map<String, Object> params) throws BusinessException;

    /**
     * Unpaged form of the listing above. It takes the same filter map and returns a plain List
     * instead of a Page.
     */
    public List<Map<String, Object>> listQuartzJob(Map<String, Object> params) throws BusinessException;

    public Map<String, Object> getQuartzJob(Map<String, Object> params) throws BusinessException;

    public void insert_QuartzJob(Map<String, Object> params) throws BusinessException;

    public void update_QuartzJob(Map<String, Object> params) throws BusinessException;

    /**
     * Batch delete takes only id strings, while the other methods take whole maps.
     */
    public void delete_batch_QuartzJob(List<String> idList) throws BusinessException;



}
