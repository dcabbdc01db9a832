/*
 * Runs the standard Spring context startup first, then creates a DefaultBusinessHandler, so the
 * handler is built only after the web application context exists.
 */
package com.zallarix.business.comp;

import javax.servlet.ServletContextEvent;

import org.springframework.web.context.ContextLoaderListener;

/**
 * 启动 Spring 上下文后，由 DefaultBusinessHandler 向 BusinessManager 登记所有业务接口
 */
public class BusinessContextLoaderListener extends ContextLoaderListener {

	@Override
	public void contextInitialized(ServletContextEvent event) {
		super.contextInitialized(event);
		new DefaultBusinessHandler();
	}
}
