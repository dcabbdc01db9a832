package com.zallarix.service.test;

/**
 *
 * Description: 服务发布类
 * @file        testService.java
 */
public class testService{
    /**
     *
     *  Description:服务发布办法
     * @param name1
     * @param name2
     * @return
     */
    public String sayHello(String name1,String name2){
        // Null names are appended as the text "null", e.g. sayHello("a", null) gives
        // "Hello:a-null".
        return new StringBuilder("Hello:").append(name1).append("-").append(name2).toString();
    }
    
    
    /**
     * Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative number.
     */
    public int add(int a,int b) {
    	return a+b;
    }
}
