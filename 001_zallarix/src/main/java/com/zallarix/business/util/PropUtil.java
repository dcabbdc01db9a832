/*
 * Reads one key from a classpath-root properties file and falls back to defaultValue when the file
 * or the key is missing.
 */
package com.zallarix.business.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.quartz.core.QuartzScheduler;

public class PropUtil {
	/**
	 * 获取属性
	 */
	public static String getValue(String key, String file, String defaultValue) {
		// For file "quartz_service" this loads "/quartz_service.properties".
		InputStream in = QuartzScheduler.class.getResourceAsStream("/" + file
				+ ".properties");
		Properties config = new Properties();
		String value = "";
		try {
			// A missing resource is turned into an IOException so it takes the same fallback path
			// as a failed load.
			if (in == null) {
				throw new IOException(file + ".properties");
			}
			config.load(in);
			in.close();
			if (config.getProperty(key) != null) {
				value = config.getProperty(key);
			} else {
				value = defaultValue;
			}
		} catch (IOException e) {
			value = defaultValue;
			System.out.println("not exist file " + file + ".properties!");
		}
		return value;
	}
	public static void main(String[] args) {
		System.out.println(PropUtil.getValue("userDefaultPass", "quartz_service",
				"0000"));
	}
}
