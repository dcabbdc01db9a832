/*
 * Business layer for scheduled job records, each passed as a map of column names to values and
 * delegated to an injected QuartzJobDAO. The paged listing turns a one-based page number into a
 * row offset and runs both the windowed query and a count for the same filter. Insert and update
 * stamp audit columns onto the caller's map before handing it to the DAO, so the caller sees those
 * keys afterwards.
 */
package com.zallarix.business.quartzJob;

import com.zallarix.business.QuartzJobBusiness;
import com.zallarix.business.util.Page;
import com.zallarix.business.util.SessionUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.ibatis.session.RowBounds;

public class QuartzJobBusinessImpl implements QuartzJobBusiness {

    private QuartzJobDAO quartzJobDAO;

	public QuartzJobDAO getQuartzJobDAO() {
		return quartzJobDAO;
	}

	public void setQuartzJobDAO(QuartzJobDAO quartzJobDAO) {
		this.quartzJobDAO = quartzJobDAO;
	}

	@Override
	public Page<Map<String, Object>> listQuartzJob(int pageNo, int pageSize, Map<String, Object> paramMap) {
		// pageNo is one-based; pageNo 3 with pageSize 20 gives offset 40, and pageNo 1 gives 0.
		int pageStart = (pageNo - 1) * pageSize;
		List<Map<String, Object>> items = this.quartzJobDAO.listQuartzJob(new RowBounds(pageStart, pageSize), paramMap);
		// Counts with the same filter but no row bounds, so the Page carries the total matching
		// rows, not the page length.
		int count = this.quartzJobDAO.listQuartzJobCount(paramMap);
		Page<Map<String, Object>> page = new Page<Map<String, Object>>();
		page.setStart(pageStart);
		page.setLimit(pageSize);
		page.setCount(count);
		page.setItems(items);
		return page;
	}

	@Override
	public List<Map<String, Object>> listQuartzJob(Map<String, Object> paramMap) {
		return this.quartzJobDAO.listQuartzJob(paramMap);
	}

	@Override
	public Map<String, Object> getQuartzJob(Map<String, Object> params) {

		return this.quartzJobDAO.getQuartzJob(params);
	}

	@Override
	public void insert_QuartzJob(Map<String, Object> entity) {
		// Mutates the caller's map; CREATE_USER and UPDATE_USER both come from
		// SessionUtil.getCode(), and the two Date objects are created separately.
		entity.put("UUID",UUID.randomUUID().toString());
		entity.put("CREATE_TIME",new Date());
		entity.put("CREATE_USER",SessionUtil.getCode());
		entity.put("UPDATE_TIME",new Date());
		entity.put("UPDATE_USER",SessionUtil.getCode());

		this.quartzJobDAO.insert_QuartzJob(entity);
	}

	@Override
	public void update_QuartzJob(Map<String, Object> entity) {
		// Only the update audit columns are overwritten, and the create columns are left as the
		// caller supplied them.
		entity.put("UPDATE_TIME",new Date());
		entity.put("UPDATE_USER",SessionUtil.getCode());

		this.quartzJobDAO.update_QuartzJob(entity);
	}

	@Override
	public void delete_batch_QuartzJob(List<String> idList) {

        this.quartzJobDAO.delete_batch_QuartzJob(idList);
	}
}
