/*
 * Extends Spring's RequestContextListener and adds only a constructor that calls init, which
 * prints a fixed line to standard output.
 */
package com.zallarix.business.listener;

import org.springframework.web.context.request.RequestContextListener;

/**
 *spring自定义监听器，实现requestContextListener
 */
public class MyRequestContextListener extends RequestContextListener {
    public MyRequestContextListener()
    {
        init();
    }
    public void init(){
        System.out.println("ewrew");
    }

}
