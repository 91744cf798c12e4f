// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.util;

/**
 * String helpers.
 */
public class OAString {

    /** joins the parts of a property path with ".", leaving out null and empty parts */
    public static String cpp(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts == null) return "";
        for (String s : parts) {
            if (isEmpty(s)) continue;
            if (sb.length() > 0) sb.append('.');
            sb.append(s);
        }
        return sb.toString();
    }

    /** true for null, "" and text of only white space */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
