/*
 * Registers Spring contexts by normalized name and immediately registers every bean whose class
 * directly implements a Service-annotated interface. The init method inherited from
 * AbstractBusinessFactory can also name beans from properties, which getBusinessInternal resolves
 * through these contexts. addContext writes through addBusiness into businessMap, which exists
 * only after init. Calling init after addContext rebuilds the map and discards the beans that
 * addContext registered.
 */
package com.zallarix.business.comp;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

/**
 * 业务接口代理工厂包装类
 */
public class SpringBusinessFactory extends AbstractBusinessFactory{
	/**
	 * Keys always start with "/"; the default context is stored under "/".
	 */
	private Map<String, ApplicationContext> contexts = new HashMap<String, ApplicationContext>();
	
	/**
	 * 添加默认的Spring上下文，applicationName为"/"
	 * @param context Spring的上下文对象
	 */
	public void addDefaultContext(ApplicationContext context) {
		this.addContext(null, context);
	}
	
	public void addContext(String applicationName, ApplicationContext context) {
		if(applicationName == null) {
			applicationName = "";
		}
		// For example, "app" becomes "/app" and null becomes "/", the same rule that
		// getBusinessInternal applies.
		if(applicationName.indexOf("/") != 0){
			applicationName = "/"+applicationName;
		}
		// A second context under the same name replaces the first, but beans already registered
		// from the first stay in businessMap.
		contexts.put(applicationName, context);
		
		for(int k = 0; k < context.getBeanDefinitionNames().length ; k ++) {
			String referenceName = context.getBeanDefinitionNames()[k];
			Object bean = null;
			try{
				bean = context.getBean(referenceName);
			}catch(Exception ex) {
				continue;
			}
			if(bean != null) {
				for(int m = 0; m < bean.getClass().getInterfaces().length; m ++) {
					Class iface = bean.getClass().getInterfaces()[m];
					if(iface.getAnnotation(Service.class)!= null) {			
						// If two beans share a Service interface, the one met later wins.
						this.addBusiness(iface, bean);
					}
				}
			}
		}
			
	}
	/**
	 * 获取bean实例
	 * @param applicationName Spring配置文件的applicationName，没有缺省为""
	 * @param referenceName 实体注册的bean name
	 * @return 业务接口
	 */
	@Override
	protected Object getBusinessInternal(String applicationName, String referenceName) {
		if(applicationName == null) {
			applicationName = "";
		}
		if(applicationName.indexOf("/") != 0){
			applicationName = "/"+applicationName;
		}
		ApplicationContext context = this.contexts.get(applicationName);
		if(context == null){
			throw new RuntimeException("Could not get ApplicationContext. applicationName: " + applicationName);
		}
		return context.getBean(referenceName);
	}

	
}
