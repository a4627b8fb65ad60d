package com.mingle.twine.utils;

import com.mingle.global.utils.date.DateTimeUtil;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TwineDateTimeUtil {
    /**
     * The server's date format: ISO 8601 with the zone offset.
     */
    private static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    private TwineDateTimeUtil() {
    }

    public static Date parseServerDate(String value) {
        return DateTimeUtil.parse(value, SERVER_DATE_PATTERN);
    }

    /**
     * Whole days from the server date until now; 0 when it can't be read.
     */
    public static int daysSince(String value) {
        Date date = parseServerDate(value);
        // toDays truncates, so 47 hours gives 1. A date in the future gives 0 or a negative count.
        return date == null ? 0 : (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.getTime());
    }
}
