package com.zallarix.business.comp;

/**
 * 业务接口提供者接口
 */
public interface BusinessProvider{
	/**
	 * 获取业务代理实体
	 * @param applicationName Spring配置文件的applicationName，没有缺省为""
	 * @param referenceName 实体注册的bean name
	 * @return 业务接口
	 */
	public Object getBusiness(String applicationName, String referenceName);
}
