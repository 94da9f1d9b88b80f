package com.renrelix.android.fw2.utils;

import com.renrelix.android.fw2.utils.codec.StringCodec;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class StringUtils {

    /**
     * 创建一个随机字符串
     * @param length 字符串长度
     * @return
     */
    public static String randomString(int length) {
    	// Zero or a negative length returns "".
    	StringBuffer buffer = new StringBuffer();

        if (length > 0) {
        	Random random = new Random();
        	final String letterStr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        	final String numStr = "0123456789";
        	int charCount = letterStr.length() + numStr.length();

        	for (int i=0; i<length; i++) {

        		// Picks uniformly from 62 characters, letters first, then digits.
        		buffer.append((letterStr + numStr).charAt(random.nextInt(charCount)));

        	}
        }
        
        return buffer.toString();
    }
    
    /**
     * 编码字符串
     * @param str 源字符串
     * @return
     */
    public static String encodeString(String str) {
    	// Null or "" is returned unchanged, without encoding.
    	return isNotEmpty(str) ? encodeBytes(str.getBytes()) : str;
    }
    
    /**
     * 编码字节数组
     * @param bytes
     * @return
     */
    public static String encodeBytes(byte[] bytes) {
    	return StringCodec.encode(bytes);
    }

	/**
	 * 判断一个对象是否为空<br/>
	 * 适用于：<br/>
	 * Date - 使用 0，是否等于 0 mSeconds，比如 「1970/1/1 0:00:00」<br/>
	 * Long - 使用 Long.MIN_VALUE<br/>
	 * Integer - 使用 Integer.MIN_VALUE<br/>
	 * String - 使用 ""<br/>
	 * Collection / Map / JSONObject - 是否没有元素<br/>
	 * 其他 - 使用 toString() 转成 String 后，做 String 的处理<br/>
	 * @param obj
	 * @return
	 */
	public static boolean isEmpty(Object obj) {

		boolean result = true;
		if (obj != null) {
			if (obj instanceof String) {
				// Sentinels count as empty: Integer.MIN_VALUE and Long.MIN_VALUE do, but 0 does
				// not. A Date at epoch 0 also counts as empty. Null is always empty.
				result = ((String) obj).equals("");
			} else if (obj instanceof Date) {

				// 检测基准日期：1970/1/1 0:00:00
				Date dateForCompare = (Date) obj;
				result = (dateForCompare.getTime() == 0);

			} else if (obj instanceof Long) {
				result = (((Long) obj).longValue() == Long.MIN_VALUE);
			} else if (obj instanceof Integer) {
				result = (((Integer) obj).intValue() == Integer.MIN_VALUE);
			} else if (obj instanceof Collection<?>) {
				result = (((Collection<?>)obj).size() == 0);
			} else if (obj instanceof Map<?, ?>) {
				result = (((Map<?, ?>)obj).size() == 0);
			} else if (obj instanceof JSONObject) {
				result = !((JSONObject)obj).keys().hasNext();
			} else {
				// Other types count as empty only when their toString() is "".
				result = obj.toString().equals("");
			}
		}
		return result;
	}
	
	/**
	 * 比较两个字符串是否相同(区分大小写)<br/>
	 * @param strA
	 * @param strB
	 * @param trim 是否去除两端空字符串后再比较
	 * @return true - 相同 / false - 不相同
	 */
	public static boolean isEqual(String strA, String strB, boolean trim) {
		return isEqualNullSafe(strA, strB, trim, false);
	}

	/**
	 * 比较两个字符串是否相同，null-safe<br/>
	 * @param strA
	 * @param strB
	 * @param trim 是否去除首尾空格
	 * @param ignoreCase 是否忽略大小写
	 * @return true - 相同 / false - 不相同
	 */
	public static boolean isEqualNullSafe(String strA, String strB, boolean trim, boolean ignoreCase) {
		boolean result = false;
		// Two nulls are equal; one null is never equal to a non-null string.
		if (isNull(strA) && isNull(strB)) {
			result = true;
		} else if (isNull(strA) && isNotNull(strB)) {
			result = false;
		} else if (isNull(strB) && isNotNull(strA)) {
			result = false;
		} else {
			// 2者均不为空 - 进入实质比较
			if (trim) {
				// 去除首尾空格
				if (ignoreCase) {
					// 忽略大小写
					result = (strA.trim().toLowerCase().equals((strB.trim().toLowerCase())));
				} else {
					// 大小写敏感
					result = (strA.trim().equals(strB.trim()));
				}
			} else {
				// 不去除首尾空格
				if (ignoreCase) {
					// 忽略大小写
					result = (strA.toLowerCase().equals(strB.toLowerCase()));
				} else {
					// 大小写敏感
					result = (strA.equals(strB));
				}
			}
		}
		
		return result;
	}

	/**
	 * 解码字符串
	 * @param encoded 编码过的字符串
	 * @return
	 */
	public static String decodeString(String encoded) {
		// Decoded bytes become a string in the platform default charset.
		return new String(StringCodec.decode(encoded));
	}
	
	/**
	 * 检验对象是否不为空<br/>
	 * 要求 StringUtils.isEmpty 为 false<br/>
	 * @param obj
	 * @return
	 */
	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	/**
	 * 测试对象是否为 null<br/>
	 * @param obj
	 * @return
	 */
	public static boolean isNull(Object obj) {
		return (obj == null);
	}

	/**
	 * 测试对象是否不是 null<br/>
	 * @param obj
	 * @return
	 */
	public static boolean isNotNull(Object obj) {
		return !isNull(obj);
	}

}
