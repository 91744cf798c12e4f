// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text, decoded by java.util.Base64.
 */
public class Base64 {

    /** the UTF-8 text that s encodes; null for null */
    public static String decode(String s) {
        if (s == null) return null;
        return new String(java.util.Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
    }
}
