/*
 * Reads one key from a .properties file on the classpath and falls back to a default when either
 * the file or the key is absent.
 */
package com.zallarix.business.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class PropUtil {

    /**
     * 取属性文件的值
     *
     * @param key 键
     * @param file 文件名（不包含.properties）
     * @param defaultValue 默认值
     */
    public static String getValue(String key, String file, String defaultValue){
        // The leading slash resolves the name from the classpath root. The file is loaded afresh
        // on every call, so nothing is cached between lookups.
        InputStream in = PropUtil.class.getResourceAsStream("/" + file + ".properties");

        Properties config = new Properties();

        String value = "";

        try {
            if (in == null) {
                throw new IOException(file + ".properties");
            }
            config.load(in);
            in.close();

            if (config.getProperty(key) == null) {
                value = defaultValue;
            } else {
                value  = config.getProperty(key);
            }

        } catch (IOException e) {
            // Also reached when the file is missing, because a null stream is turned into an
            // IOException above.
            value = defaultValue;

            System.out.println("not exist file " + file + ".properties!");
        }

        return value;
    }

    public static void main( String[] args ) {

        System.out.println(PropUtil.getValue("userDefaultPass", "quartz_service", "0000"));
        StringUtils.isEmpty("");
    }
}
