/*
 * Routes static getBusiness calls to the single factory installed by init. A later init replaces
 * that factory.
 */
package com.zallarix.business.comp;

/**
 * 业务接口管理器
 */
public class BusinessManager {
	protected static BusinessFactory businessFactory;
	
	public static void init(BusinessFactory factory) {
		businessFactory = factory;
	}
	
	public static <T> T getBusiness(Class<T> clazz) {
		if(businessFactory == null) {
			throw new RuntimeException("BusinessFactory not init.");
		}
		return businessFactory.getBusiness(clazz);
	}
}
