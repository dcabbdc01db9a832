/*
 * Wraps an object in a JDK dynamic proxy that audits each call made through it. The proxy
 * implements only the interfaces declared directly by the object's class, so callers must cast the
 * result to one of those interfaces. Every call first inserts a log record through
 * ServiceLogBusiness. That record holds the session user name found by tokenId, the interface
 * label, the method label and the paging numbers. The call then writes a warning for insert,
 * update or delete method names and is forwarded to the delegate. The constructor sets the fields
 * once, and every call through the same proxy shares them.
 */
package com.zallarix.business.aop;

import com.zallarix.business.ServiceLogBusiness;
import com.zallarix.business.comp.BusinessManager;
import com.zallarix.service.security.ServiceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 日志动态代理实现类
 */
public class LogProxy implements InvocationHandler{
	private Logger logger = Logger.getLogger(this.getClass().getName());
	
	private String logMessage;
	
	private Object delegate;
	
	/**
	 * Stays null with the two-argument constructor, so the stored METHOD column is null.
	 */
	private String myMethod;
	
	private int pageNo;
	
	/**
	 * Stays 0 unless the six-argument constructor is used, and the warning messages report it as
	 * the row count.
	 */
	private int pageSize;
	
	private String tokenId;
	
	public LogProxy(Object obj, String logMessage){
		this.delegate = obj;
		this.logMessage = logMessage;
	}
	public LogProxy(Object obj, String logMessage, String myMethod, String tokenId){
		this.delegate = obj;
		this.logMessage = logMessage;
		this.myMethod = myMethod;
		this.tokenId = tokenId;
	}
	public LogProxy(Object obj, String logMessage, String myMethod, String tokenId, int pageNo, int pageSize){
		this.delegate = obj;
		this.logMessage = logMessage;
		this.myMethod = myMethod;
		this.tokenId = tokenId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
	/**
	 * 构建代理对象并替换
	 */
	public static Object get(Object obj, String logMessage){
		// getInterfaces() excludes interfaces inherited from superclasses, so methods only
		// reachable through those cannot be called on the proxy.
		return Proxy.newProxyInstance(obj.getClass().getClassLoader(), obj.getClass().getInterfaces() ,new LogProxy(obj,logMessage));
	}
	public static Object get(Object obj, String logMessage, String myMethod, String tokenId){
		return Proxy.newProxyInstance(obj.getClass().getClassLoader(), obj.getClass().getInterfaces() ,new LogProxy(obj,logMessage, myMethod, tokenId));
	}
	public static Object get(Object obj, String logMessage, String myMethod, String tokenId, int pageNo, int pageSize){
		return Proxy.newProxyInstance(obj.getClass().getClassLoader(), obj.getClass().getInterfaces() ,new LogProxy(obj,logMessage, myMethod, tokenId, pageNo, pageSize));
	}
	/**
	 * 代理拦截方法执行入库
	 */
	public Object invoke(Object proxy, Method method, Object[] args)throws Throwable {
		
		ServiceLogBusiness serviceLogBusiness = BusinessManager.getBusiness(ServiceLogBusiness.class); 
		// With the two-argument constructor tokenId is null, and the call is logged without a user name.
		String username = this.tokenId == null ? null : ServiceManager.getSessionMap().get(this.tokenId);//获取session中用户名
		Map<String,Object> entity =new HashMap<String, Object>();
        entity.put("USERNAME", username);
        entity.put("INTERFACE", logMessage);
        entity.put("METHOD", this.myMethod);
        entity.put("PAGENO", this.pageNo);
        entity.put("PAGESIZE", this.pageSize);
		entity.put("CREATE_TIME", new Date());
		entity.put("UPDATE_TIME", new Date());
		//将日志保存数据库的操作放在前面
		serviceLogBusiness.insert_LogService(entity);
		try {
			// Substring match on the Java method name, tested in order; for example
			// "insert_QuartzJob" matches the first branch only, and a name containing none of the
			// three words logs nothing.
			if(method.getName().indexOf("insert")>-1){
				logger.warn("["+username+"]调用远程接口["+logMessage+"]中["+this.myMethod+"]方法增加了"+pageSize+"行记录");
			}else if(method.getName().indexOf("update")>-1){
				logger.warn("["+username+"]调用远程接口["+logMessage+"]中["+this.myMethod+"]方法修改了"+pageSize+"行记录");
			}else if(method.getName().indexOf("delete")>-1){
				logger.warn("["+username+"]调用远程接口["+logMessage+"]中["+this.myMethod+"]方法删除了"+pageSize+"行记录");
			}
			return method.invoke(delegate, args);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			// Unwraps the reflection wrapper so the caller receives the exception the delegate
			// actually threw.
			throw e.getTargetException();
		}
		
	}

}
