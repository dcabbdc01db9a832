/*
 * Stores two departments and a report definition, then runs PreviewAction on a mock request and
 * reads back the text of the PDF it writes. The first run checks that the request's TITLE wins
 * over the stored PARAMETER title and that every selected row and column is printed. After
 * XML_COLUMN is set to DEPARTNAME, the second run, through listReportTabPreview, must print only
 * that column.
 */
package com.zallarix.system.back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.zallarix.business.BusinessTestBase;
import com.zallarix.business.ReportBusiness;
import com.zallarix.business.SystemOpeBusiness;
import com.zallarix.business.comp.BusinessManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.struts2.ServletActionContext;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** A stored report definition filled with its data query and sent as a PDF. */
public class PreviewActionTest extends BusinessTestBase {

	@Test
	public void previewPrintsRowsParameterAndColumns() throws Exception {
		// The ids start with RPT so the SQL_INFO filter LIKE 'RPT%' picks exactly these two rows.
		depart("RPT1", "Alpha");
		depart("RPT2", "Beta");
		Map<String, Object> report = new HashMap<String, Object>();
		report.put("CODE_ID", "depart");
		report.put("CODE_NAME", "Departments");
		report.put("XML_INFO", IOUtils.toString(getClass().getResourceAsStream("/report/depart.jrxml"), "UTF-8"));
		report.put("SQL_INFO", "SELECT DEPARTID, DEPARTNAME FROM SYS_DEPART WHERE DEPARTID LIKE 'RPT%' ORDER BY DEPARTID");
		// PARAMETER stores a JSON member list without braces. Its "Stored title" must lose to the
		// request's TITLE.
		report.put("PARAMETER", "\"TITLE\":\"Stored title\"");
		ReportBusiness reports = BusinessManager.getBusiness(ReportBusiness.class);
		// preview later reads report.get("UUID") as the request's uuid, so this insert must leave
		// the key in the same map.
		reports.insert(report);

		String pdf = preview(report, true);
		// "Given title" comes only from the request parameter, which shows that request values
		// override stored parameters.
		assertTrue(pdf, pdf.contains("Given title") && pdf.contains("RPT1") && pdf.contains("Alpha") && pdf.contains("RPT2") && pdf.contains("Beta"));

		report.put("XML_COLUMN", "DEPARTNAME");
		reports.update(report);
		pdf = preview(report, false);
		assertTrue(pdf, pdf.contains("Alpha") && pdf.contains("Beta"));
		// No RPT text may remain, so the DEPARTID column must be dropped entirely.
		assertFalse(pdf, pdf.contains("RPT"));
	}

	private void depart(String id, String name) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("DEPARTID", id);
		row.put("DEPARTNAME", name);
		BusinessManager.getBusiness(SystemOpeBusiness.class).insert_depart(row);
	}

	/** Runs preview (or listReportTabPreview) for the definition and gives the PDF's text. */
	private String preview(Map<String, Object> report, boolean preview) throws Exception {
		MockHttpServletRequest request = login("D001", "admin");
		request.addParameter("uuid", (String) report.get("UUID"));
		request.addParameter("TITLE", "Given title");
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The action writes the PDF to the response held by ServletActionContext, so that response
		// must be set before the call to capture the bytes.
		ServletActionContext.setResponse(response);
		PreviewAction action = new PreviewAction();
		action.setServletRequest(request);
		// Each action method is expected to return its own name as the result.
		assertEquals(preview ? "preview" : "listReportTabPreview", preview ? action.preview() : action.listReportTabPreview());
		assertEquals("application/pdf", response.getContentType());
		PdfReader reader = new PdfReader(response.getContentAsByteArray());
		// Only page 1 is extracted, so every asserted value must fit on the first page.
		return new PdfTextExtractor(reader).getTextFromPage(1);
	}
}
