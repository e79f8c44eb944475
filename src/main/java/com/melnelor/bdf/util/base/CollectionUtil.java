/*
 * Null-tolerant emptiness check for collections: both null and an empty collection give false.
 */
package com.melnelor.bdf.util.base;

import java.util.Collection;

/**
 * 集合工具。
 */
public class CollectionUtil {

    /**
     * 集合是否不为空，<code>null</code> 和空集合均视为空。
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
