/*
 * Builds a fresh NAME/VALUE map describing an outcome, with NAME set to "-999" for errors, "999"
 * for success or "000" for information, and the message as VALUE.
 */
package com.zallarix.business.util;

import java.util.HashMap;
import java.util.Map;

public class Status {
	public static  Map<String, Object>  getStatusErrorMessage(String message){
		Map<String, Object> m = new HashMap<String, Object>();   
		m.put("NAME", "-999");   
		m.put("VALUE", message);  
		return m;
		
	}
	public static  Map<String, Object>  getStatusSuccessMessage(String message){
		Map<String, Object> m = new HashMap<String, Object>();   
		m.put("NAME", "999");   
		m.put("VALUE", message);  
		return m;
		
	}
	public static  Map<String, Object>  getStatusInfoMessage(String message){
		Map<String, Object> m = new HashMap<String, Object>();   
		m.put("NAME", "000");   
		m.put("VALUE", message);  
		return m;
		
	}
	/**
	 * A success variant that also carries the given uuid under RETURNUUID for the caller to read
	 * back.
	 */
	public static  Map<String, Object>  getStatusSuccessMessage(String message,String  uuid){
		Map<String, Object> m = new HashMap<String, Object>();   
		m.put("NAME", "999");   
		m.put("VALUE", message); 
		m.put("RETURNUUID", uuid); 
		return m;		
	}
	
	
}
