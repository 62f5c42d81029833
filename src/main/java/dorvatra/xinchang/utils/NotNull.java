/*
 * Overloaded emptiness checks: each returns false for null and for the empty or zero value of its
 * type. The compile-time type of the argument picks the overload, so a String passed as Object
 * uses the Object version.
 */
package dorvatra.xinchang.utils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：非空判断
 */
public class NotNull {
	public static boolean isNotNull(Integer count) {
		// Zero counts as empty, so isNotNull(0) returns false the same as null does.
		return !(count == null || count == 0);
	}

	public static boolean isNotNull(Double dou) {
		return !(dou == null || 0.0 == dou);
	}

	/** 判断Object是否为空 */
	public static boolean isNotNull(Object object) {
		// An empty String seen as Object counts as empty, while any other non-null object passes.
		return !(object == null || "".equals(object));
	}

	/** 判断List是否为空 */
	public static boolean isNotNull(List<?> list) {
		return !(list == null || list.size() <= 0);
	}
	/**
	 * 判断Map是否为空
	 * @param map
	 * @return
	 */
	public static boolean isNotNull(Map<?, ?> map) {
		return !(map == null || map.size() <= 0);
	}

	/** 判断字符串是否为空 */
	public static boolean isNotNull(String... str) {
		// Every argument must be non-null and non-empty, so one empty string makes the whole call
		// false. A call with no arguments returns true because the loop never runs.
		if (str != null) {
			for (int i = 0; i < str.length; i++) {
				if (str[i] == null || "".equals(str[i])) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/** 判断数组是否为空 */
	public static boolean isNotNull(Object[] object) {
		return !(object == null || object.length <= 0);
	}

	/** 判断JsonArray是否为空 */
	public static boolean isNotNull(JSONArray array) {
		return !(array == null || array.length() <= 0);
	}

	/** 判断JsonObject是否为空 */
	public static boolean isNotNull(JSONObject object) {
		return !(object == null || "".equals(object));
	}

	/**
	 * 判断 object.toString 是否
	 * @param object
	 * @return   非空判断 /非Nan字符串
	 */
	public static boolean isNotNullAndNaN(Object object) {
		// Compares the toString text, so a Double NaN, whose text is "NaN", fails here even though
		// the plain Object check passes it.
		return isNotNull(object) && !object.toString().equals("NaN");
	}
}
