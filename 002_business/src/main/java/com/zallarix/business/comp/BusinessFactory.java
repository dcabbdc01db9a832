/*
 * Contract for factories that load business beans and return them by interface.
 */
package com.zallarix.business.comp;

import java.util.Properties;

/**
 * 业务接口代理工厂接口
 */
public interface BusinessFactory {
	
	public void init(Properties prop);
	
	public void destroy();
	
	public <T> T getBusiness(Class<T> clazz);
}
