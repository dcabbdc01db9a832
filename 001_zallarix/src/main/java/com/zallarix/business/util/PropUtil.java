package com.zallarix.business.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.quartz.core.QuartzScheduler;

public class PropUtil {
	/**
	 * 获取属性
	 */
	public static String getValue(String key, String file, String dValue) {
		InputStream in = QuartzScheduler.class.getResourceAsStream("/" + file
				+ ".properties");
		Properties config = new Properties();
		String targetEndpoint = "";
		try {
			if (in == null) {
				throw new IOException(file + ".properties");
			}
			config.load(in);
			in.close();
			if (config.getProperty(key) != null) {
				targetEndpoint = config.getProperty(key);
			} else {
				targetEndpoint = dValue;
			}
		} catch (IOException e) {
			targetEndpoint = dValue;
			System.out.println("not exist file " + file + ".properties!");
		}
		return targetEndpoint;
	}
	public static void main(String[] agrs) {
		System.out.println(PropUtil.getValue("userDefaultPass", "quartz_service",
				"0000"));
	}
}
