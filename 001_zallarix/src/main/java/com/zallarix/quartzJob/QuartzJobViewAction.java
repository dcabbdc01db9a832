/*
 * Maps each job-management view request to a result name equal to its method name. Only the detail
 * view does work first, copying fields from the request into the is_row attribute for the page to
 * read.
 */
package com.zallarix.quartzJob;

import com.zallarix.business.action.BasicAction;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.RequestUtils;

import java.util.Map;

/**
 * @Description 任务管理-视图
 */

public class QuartzJobViewAction extends BasicAction {

	private static final long serialVersionUID = 3138632136832006404L;
	

	public String listJobTab() throws BusinessException {
		return "listJobTab";
	}
	
	/**
	 * @Description 将请求中的更新字段放入 is_row 后进入明细页
	 * @return
	 * @throws BusinessException
	 */
	public String listJobTabDetail() throws BusinessException {
		// The map comes from RequestUtils using the update-field prefix constant and is stored
		// unchanged, so the detail page sees whatever keys that helper builds.
		Map<String, Object> query =RequestUtils.getUpdateFieldMapUtf8(request, RequestUtils.UPDATEDATAFIELDPREFIX);
		request.setAttribute("is_row", query);
		return "listJobTabDetail";
	}

	public String listQuartzJob() throws BusinessException {
		return "listQuartzJob";
	}
	
	public String editQuartzJob() throws BusinessException {
		return "editQuartzJob";
	}
	
	public String ManagerJob() throws BusinessException {
		return "ManagerJob";
	}
}
