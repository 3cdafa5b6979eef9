/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.util;

import java.util.TimeZone;

public class TimeZoneUtil {

    /**
     * The zone's present offset as "GMT+0800".
     */
    public static String toGMTFormat(TimeZone timeZone) {
        int minutes = timeZone.getOffset(System.currentTimeMillis()) / 60000;
        return String.format("GMT%s%02d%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
