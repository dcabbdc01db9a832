/*
 * Converts between String-keyed maps and servlet request parameters, Properties, JavaBean-style
 * objects and JSON. fromPOJO(Object) reads zero-argument get methods into keys without the get
 * prefix, and lowerFirstKey can turn those keys into field-style names that fromPOJO(Map, Class)
 * matches against declared fields. Dates travel as _DATE_ followed by epoch milliseconds:
 * parametersDateFormat writes that form in place, and fromRIAJSON turns it back into a Date
 * through getDataStoreValue. Reflection failures are rethrown as RuntimeException.
 */
package com.zallarix.business.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.math.NumberUtils;

/**
 * 简单的实体转换工具类，进行POJO和MAP的转换
 */
public class MapEntityUtil {

    /**
     * 日期数据在Datastore中存储的前缀
     */
    public final static String DATASTORE_DATE_PREFIX = "_DATE_";

    /**
     * 从servletRequest转换为实体<br>
     * <b>简单的实现</b>
     *
     * @param request 请求
     * @return Map
     */
    public static Map<String, Object> fromRequestParameters(ServletRequest request) {
        // A null key array means every parameter is copied.
        return fromRequestParameters(request, null);
    }

    /**
     * 从servletRequest转换为实体<br>
     * <b>简单的实现</b>
     *
     * @param request 请求
     * @param keys    Map中需要的KEY
     * @return Map
     */
    public static Map<String, Object> fromRequestParameters(ServletRequest request, String[] keys) {
        Map<String, Object> map = new HashMap<String, Object>();

        // Null or empty keys copy every parameter. Otherwise a listed name the request lacks still
        // gets an entry, mapped to null. getParameter keeps only the first value of a multi-valued
        // parameter.
        if (keys == null || keys.length == 0) {

            Enumeration<String> names = request.getParameterNames();

            while (names.hasMoreElements()) {
                String key = names.nextElement();
                String value = request.getParameter(key);
                map.put(key, value);
            }

            return map;
        }

        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            String value = request.getParameter(key);
            map.put(key, value);
        }

