/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.util;

public class CommonUtils {

    /**
     * The first value that is not null, or null.
     */
    @SafeVarargs
    public static <T> T nvl(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
