/*
 * Base class for Struts actions, holding the servlet request, list and edit data for pages, a
 * licence read on demand, and the inputs of a Jasper PDF preview. A subclass fills the jasper
 * fields through their setters and then calls preview. preview fills the report through
 * myviewdynamicList and streams it inline to the ServletActionContext response. License exposes
 * license.properties from the classpath through bean getters, each returning null when its key is
 * missing.
 */
package com.zallarix.business.action;

import com.opensymphony.xwork2.ActionSupport;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.jasperreport.view.myviewdynamicList;
import com.zallarix.business.util.Java_tool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.interceptor.ServletRequestAware;

/**
 * Action 基类：请求、列表/编辑数据、许可证信息与报表预览
 */
public class BasicAction extends ActionSupport implements ServletRequestAware {

	private static final long serialVersionUID = 1L;

	/** 许可证文件（类路径） */
	public static final String LICENSE_FILE = "license.properties";

	private static int chkLicenseNum;

	protected HttpServletRequest request;
	private List listdata;
	/**
	 * The field is initialised here and has no setter, so getEditdata never returns null and
	 * callers may put into the map directly.
	 */
	private Map<String, Object> editdata = new HashMap<String, Object>();
	private License license;

	/**
	 * preview passes these fields on as they are, so they must be set before preview is called.
	 */
	private InputStream jasperInputStream;
	private List<Map<String, Object>> jasperListData;
	private Map<String, Object> jasperParameters;
	private String jasperColumn;
	private String jasperTitle;

	public void setServletRequest(HttpServletRequest request) {
		this.request = request;
	}

	public List getListdata() {
		return listdata;
	}

	public void setListdata(List listdata) {
		this.listdata = listdata;
	}

	public Map<String, Object> getEditdata() {
		return editdata;
	}

	public static void setChkLicenseNum(int num) {
		chkLicenseNum = num;
	}

	/**
	 * 读取许可证文件（每个 Action 一次），无文件时各项为空
	 */
	public License getLicense() {
		// The licence is cached on this instance, so the file is read at most once per action
		// object.
		if (license != null) {
			return license;
		}
		Properties prop = new Properties();
		InputStream in = BasicAction.class.getClassLoader().getResourceAsStream(LICENSE_FILE);
		// A missing resource leaves the Properties empty, and every License getter then returns
		// null.
		if (in != null) {
			try {
				prop.load(in);
				in.close();
			} catch (IOException e) {
				// Read failures are rethrown unchecked, with the file name as the message.
				throw new BusinessException(LICENSE_FILE, e);
			}
		}
		license = new License(prop);
		return license;
	}

	public void setJasperInputStream(InputStream jasperInputStream) {
		this.jasperInputStream = jasperInputStream;
	}

	public void setJasperListData(List<Map<String, Object>> jasperListData) {
		this.jasperListData = jasperListData;
	}

	public void setJasperParameters(Map<String, Object> jasperParameters) {
		this.jasperParameters = jasperParameters;
	}

	public void setJasperColumn(String jasperColumn) {
		this.jasperColumn = jasperColumn;
	}

	public void setJasperTitle(String jasperTitle) {
		this.jasperTitle = jasperTitle;
	}

	/**
	 * 填充报表并以 PDF 输出到响应
	 */
	public String preview() throws BusinessException, IOException {
		JasperPrint print = myviewdynamicList.printDynamicList(jasperInputStream, jasperListData, jasperParameters, jasperColumn);
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("application/pdf");
		// The title is URL-encoded so non-ASCII titles fit in the header; "Dept list" becomes
		// "Dept+list.pdf". A null title makes URLEncoder throw NullPointerException.
		response.setHeader("Content-Disposition", "inline; filename=" + URLEncoder.encode(jasperTitle, "UTF-8") + ".pdf");
		OutputStream out = response.getOutputStream();
		try {
			JasperExportManager.exportReportToPdfStream(print, out);
		} catch (JRException e) {
			// Export failures are wrapped unchecked, with the report title as the message.
			throw new BusinessException(jasperTitle, e);
		}
		out.flush();
		// Returning null tells Struts to render no result, because the response body has already
		// been written.
		return null;
	}

	/**
	 * 许可证信息
	 */
	public static class License {

		private Properties prop;

		License(Properties prop) {
			this.prop = prop;
		}

		/**
		 * A missing key yields null. Otherwise the text is parsed by Java_tool.String2date.
		 */
		private Date date(String key) {
			String value = prop.getProperty(key);
			return value == null ? null : new Java_tool().String2date(value);
		}

		public Date getEXPIREDATE() {
			return date("EXPIREDATE");
		}

		public Date getISSUEDATE() {
			return date("ISSUEDATE");
		}

		public String getLICENSEDSOFTWARE() {
			return prop.getProperty("LICENSEDSOFTWARE");
		}

		public String getLICENSINGCOMPANIES() {
			return prop.getProperty("LICENSINGCOMPANIES");
		}

		public String getLICENSENUMBER() {
			return prop.getProperty("LICENSENUMBER");
		}

		public String getMACADDRESS() {
			return prop.getProperty("MACADDRESS");
		}

		public String getIPADDRESS() {
			return prop.getProperty("IPADDRESS");
		}

		public String getSTATE() {
			return prop.getProperty("STATE");
		}

		public String getTYPE() {
			return prop.getProperty("TYPE");
		}

		public String getUSERNUMBER() {
			return prop.getProperty("USERNUMBER");
		}
	}
}