        return map;
    }

    /**
     * Map的key首字母小写
     *
     * @param map Map
     * @return Map
     */
    public static Map<String, Object> lowerFirstKey(Map<String, Object> map) {

        // Returns a new map. Example: "UserName" becomes "userName". Keys that differ only in the
        // case of their first letter collapse into one entry. An empty or null key fails inside
        // the try and surfaces as RuntimeException.
        Map<String, Object> _map = new HashMap<String, Object>();

        try {
            Set<String> keys = map.keySet();

            for (String key : keys) {
                _map.put(key.substring(0, 1).toLowerCase() + key.substring(1), map
                        .get(key));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return _map;
    }

    /**
     * 如果是NULL或NULLOBJECT返回空字符串,<br>
     * 带日期前缀的字符串按照原有的格式返回日期类型,其余原样返回
     */
    private static Object getDataStoreValue(Object value) {

        // Plain null and JSON null objects both become "", so callers never see a null marker.
        if (value == null) {
            return "";
        }

        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;

            if (json.isNullObject()) {
                return "";
            }

            return value;
        }

        // Example: "_DATE_1000" yields new Date(1000). A non-numeric suffix yields null, and so
        // does "_DATE_-1", because -1 is the fallback value.
        if (value instanceof String && value.toString().startsWith(DATASTORE_DATE_PREFIX)) {
            String str = value.toString().substring(DATASTORE_DATE_PREFIX.length());

            long time = NumberUtils.toLong(str, -1);

            if (time == -1) {
                return null;
            }

            return new Date(time);
        }

        return value;
    }

    /**
     * 将Properties转换为List
     *
     * @param properties Properties
     * @return List
     */
    public static List<Map<String, Object>> fromProperties(Properties properties) {
        String keyField = "KEY";
        String valueField = "VALUE";
        return fromProperties(properties, keyField, valueField);
    }

    /**
     * 将Properties转换为List
     *
     * @param properties Properties
     * @param keyField   Key字段名
     * @param valueField Value字段名
     * @return List
     */
    public static List<Map<String, Object>> fromProperties(Properties properties, String keyField, String valueField) {
        // Each property becomes a two-entry row keyed by keyField and valueField. Rows follow the
        // propertyNames enumeration, which includes defaults, not the order of the file.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        Enumeration<?> names = properties.propertyNames();

        while (names.hasMoreElements()) {
            String key = names.nextElement().toString();
            String value = properties.getProperty(key);

            Map<String, Object> map = new HashMap<String, Object>();

            map.put(keyField, key);
            map.put(valueField, value);

            list.add(map);
        }

        return list;
    }

    /**
     * 从实体转换为Map<br>
     * <b>简单的Get方法转换</b>
     *
     * @param pojo POJO
     * @return Map
     */
    public static Map<String, Object> fromPOJO(Object pojo) {
        // A null pojo returns null rather than an empty map.
        if (pojo == null) return null;
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            Class clazz = pojo.getClass();
            while (clazz != null) {
                if (clazz.isInterface() || clazz == Object.class) {
                    break;
                }

                Method[] methods = clazz.getDeclaredMethods();

                for (int i = 0; i < methods.length; i++) {

                    // Climbs the superclasses up to Object. Every declared zero-parameter method
                    // whose name starts with get is invoked and keyed without those three letters,
                    // so getUserName gives "UserName". One failing invoke aborts the whole
                    // conversion.
                    if (methods[i].getGenericParameterTypes().length == 0 && methods[i].getName().indexOf("get") == 0) {
                        map.put(methods[i].getName().substring(3), methods[i].invoke(pojo));
                    }
                }

                clazz = clazz.getSuperclass();

            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return map;
    }

    /**
     * 从Map的List转换为JSON String
     *
     * @param list List
     * @return JSON
     */
    public static String toJson(List<Map<String, Object>> list) {
        // Timestamp values are handed to JsonDateValueProcessor for rendering, and the map variant
        // below does the same.
        JsonConfig jsonConfig = new JsonConfig();
        jsonConfig.registerJsonValueProcessor(Timestamp.class, new JsonDateValueProcessor());
        JSONArray jsonArray = JSONArray.fromObject(list, jsonConfig);
        return jsonArray.toString();
    }


    /**
     * 从Map转换为JSON String
     *
     * @param map Map
     * @return JSON
     */
    public static String toJson(Map<String, Object> map) {
        JsonConfig jsonConfig = new JsonConfig();
        jsonConfig.registerJsonValueProcessor(Timestamp.class, new JsonDateValueProcessor());
        JSONObject jsonObj = JSONObject.fromObject(map, jsonConfig);

        return jsonObj.toString();
    }

    /**
     * 从Map转换为实体<br>
     * <b>简单的字段赋值转换</b>
     *
     * @param map   Map
     * @param clazz 实体的类名
     * @return POJO
     */
    public static Object fromPOJO(Map<String, Object> map, Class<?> clazz) {
        if (map == null) return null;
        try {
            // Needs a no-argument constructor. After that, clazz is reused as the cursor that
            // climbs the superclass chain.
            Object pojo = clazz.newInstance();
            while (clazz != null) {
                if (clazz.isInterface() || clazz == Object.class) {
                    break;
                }

                Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();

                    Field field;
                    try {
                        // Keys must equal a declared field name, case included, so "UserName"
                        // misses a field userName unless lowerFirstKey ran first. Keys with no
                        // matching field are skipped.
                        field = clazz.getDeclaredField(entry.getKey());
                    } catch (NoSuchFieldException e) {
                        // POJO中并不存在
                        continue;
                    }
                    field.setAccessible(true);
                    // No type conversion happens here. A value of the wrong type, or null for a
                    // primitive field, raises IllegalArgumentException, which is rethrown as
                    // RuntimeException.
                    field.set(pojo, entry.getValue());
                }
                clazz = clazz.getSuperclass();
            }

            return pojo;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 将JSON转换为Map
     *
     * @param JSON 这是一个key-value项对象
     * @return Map
     */
    public static Map<String, Object> fromRIAJSON(JSONObject JSON) {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator keys = JSON.keySet().iterator();

        while (keys.hasNext()) {
            String key = keys.next().toString();
            Object value = JSON.get(key);

            // This is why JSON nulls arrive as "" and _DATE_ strings arrive as a Date or null.
            value = getDataStoreValue(value);

            map.put(key, value);
        }

        return map;
    }

    /**
     * 将Date类型的参数转换为 _DATE_ 前缀加毫秒数的时间字符串
     *
     * @param parameters 参数
     */
    public static void parametersDateFormat(Map<String, Object> parameters) {
        // Changes the map in place. Overwriting an existing key adds no entry, so a HashMap's
        // keySet iteration continues without ConcurrentModificationException.
        Iterator iterator = parameters.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            if (parameters.get(key) instanceof Date) {
                // Example: a Date whose getTime() is 1000 becomes "_DATE_1000". Timestamp values
                // match too, since Timestamp is a Date subclass.
                parameters.put(key, DATASTORE_DATE_PREFIX + ((Date) parameters.get(key)).getTime());
            }
        }
    }

}
