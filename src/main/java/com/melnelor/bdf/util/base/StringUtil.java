/*
 * Blank-string checks: trim() makes whitespace-only text count as empty, so a lone space gives
 * isEmpty true.
 */
package com.melnelor.bdf.util.base;

/**
 * 字符串工具。
 */
public class StringUtil {

    /**
     * 字符串是否为空，<code>null</code>、空串和只含空白字符均视为空。
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
