/*
 * Wraps an object in a JDK dynamic proxy so that calls through its interfaces go to this handler's
 * invoke method. The three static get overloads each build a LogProxy with the matching
 * constructor and pass it to Proxy.newProxyInstance, using the target's own class loader and
 * interfaces. Each constructor stores the target and whichever context values it was given.
 */
package com.zallarix.business.aop;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.apache.log4j.Logger;

public class LogProxy implements InvocationHandler{
	private Logger logger = Logger.getLogger(getClass().getName());

	private Object delegate;
	private String logMessage;
	private String myMethod;
	private String tokenId;
	private int pageNo;
	private int pageSize;

	/**
	 * Here myMethod and tokenId stay null, and pageNo and pageSize stay 0.
	 */
	public LogProxy(Object o, String logMessage) {
		this.delegate = o;
		this.logMessage=logMessage;
	}

	public LogProxy(Object o, String logMessage,String myMethod,String tokenId) {
		this.delegate = o;
		this.logMessage=logMessage;
		this.myMethod=myMethod;
		this.tokenId=tokenId;
	}

	public LogProxy(Object o, String logMessage,String myMethod,String tokenId,int pageNo,int pageSize) {
		this.delegate = o;
		this.logMessage=logMessage;
		this.myMethod=myMethod;
		this.tokenId=tokenId;
		this.pageNo=pageNo;
		this.pageSize=pageSize;
	}

	/**
	 * getInterfaces lists only the interfaces declared directly by the target's class, so the
	 * caller must cast the result to one of those.
	 */
	public static Object get(Object o, String logMessage) {
		return Proxy.newProxyInstance(
				o.getClass().getClassLoader(),	//获取代理内容.
				o.getClass().getInterfaces(),		//方案方法列表
				new LogProxy(o,logMessage));
	}
	public static Object get(Object o, String logMessage,String myMethod,String tokenId) {
		return Proxy.newProxyInstance(
				o.getClass().getClassLoader(),	//获取代理内容.
				o.getClass().getInterfaces(),		//方案方法列表
				new LogProxy(o, logMessage,myMethod,tokenId));
	}

	public static Object get(Object o, String logMessage,String myMethod,String tokenId,int pageNo,int pageSize) {
		return Proxy.newProxyInstance(
				o.getClass().getClassLoader(),	//获取代理内容.
				o.getClass().getInterfaces(),		//方案方法列表
				new LogProxy(o, logMessage,myMethod,tokenId,pageNo,pageSize));
	}



	/**
	 * 当代理对象调用线的方法，实际上动态调用此的方法.
	 */
	public Object invoke(Object proxy, Method method, Object[] args)
		throws Throwable {
		return null;
	}
}
