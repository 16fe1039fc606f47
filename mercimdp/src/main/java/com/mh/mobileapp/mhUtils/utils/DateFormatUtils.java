package com.mh.mobileapp.mhUtils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of the services shown in another pattern; text that doesn't parse is shown as it is. */
public final class DateFormatUtils {

    public static final DateFormatUtils INSTANCE = new DateFormatUtils();

    private DateFormatUtils() {
    }

    /** A date ("yyyy-MM-dd" and the like) in the output pattern. */
    public String formatDate(String date, String inputPattern, String outputPattern) {
        return convert(date, inputPattern, outputPattern);
    }

    /** A date with a time of day in the output pattern (the pattern decides what is kept). */
    public String formatDateTime(String dateTime, String inputPattern, String outputPattern) {
        return convert(dateTime, inputPattern, outputPattern);
    }

    private static String convert(String text, String inputPattern, String outputPattern) {
        if (text == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(inputPattern, Locale.US).parse(text);
            return new SimpleDateFormat(outputPattern, Locale.US).format(date);
        } catch (ParseException e) {
            return text;
        }
    }
}
