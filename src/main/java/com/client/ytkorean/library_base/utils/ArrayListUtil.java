/*
 * True only for a non-null collection that holds at least one element.
 */
package com.client.ytkorean.library_base.utils;

import java.util.Collection;

public class ArrayListUtil {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
