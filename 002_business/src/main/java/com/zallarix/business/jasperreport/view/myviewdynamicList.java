/*
 * Builds a filled JasperPrint from a report template, a list of maps used as the bean data source
 * and a parameter map. When dynamicStr is not blank the template is first loaded as a design and
 * cut down by getJasperDesign to the header and detail elements it names, then compiled; otherwise
 * the template is compiled as is. The String and InputStream overloads run the same steps, and a
 * JRException is printed and yields null.
 */
package com.zallarix.business.jasperreport.view;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

public class myviewdynamicList {

	@SuppressWarnings("unchecked")
	public static JasperPrint printDynamicList(String JasperFile_Path,List<Map<String, Object>> dataSourceList_List, Map<String, Object> parRepStr_Map,String dynamicStr ){
		// Null parameters and data are replaced with empty collections, so filling still runs and
		// an empty list gives a report with no detail rows.
		if(parRepStr_Map == null){
			parRepStr_Map = new HashMap<String, Object>();
		}
		if(dataSourceList_List == null){
			dataSourceList_List = new ArrayList<Map<String,Object>>();
		}
		JasperReport jr = null;
		JRDataSource ds = null;
		JasperPrint jasperPrint = null;
		JasperDesign design = null;
		
		try {
		
			if(	dynamicStr!=null&&dynamicStr.trim().length()!=0 ){
				design=getJasperDesign(JasperFile_Path, dynamicStr);
				jr = JasperCompileManager.compileReport(design);
			}else{
				// A blank dynamicStr keeps every column of the template.
				jr = JasperCompileManager.compileReport(JasperFile_Path);
			}
			
		
			ds = new JRBeanCollectionDataSource(dataSourceList_List);
			jasperPrint = JasperFillManager.fillReport(jr, parRepStr_Map, ds);
			
		} catch (JRException e) {
			e.printStackTrace();
		} 
		return jasperPrint;
	}
	
	/**
	 * An element is kept when its key, minus its first two characters, occurs anywhere in
	 * dynamicStr: key h_spmc gives spmc, which matches dynamicStr spmc,dj.
	 */
	public static JasperDesign getJasperDesign(String jasperFile,String dynamicStr ){
		JasperDesign jd =null;
		try {
			jd = JRXmlLoader.load(jasperFile);
			
			JRElement[] header = jd.getColumnHeader().getElements();
			JRElement je = null;
			List arr = new ArrayList();
			for(JRElement jr:header){
				je = jr;
				String key = je.getKey();
				if(dynamicStr.indexOf(key.substring(2))!=-1){
					arr.add(je);
				}
			}
			JRDesignBand detailJB = new JRDesignBand();
			// Each rebuilt band has a fixed height of 30, whatever the template band height was.
			detailJB.setHeight(30);
			int curX=0;
			for(Iterator iter = arr.iterator();iter.hasNext();)
			{
				je = (JRElement) iter.next();
				// Kept elements are packed left to right in template order: widths 80, 120 and 60
				// give x positions 0, 80 and 200.
				je.setX(curX);
			    curX += je.getWidth();
			    // Header elements must be static texts and detail elements text fields, or the
			    // cast fails.
			    detailJB.addElement((JRDesignStaticText)je);
			}
			jd.setColumnHeader(detailJB);
			detailJB = new JRDesignBand();
			detailJB.setHeight(30);
			
			header = jd.getDetail().getElements();
			arr = new ArrayList();
			// x restarts at zero so detail fields line up under the headers when both bands keep
			// matching elements of equal widths.
			curX=0;
			for(JRElement jr:header){
				je = jr;
				String key = je.getKey();
				if(dynamicStr.indexOf(key.substring(2))!=-1){
					arr.add(je);
				}
			}
			for(Iterator iter = arr.iterator();iter.hasNext();)
			{
				je = (JRElement) iter.next();
				je.setX(curX);
			    curX += je.getWidth();
			    detailJB.addElement((JRDesignTextField)je);
			}
			// Both bands are replaced on the loaded design, which the caller then compiles.
			jd.setDetail(detailJB);
			
		} catch (JRException e) {
			// On a load error the exception is printed and null is returned.
			e.printStackTrace();
		}
		return jd;
	}
	/**
	 * Same flow as the path overload, but the template is read from the stream, either by
	 * JRXmlLoader or by compileReport.
	 */
	@SuppressWarnings("unchecked")
	public static JasperPrint printDynamicList(InputStream JasperFile_Path,List<Map<String, Object>> dataSourceList_List, Map<String, Object> parRepStr_Map,String dynamicStr ){
		if(parRepStr_Map == null){
			parRepStr_Map = new HashMap<String, Object>();
		}
		if(dataSourceList_List == null){
			dataSourceList_List = new ArrayList<Map<String,Object>>();
		}
		JasperReport jr = null;
		JRDataSource ds = null;
		JasperPrint jasperPrint = null;
		JasperDesign design = null;
		
		try {
		
			if(	dynamicStr!=null&&dynamicStr.trim().length()!=0 ){
				design=getJasperDesign(JasperFile_Path, dynamicStr);
				jr = JasperCompileManager.compileReport(design);
			}else{
				jr = JasperCompileManager.compileReport(JasperFile_Path);
			}
			
		
			ds = new JRBeanCollectionDataSource(dataSourceList_List);
			jasperPrint = JasperFillManager.fillReport(jr, parRepStr_Map, ds);
			
		} catch (JRException e) {
			e.printStackTrace();
		} 
		return jasperPrint;
	}
	
	public static JasperDesign getJasperDesign(InputStream jasperFile,String dynamicStr ){
		JasperDesign jd =null;
		try {
			jd = JRXmlLoader.load(jasperFile);
			
			JRElement[] header = jd.getColumnHeader().getElements();
			JRElement je = null;
			List arr = new ArrayList();
			for(JRElement jr:header){
				je = jr;
				String key = je.getKey();
				if(dynamicStr.indexOf(key.substring(2))!=-1){
					arr.add(je);
				}
			}
			JRDesignBand detailJB = new JRDesignBand();
			detailJB.setHeight(30);
			int curX=0;
			for(Iterator iter = arr.iterator();iter.hasNext();)
			{
				je = (JRElement) iter.next();
				je.setX(curX);
			    curX += je.getWidth();
			    detailJB.addElement((JRDesignStaticText)je);
			}
			jd.setColumnHeader(detailJB);
			detailJB = new JRDesignBand();
			detailJB.setHeight(30);
			
			header = jd.getDetail().getElements();
			arr = new ArrayList();
			curX=0;
			for(JRElement jr:header){
				je = jr;
				String key = je.getKey();
				if(dynamicStr.indexOf(key.substring(2))!=-1){
					arr.add(je);
				}
			}
			for(Iterator iter = arr.iterator();iter.hasNext();)
			{
				je = (JRElement) iter.next();
				je.setX(curX);
			    curX += je.getWidth();
			    detailJB.addElement((JRDesignTextField)je);
			}
			jd.setDetail(detailJB);
			
		} catch (JRException e) {
			e.printStackTrace();
		}
		return jd;
	}
}
