/*
 * Builds the business registry from the current web application's Spring context. The constructor
 * runs dealNode, which collects every bean whose class directly implements an interface annotated
 * with Service. For each such interface it writes the numbered properties that
 * AbstractBusinessFactory.init expects. It then initializes a BLBusinessFactory with them and
 * installs it in BusinessManager.
 */
package com.zallarix.business.comp;

import java.util.Properties;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;

public  class DefaultBusinessHandler {

    public DefaultBusinessHandler() {
        try{
            dealNode();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void  dealNode() throws Exception {
        Properties prop = new Properties();
        int i = 0;

        // Outside a web container this can be null, and the next line then throws; the constructor
        // catches and prints that exception.
        WebApplicationContext applicationContext = ContextLoaderListener.getCurrentWebApplicationContext();  //获取Spring的上下文对象
        for(int k = 0; k < applicationContext.getBeanDefinitionNames().length ; k ++) {
            String referenceName = applicationContext.getBeanDefinitionNames()[k];
            Object bean = null;
            try{
                bean = applicationContext.getBean(referenceName);
            }catch(Exception ex) {
                // Beans that cannot be created are skipped, not reported.
                continue;
            }
            if(bean != null) {
                // A bean implementing two Service interfaces yields two entries with the same
                // referenceName, for example business.0 and business.1.
                for(int m = 0; m < bean.getClass().getInterfaces().length; m ++) {
                    Class iface = bean.getClass().getInterfaces()[m];
                    if(iface.getAnnotation(Service.class)!= null) {
                        String interfaceName = iface.getName();
                        prop.setProperty("business." + i + ".interfaceName", interfaceName);
                        // BLBusinessFactory ignores this value when it fetches the bean.
                        prop.setProperty("business." + i + ".applicationName", "/");
                        prop.setProperty("business." + i + ".referenceName", referenceName);
                        i ++;
                    }
                }
            }
        }
        BLBusinessFactory factory = new BLBusinessFactory();
        factory.init(prop);
        BusinessManager.init(factory);
    }



    public String[] getDependComponents() {
        return new String[0];
    }

    /**
     * The constructor already runs dealNode once, so this runs it a second time and reinstalls a
     * fresh factory.
     */
    public static void main(String[] args) throws Exception {
        DefaultBusinessHandler handler = new DefaultBusinessHandler();
        handler.dealNode();
    }
}
