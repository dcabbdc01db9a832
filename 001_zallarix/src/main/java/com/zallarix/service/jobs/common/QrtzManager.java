/*
 * Fixed registry that maps scheduler names to business objects taken from BusinessManager. It is
 * filled once when the class loads, with two single-entry maps kept in a synchronized list.
 * Lookups scan every map in list order.
 */
package com.zallarix.service.jobs.common;

import com.zallarix.business.Scheduler1Business;
import com.zallarix.business.Scheduler2Business;
import com.zallarix.business.SchedulerBusiness;
import com.zallarix.business.comp.BusinessManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 定时任务项目管理
 */
public class QrtzManager {
	private static List<ConcurrentHashMap<String, Object>> schedularList = Collections.synchronizedList(new ArrayList<ConcurrentHashMap<String, Object>>());
	private static ConcurrentHashMap<String,Object> schedularMap1 = new ConcurrentHashMap<String,Object>();
	private static ConcurrentHashMap<String,Object> schedularMap2 = new ConcurrentHashMap<String,Object>();
	static {
		schedularMap1.put("scheduler1", BusinessManager.getBusiness(Scheduler1Business.class));
		schedularMap2.put("scheduler2", BusinessManager.getBusiness(Scheduler2Business.class));
		schedularList.add(schedularMap1);
		schedularList.add(schedularMap2);
	}
	/**
	 * Matches names exactly and by case, so "Scheduler1" finds nothing. An unknown or null name
	 * returns null, and the stored object is cast to SchedulerBusiness.
	 */
	public static SchedulerBusiness getSchedulerBusiness(String schedularName) {
		for (ConcurrentHashMap<String, Object> map : schedularList) {
			if (map.keySet() != null) {
				for (String s : map.keySet()) {
					if (s.equals(schedularName)) {
						return (SchedulerBusiness) map.get(s);
					}
				}
			}
		}
		return null;
	}
}
