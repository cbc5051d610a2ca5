package com.pritania.util;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Joins the parts' string values without a separator.
     */
    public static String append(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
