/*
 * Resolves business beans from the Spring context of the running web application. The
 * applicationName is normalized to start with "/", but it only appears in the error message. Every
 * bean comes from ContextLoaderListener's current context by bean name.
 */
package com.zallarix.business.comp;

import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;

/**
 * BL业务接口工厂类
 */
public class BLBusinessFactory extends AbstractBusinessFactory {
	/**
	 * 获取BL组件的业务代理实体
	 * @param applicationName Spring配置文件的applicationName，没有缺省为""
	 * @param referenceName 实体注册的bean name
	 * @return 业务接口
	 */
	@Override
	protected Object getBusinessInternal(String applicationName, String referenceName) {
		if(applicationName == null) {
			applicationName = "";
		}
		// null becomes "" and then "/", "app" becomes "/app", and "/app" stays unchanged.
		if(applicationName.indexOf("/") != 0){
			applicationName = "/"+applicationName;
		}
		
		// BLConfig sets BLCtxs to an empty map, so this fails only if something has reset it to
		// null.
		if (BLConfig.BLCtxs == null){
			throw new RuntimeException("BL Component not init");
		}
		WebApplicationContext currentWebApplicationContext = ContextLoaderListener.getCurrentWebApplicationContext();
		if(currentWebApplicationContext == null){
			throw new RuntimeException("Could not get ApplicationContext from BL Component. applicationName: " + applicationName);
		}
		return currentWebApplicationContext.getBean(referenceName);
	}
}
