/*
 * Data-access contract for scheduled job rows as column maps. The RowBounds overload returns one
 * page window, the other overload returns all matching rows, and listQuartzJobCount gives the
 * total for the same filter.
 */
package com.zallarix.business.quartzJob;

import com.zallarix.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;

public interface QuartzJobDAO {
    List<Map<String, Object>> listQuartzJob(RowBounds r,
                                      Map<String, Object> paramMap)throws BusinessException;
    List<Map<String, Object>> listQuartzJob(
            Map<String, Object> paramMap)throws BusinessException;
    public int listQuartzJobCount(
            Map<String, Object> paramMap)throws BusinessException;
    Map<String, Object> getQuartzJob(Map<String, Object> entity)throws BusinessException;
    public void insert_QuartzJob(Map<String, Object> entity)throws BusinessException;
    public void update_QuartzJob(Map<String, Object> entity)throws BusinessException;
    /**
     * Takes a list of ids, so one call can remove many rows.
     */
    public void delete_batch_QuartzJob(List<String> idList)throws BusinessException;
}
