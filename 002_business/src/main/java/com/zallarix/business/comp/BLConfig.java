/*
 * Holds process-wide static settings shared by the business factories.
 */
package com.zallarix.business.comp;

import java.util.HashMap;

public class BLConfig {
	//BL核心业务调用
	public static HashMap BLCtxs = new HashMap();
	
	//实现业务工厂类
	public static String BLFactoryImpl = null;
}
