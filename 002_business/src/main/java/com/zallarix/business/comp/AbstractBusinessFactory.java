/*
 * Keeps a registry from business interface class to implementing bean. init reads numbered
 * property triples, resolves each bean through the subclass's getBusinessInternal, and stores it
 * via addBusiness. getBusiness then serves lookups by exact class. The map exists only after init,
 * so init must run before addBusiness or getBusiness, and destroy drops the map again.
 */
package com.zallarix.business.comp;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 业务接口代理工厂包装类
 */
public abstract class AbstractBusinessFactory implements BusinessFactory {
    private Log log = LogFactory.getLog(AbstractBusinessFactory.class);
    protected Map<Class<?>, Object> businessMap;

    public void init(Properties prop) {
        // The map is rebuilt on every init, which drops earlier registrations. It is created
        // before the null check, so a null prop still yields an empty map and getBusiness fails
        // with its own message.
        businessMap=new HashMap<Class<?>, Object>();

        if (prop == null) {
            return;
        }

        log.info("业务接口开始加载...");

        // Indices must run from 0 without gaps: with keys 0, 1 and 3, index 2 has no
        // interfaceName, so the loop breaks and entry 3 is never read.
        for (int i = 0; true; i++) {
            try {
                String interfaceName = prop.getProperty("business." + i
                                                        + ".interfaceName");
                String applicationName = prop.getProperty("business." + i + ".applicationName");
                String referenceName = prop.getProperty("business." + i + ".referenceName");

                if (interfaceName == null || interfaceName.length() == 0) {
                    break;
                }
                // This throw is caught below, so the entry is skipped and the loop goes on to the
                // next index.
                if (referenceName == null || referenceName.length() == 0) {
                    throw new RuntimeException("Business reference name is null.");
                }
                Class<?> interfaceClazz = Class.forName(interfaceName);
                Object bean = this.getBusinessInternal(applicationName, referenceName);
                this.addBusiness(interfaceClazz, bean);
                log.info("Business successfully registered: " + interfaceName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        log.info("业务接口加载结束...");
    }

    public void destroy() {
        businessMap=null;
    }

    /**
     * 获取业务代理实体
     * @param applicationName Spring配置文件的applicationName，没有缺省为""
     * @param referenceName 实体注册的bean name
     * @return 业务接口
     */
    protected abstract Object getBusinessInternal(String applicationName, String referenceName);

    protected void addBusiness(Class<?> interfaceClazz, Object bean) {
        if (bean == null) {
            throw new NullPointerException("Bean[" + interfaceClazz + "] is not found");
        }
        if (!interfaceClazz.isInstance(bean)) {
            throw new ClassCastException("Bean[" + bean + "] is not an instance of business interface[" + interfaceClazz + "]");
        }
        // Registering the same interface twice keeps the later bean.
        this.businessMap.put(interfaceClazz, bean);
    }

    @SuppressWarnings("unchecked")
	public <T> T getBusiness(Class<T> clazz){
        // The lookup uses the exact class key, so asking for a superinterface or an implementing
        // class finds nothing and throws.
        T result = (T)this.businessMap.get(clazz);
        if(result == null) {
            throw new RuntimeException("Could not find business instance: " + clazz);
        }
        return result;
    }
}
