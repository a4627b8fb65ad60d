package com.mingle.global.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the maker's utility library (not served): parses a date with a pattern.
 */
public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    /**
     * Returns null when the value is null or does not match the pattern. Android's "ZZZZZ" (an
     * ISO 8601 offset such as +07:00) is "XXX" for the JVM's SimpleDateFormat.
     */
    public static Date parse(String value, String pattern) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern.replace("ZZZZZ", "XXX"), Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
