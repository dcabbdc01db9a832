/*
 * Builds Jasper report previews from a stored report record. preview and listReportTabPreview load
 * the record by the uuid request parameter and fetch its data rows. They merge the stored default
 * parameters with request overrides, pass template, rows, parameters, print columns and title to
 * the inherited Jasper setters, then call the superclass preview. The two differ only in the
 * result name they return. The other handlers return a fixed name or pass update fields to the
 * detail page.
 */
package com.zallarix.system.back;

import com.zallarix.business.ReportBusiness;
import com.zallarix.business.action.BasicAction;
import com.zallarix.business.comp.BusinessManager;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.AssertUtil;
import com.zallarix.business.util.RequestUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.codehaus.jettison.json.JSONException;

/**
 * <p>
 * Description: 预览
 * </p>
 * 
 * @file PreviewAction.java
 */
public class PreviewAction extends BasicAction {

	private static final long serialVersionUID = 4135612996908734313L;

	/**
	 * Overrides the inherited preview. Every setter runs before super.preview(), so the report
	 * inputs are in place when that call is made.
	 */
	@Override
	public String preview() throws BusinessException {
		String uuid = request.getParameter("uuid");
		ReportBusiness business = BusinessManager.getBusiness(ReportBusiness.class);
		Map<String, Object> data = business.getBase(uuid);
		try {
			List<Map<String, Object>> listData = business.listDataInfo(data);
			String printColumn = null;
			// Without XML_COLUMN the print column stays null, and setJasperColumn receives null.
			if (data.get("XML_COLUMN") != null) {
				printColumn = data.get("XML_COLUMN").toString(); // /打印列
			}
			Map<String, Object> parameters = null; // /参数值
			if (data.get("PARAMETER") != null) {
				// PARAMETER holds the body of a JSON object without its braces. Wrapping it in [{
				// and }] makes a one-element array, so a stored "a":"1","b":"2" becomes
				// [{"a":"1","b":"2"}] and list.get(0) is the map {a=1, b=2}.
				String param = new StringBuilder("[{").append(data.get("PARAMETER").toString()).append("}]").toString();
				List<Map<String, Object>> list = AssertUtil.fromJsonString(param);
				parameters = list.get(0);
				// 增加动态参数
				if (parameters.keySet() != null) {
					// 循环遍历
					for (Iterator<String> it = parameters.keySet().iterator(); it.hasNext();) {
						String s = it.next();
						String v = request.getParameter(s);
						if ( StringUtils.isNotEmpty(v)) {
							parameters.put(s, v);
						}
					}
				}
			}
			// A record without PARAMETER still passes an empty map, never null, to
			// setJasperParameters.
			if (parameters == null) {
				parameters = new HashMap<String, Object>();
			}
			// XML_INFO is cast to String and encoded as UTF-8 to form the template stream.
			setJasperInputStream(IOUtils.toInputStream((String) data.get("XML_INFO"), "utf-8"));
			setJasperListData(listData);
			setJasperParameters(parameters);
			setJasperColumn(printColumn);
			setJasperTitle(data.get("CODE_NAME").toString());
			// IO and JSON errors are printed and passed on as a BusinessException.
			super.preview();
		} catch (IOException e) {
			e.printStackTrace();
			throw new BusinessException(e.getMessage(), e);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new BusinessException(e.getMessage(), e);
		}
		return "preview";
	}
	
	public String listReportTab() throws BusinessException{
		return "listReportTab";
	}
	public String listReportViewTab() throws BusinessException{
		return "listReportViewTab";
	}
	public String listReportTabDetail() throws BusinessException{
		//根据界面的组件返回对应的默认值到界面
		Map<String, Object> query=RequestUtils.getUpdateFieldMapUtf8(request, RequestUtils.UPDATEDATAFIELDPREFIX);
		request.setAttribute("is_row", query);
		return "listReportTabDetail";
	}
	/**
	 * Repeats preview step for step and differs only in returning listReportTabPreview, so the two
	 * bodies must be kept in step.
	 */
	public String listReportTabPreview() throws BusinessException{
		String uuid = request.getParameter("uuid");
		ReportBusiness business = BusinessManager.getBusiness(ReportBusiness.class);
		Map<String, Object> data = business.getBase(uuid);
		try {
			List<Map<String, Object>> listData = business.listDataInfo(data);
			String printColumn = null;
			if (data.get("XML_COLUMN") != null) {
				printColumn = data.get("XML_COLUMN").toString(); // /打印列
			}
			Map<String, Object> parameters = null; // /参数值
			if (data.get("PARAMETER") != null) {
				String param = new StringBuilder("[{").append(data.get("PARAMETER").toString()).append("}]").toString();
				List<Map<String, Object>> list = AssertUtil.fromJsonString(param);
				parameters = list.get(0);
				// 增加动态参数
				if (parameters.keySet() != null) {
					// 循环遍历
					for (Iterator<String> it = parameters.keySet().iterator(); it.hasNext();) {
						String s = it.next();
						String v = request.getParameter(s);
						if ( StringUtils.isNotEmpty(v)) {
							parameters.put(s, v);
						}
					}
				}
			}
			if (parameters == null) {
				parameters = new HashMap<String, Object>();
			}
			setJasperInputStream(IOUtils.toInputStream((String) data.get("XML_INFO"), "utf-8"));
			setJasperListData(listData);
			setJasperParameters(parameters);
			setJasperColumn(printColumn);
			setJasperTitle(data.get("CODE_NAME").toString());
			super.preview();
		} catch (IOException e) {
			e.printStackTrace();
			throw new BusinessException(e.getMessage(), e);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new BusinessException(e.getMessage(), e);
		}
		return "listReportTabPreview";
	}

}
