// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.util;

import java.lang.reflect.Array;
import java.util.Objects;

/**
 * Array helpers.
 */
public class OAArray {

    /** a new array of component type c: array (null counts as empty) with value appended */
    public static Object[] add(Class<?> c, Object[] array, Object value) {
        int len = (array == null) ? 0 : array.length;
        Object[] result = (Object[]) Array.newInstance(c, len + 1);
        if (array != null) System.arraycopy(array, 0, result, 0, len);
        result[len] = value;
        return result;
    }

    public static boolean contains(Object[] array, Object value) {
        if (array == null) return false;
        for (Object obj : array) {
            if (Objects.equals(obj, value)) return true;
        }
        return false;
    }
}
